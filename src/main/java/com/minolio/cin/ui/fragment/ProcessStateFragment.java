/*
 * Shows process state statistics for one process code: a list of states plus total executions,
 * total run time and average run time. doBusiness starts a worker thread that calls
 * getProTechnologyStateList and posts the reply to handler, which drops it if the view is gone and
 * otherwise runs handProStateResult. On code 1 the adapter is refilled and its refresh timer is
 * started. onDestroy cancels that timer, so the start and cancel calls must stay paired.
 */
package com.minolio.cin.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;
import com.minolio.cin.R;
import com.minolio.cin.base.fragment.BaseFragment;
import com.minolio.cin.tools.ToolError;
import com.minolio.cin.tools.ToolString;
import com.minolio.cin.ui.adapter.ProcessStateAdapter;

import java.util.List;

/**
 * @des 工艺状态统计
 */

public class ProcessStateFragment extends BaseFragment {
    /**
     * Message what code of the state list reply.
     */
    private static final int GET_PRO_TECHNOLOGY_STATE = 502;
    private static final String PROCESS_CODE = "PROCESS_CODE";
    @BindView(R.id.tv_total_executions)
    TextView tvTotalExecutions;
    @BindView(R.id.tv_total_runTime)
    TextView tvTotalRunTime;
    @BindView(R.id.tv_ave_runTime)
    TextView tvAveRunTime;
    @BindView(R.id.lv_process)
    ListView lvProcess;
    private String processCode;
    private ProcessStateAdapter adapter;
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            JSONObject result = (JSONObject) msg.obj;
            // A reply that comes after the view is gone is dropped.
            if (getView() == null) {
                return;
            }
            switch (msg.what) {
                case GET_PRO_TECHNOLOGY_STATE:
                    handProStateResult(result);
                    break;
            }
        }
    };

    public static ProcessStateFragment newInstance(String processCode) {
        ProcessStateFragment fragment = new ProcessStateFragment();
        Bundle args = new Bundle();
        args.putString(PROCESS_CODE, processCode);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            processCode = getArguments().getString(PROCESS_CODE);
        }
    }

    @Override
    public int bindLayout() {
        return R.layout.fragment_process_state;
    }

    @Override
    public int getStateLayoutId() {
        return 0;
    }

    @Override
    public void init(View view) {
        adapter = new ProcessStateAdapter(getActivity());
        lvProcess.setAdapter(adapter);
    }

    @Override
    public void bindListener() {

    }

    @Override
    public void doBusiness(Context mContext) {
        getProcessStateList();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Guarded because adapter is only assigned in init.
        if (adapter != null) {
            adapter.cancelRefreshTime();
        }
    }

    /**
     * Public, so the fetch can be started again from outside the fragment as well as from
     * doBusiness.
     */
    public void getProcessStateList() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                JSONObject result = equipmentIntf.getProTechnologyStateList(processCode);
                Message msg = new Message();
                msg.what = GET_PRO_TECHNOLOGY_STATE;
                msg.obj = result;
                handler.sendMessage(msg);
            }
        }).start();
    }

    /**
     * A null reply is ignored, and any code other than 1 goes to ToolError.handError; neither case
     * shows an error state. On code 1 every list row is replaced before the timer restarts.
     */
    private void handProStateResult(JSONObject result) {
        if (result != null) {
            int code = result.getIntValue("code");
            if (1 == code) { // 请求成功
                List<JSONObject> list = (List<JSONObject>) result.get("list");
                adapter.clear();
                adapter.addItems(list);
                adapter.notifyDataSetChanged();
                adapter.startRefreshTime();

                // Reads model.summary. Each of the three totals is written only when its string is
                // non-empty, so a blank value keeps whatever text that view already had. The count
                // uses the count_nuit format and both times use time_nuit, each taking the value
                // as its single argument.
                JSONObject summary = result.getJSONObject("model").getJSONObject("summary");
                String historyCount = summary.getString("historyCount");
                if (!ToolString.isEmpty(historyCount)) {
                    tvTotalExecutions.setText(String.format(getString(R.string.count_nuit), historyCount));
                }

                String timeTotal = summary.getString("timeTotal");
                if (!ToolString.isEmpty(timeTotal)) {
                    tvTotalRunTime.setText(String.format(getString(R.string.time_nuit), timeTotal));
                }

                String timeAvg = summary.getString("timeAvg");
                if (!ToolString.isEmpty(timeAvg)) {
                    tvAveRunTime.setText(String.format(getString(R.string.time_nuit), timeAvg));
                }

            } else {
                ToolError.handError(getActivity(),code);
            }
        }
    }
}
