/*
 * Lists the inspection records of one device code and opens either the live inspection screen or
 * its history when a row is tapped. The code comes in through the arguments bundle built by
 * newInstance and is read in onCreate. Each onResume starts a worker thread that calls
 * equipmentIntf.getInspectingList and posts the JSONObject reply to handler, which passes it to
 * handInspectingListResult on the handler's thread. That method picks the error, empty or content
 * state and refills the adapter that init attached to the list.
 */
package com.minolio.cin.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.OnItemClick;

import com.alibaba.fastjson.JSONObject;
import com.minolio.cin.R;
import com.minolio.cin.base.fragment.BaseFragment;
import com.minolio.cin.tools.ToolError;
import com.minolio.cin.ui.activity.InspectingActivity;
import com.minolio.cin.ui.activity.InspectingHistoryActivity;
import com.minolio.cin.ui.adapter.InspectingRecordAdapter;

import java.util.List;

public class InspectingRecordFragment extends BaseFragment {
    /**
     * Message what code that tags the list reply so handleMessage can route it to
     * handInspectingListResult.
     */
    private static final int GET_INSPECTING_LIST = 180;
    @BindView(R.id.lv_inspecting_record)
    ListView lvInspectingRecord;
    private String deviceCode;
    private InspectingRecordAdapter adapter;
    /**
     * Built with no Looper argument, so messages are delivered on the Looper of the thread that
     * constructs the fragment; the worker thread's reply is applied to the views there, not on the
     * worker.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            JSONObject result = (JSONObject) msg.obj;
            switch (msg.what) {
                case GET_INSPECTING_LIST:
                    handInspectingListResult(result);
                    break;
            }
        }
    };

    public static InspectingRecordFragment newInstance(String deviceCode) {
        InspectingRecordFragment fragment = new InspectingRecordFragment();
        Bundle args = new Bundle();
        // The key must match the one read back in onCreate.
        args.putString("DEVICE_CODE", deviceCode);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            deviceCode = getArguments().getString("DEVICE_CODE");
        }
    }

    @Override
    public int bindLayout() {
        return R.layout.fragment_inspecting_record;
    }

    @Override
    public int getStateLayoutId() {
        return R.id.sl_inspecting_record;
    }

    @Override
    public void init(View view) {
        adapter = new InspectingRecordAdapter(getActivity());
        lvInspectingRecord.setAdapter(adapter);
    }

    @Override
    public void bindListener() {

    }

    @Override
    public void doBusiness(Context mContext) {
        // Only the loading state is set here; the fetch itself runs from onResume, which also
        // fires on every return to this screen, so the list reloads each time.
        showLoading();
    }

    @Override
    public void onResume() {
        super.onResume();
        getInspectingList();
    }

    @OnItemClick(R.id.lv_inspecting_record)
    public void recordItemClick(AdapterView<?> parent, View view, int position, long id) {
        // State 3 routes to InspectingActivity; any other state, for example 1 or 4, opens
        // InspectingHistoryActivity. Each activity receives the record code under its own
        // CONFIG_CODE key.
        JSONObject record = adapter.getItem(position);
        int state = record.getIntValue("state");
        String code = record.getString("code");
        Bundle bundle = new Bundle();
        if (3 == state) { // 该条巡检进行中
            bundle.putString(InspectingActivity.CONFIG_CODE, code);
            readyGo(InspectingActivity.class, bundle);
        } else {
            bundle.putString(InspectingHistoryActivity.CONFIG_CODE, code);
            readyGo(InspectingHistoryActivity.class, bundle);
        }
    }

    private void getInspectingList() {
        // The network call runs off the handler's thread; only its result crosses back, through
        // sendMessage.
        new Thread(new Runnable() {
            @Override
            public void run() {
                JSONObject result = equipmentIntf.getInspectingList(deviceCode);
                Message msg = new Message();
                msg.obj = result;
                msg.what = GET_INSPECTING_LIST;
                handler.sendMessage(msg);
            }
        }).start();
    }

    /**
     * A null reply and any code other than 1 both show the error state, and the latter is also
     * passed to ToolError.handError. With code 1, an empty list shows the empty state and leaves
     * the old rows in place; a non-empty list replaces every row, notifies the list and shows the
     * content.
     */
    private void handInspectingListResult(JSONObject result) {
        if (result == null) {
            showError();
        } else {
            int code = result.getIntValue("code");
            if (1 == code) { // 接口返回成功
                List<JSONObject> inspectingList = (List<JSONObject>) result.get("list");
                if (inspectingList.isEmpty()) {
                    showEmpty();
                } else {
                    adapter.clear();
                    adapter.addItems(inspectingList);
                    adapter.notifyDataSetChanged();
                    showContent();
                }
            } else {
                showError();
                ToolError.handError(getActivity(), code);
            }
        }
    }
}
