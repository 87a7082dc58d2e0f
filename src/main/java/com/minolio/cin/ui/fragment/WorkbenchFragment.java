/*
 * Shows a workbench screen: a header with four order counts above a list of alarms, refreshed by
 * pulling down. init inflates the header, finds its count texts and four rows, adds it to the list
 * and sets the adapter. bindListener uses those rows, so it needs init to have run first.
 * doBusiness shows loading and refreshes. Each refresh fetches on a new thread and posts the
 * result to handler, which passes it to handWorkbenchResult to fill the header and list or to show
 * an error. Tapping a header row switches MainActivity to its order list, and tapping a list item
 * can open a chat.
 */
package com.minolio.cin.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnItemClick;

import com.alibaba.fastjson.JSONObject;
import com.minolio.cin.R;
import com.minolio.cin.base.fragment.BaseFragment;
import com.minolio.cin.tools.ToolError;
import com.minolio.cin.ui.activity.ChatActivity;
import com.minolio.cin.ui.activity.MainActivity;
import com.minolio.cin.ui.adapter.WorkbenchAdapter;

import java.util.List;

/**
 * 工作台
 */

public class WorkbenchFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener {

    public static WorkbenchFragment newInstance() {
        return new WorkbenchFragment();
    }

    @BindView(R.id.lv_workbench)
    ListView lvWorkbench;

    @BindView(R.id.srl_workbench)
    SwipeRefreshLayout srlWorkbench;

    private WorkbenchAdapter adapter;

    /**
     * headview
     */
    private View headerView;
    private TextView tvTotal;
    private TextView tvUntreated;
    private TextView tvInTreatment;
    private TextView tvAlreadyProcessed;

    private RelativeLayout rlytOrderTotal;
    private RelativeLayout rlytOrderUntreated;
    private RelativeLayout rlytOrderProcessing;
    private RelativeLayout rlytOrderHandled;

    /**
     * This message code tags a fetched result for handler; handleMessage ignores any other code.
     */
    private static final int WORKBENCH_DATA = 105;

    @Override
    public int bindLayout() {
        return R.layout.fragment_workbench;
    }

    @Override
    public int getStateLayoutId() {
        return R.id.sl_workbench;
    }

    @Override
    public void init(View view) {
        // The header is inflated with no parent so it can go to addHeaderView below. Its child
        // views are looked up in it rather than in the fragment layout.
        headerView = LayoutInflater.from(getActivity()).inflate(R.layout.header_workbench, null);
        tvTotal = ButterKnife.findById(headerView, R.id.tv_workbench_total);
        tvUntreated = ButterKnife.findById(headerView, R.id.tv_workbench_untreated);
        tvInTreatment = ButterKnife.findById(headerView, R.id.tv_workbench_in_treatment);
        tvAlreadyProcessed = ButterKnife.findById(headerView, R.id.tv_workbench_already_processed);

        rlytOrderTotal = ButterKnife.findById(headerView, R.id.rlyt_order_total);
        rlytOrderUntreated = ButterKnife.findById(headerView, R.id.rlyt_order_untreated);
        rlytOrderProcessing = ButterKnife.findById(headerView, R.id.rlyt_order_processing);
        rlytOrderHandled = ButterKnife.findById(headerView, R.id.rlyt_order_handled);

        // The false flag makes the header unselectable, but it still takes adapter position 0,
        // which orderItemClick offsets.
        lvWorkbench.addHeaderView(headerView, null, false);
        adapter = new WorkbenchAdapter(getActivity());
        lvWorkbench.setAdapter(adapter);
    }

    @Override
    public void bindListener() {
        srlWorkbench.setOnRefreshListener(this);

        rlytOrderTotal.setOnClickListener(this);
        rlytOrderUntreated.setOnClickListener(this);
        rlytOrderProcessing.setOnClickListener(this);
        rlytOrderHandled.setOnClickListener(this);
    }

    @Override
    public void doBusiness(Context mContext) {
        showLoading();
        onRefresh();
    }

    @OnItemClick(R.id.lv_workbench)
    public void orderItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Subtracts one for the header. Tapping the first alarm row gives position 1, which reads
        // adapter item 0.
        JSONObject object = adapter.getItem(position - 1);
        int orderStatus = object.getIntValue("orderStatus");
        // Only status 1 opens a group chat, keyed by emGroupId and carrying the order code and
        // fault code. Taps on items with any other status do nothing.
        if (1 == orderStatus) {
            Bundle bundle = new Bundle();
            bundle.putInt("chatType", 2);
            bundle.putString("userId", object.getString("emGroupId"));
            bundle.putString(ChatActivity.CODE_KEY, object.getString("code"));
            bundle.putString(ChatActivity.FAULT_CODE, object.getString("faultCode"));
            readyGo(ChatActivity.class, bundle);
        }
    }

    @Override
    public void onClick(View v) {
        // Maps the tapped row to an order list index: total and untreated both give 0, processing
        // gives 1 and handled gives 2; any other id keeps 0. The cast below requires the host
        // activity to be MainActivity.
        int index = 0;
        switch (v.getId()) {
            case R.id.rlyt_order_total:
                index = 0;
                break;

            case R.id.rlyt_order_untreated:
                index = 0;
                break;

            case R.id.rlyt_order_processing:
                index = 1;
                break;

            case R.id.rlyt_order_handled:
                index = 2;
                break;
        }
        ((MainActivity) getActivity()).showOrderListFragment(index);
    }

    @Override
    public void onRefresh() {
        getWorkbenchData();
    }

    private void getWorkbenchData() {
        // Each refresh starts its own thread, so overlapping pulls each post a result. Views are
        // only touched later, through handler.
        new Thread(new Runnable() {
            @Override
            public void run() {
                JSONObject result = equipmentIntf.getOperPlatformData();
                Message msg = new Message();
                // The result may be null; it is still posted so the handler can show the error
                // state.
                msg.obj = result;
                msg.what = WORKBENCH_DATA;
                handler.sendMessage(msg);
            }
        }).start();
    }

    private void handWorkbenchResult(JSONObject result) {
        // Stops the refresh spinner whatever the outcome. The field is null once the view binding
        // has been cleared.
        if (srlWorkbench != null) {
            srlWorkbench.setRefreshing(false);
        }

        // A null result shows the error state.
        if (result != null) {
            int code = result.getIntValue("code");
            // Code 1 means success. Any other code goes to ToolError, and the screen still
            // switches to content with the previous counts and alarms.
            if (1 == code) {
                JSONObject summary = result.getJSONObject("summary");
                tvTotal.setText(summary.getString("total"));
                tvUntreated.setText(summary.getString("newest"));
                tvInTreatment.setText(summary.getString("handle"));
                tvAlreadyProcessed.setText(summary.getString("close"));
                // The alarms replace the list rather than being appended to it. The cast is
                // unchecked.
                List<JSONObject> alarms = (List<JSONObject>) result.get("alarms");
                adapter.clear();
                adapter.addItems(alarms);
                adapter.notifyDataSetChanged();
            } else {
                ToolError.handError(getActivity(), code);
            }
            showContent();
        } else {
            showError();
        }
    }

    /**
     * The no-argument constructor ties this handler to the looper of the thread that constructs
     * the fragment.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // A reply that comes after the view is gone is dropped.
            if (getView() == null) {
                return;
            }
            switch (msg.what) {
                case WORKBENCH_DATA:
                    JSONObject result = (JSONObject) msg.obj;
                    handWorkbenchResult(result);
                    break;

                default:
                    break;
            }
        }
    };
}
