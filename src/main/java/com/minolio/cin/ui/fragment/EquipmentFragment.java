/*
 * Lists equipment page by page with pull-to-refresh, load-more and keyword search, and opens a
 * device's detail screen on tap. Each request runs equipmentIntf.getEquipmentList on a new thread
 * and posts the JSON to handler, which passes it to handEquipmentListResult. State is shared
 * through isRefresh, index and key: refresh, search and the empty and error retries go back to
 * page 1 and replace the rows, while load-more asks for the next page and appends. The reported
 * total decides whether more pages may load.
 */
package com.minolio.cin.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.AdapterView;

import butterknife.BindView;
import butterknife.OnItemClick;

import com.alibaba.fastjson.JSONObject;
import com.minolio.cin.R;
import com.minolio.cin.base.fragment.BaseFragment;
import com.minolio.cin.tools.ToolError;
import com.minolio.cin.ui.activity.DeviceDetailActivity;
import com.minolio.cin.ui.adapter.EquipmentAdapter;
import com.minolio.cin.widget.LoadMoreListView;
import com.minolio.cin.widget.SearchView;

import java.util.List;

public class EquipmentFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, LoadMoreListView.OnLoadMoreListener, SearchView.OnClickListener {
    /**
     * Tags the equipment-list message between getEquipmentList and handleMessage.
     */
    private static final int EQUIPMENT_LIST = 0x65;

    @BindView(R.id.sv_equipment)
    SearchView svEquipment;

    @BindView(R.id.lv_equipment)
    LoadMoreListView lvEquipment;

    @BindView(R.id.srl_equipment)
    SwipeRefreshLayout srlEquipment;

    private EquipmentAdapter adapter;

    /**
     * Set when a request starts and read when a reply arrives, deciding whether that reply
     * replaces or extends the rows; a reply arriving after a later request has changed it follows
     * the newer mode.
     */
    private boolean isRefresh = true;
    /**
     * Current search text, empty until a search; refresh and load-more reuse it so they page
     * through the same results.
     */
    private String key = "";
    /**
     * One-based page number; each page asks for size rows.
     */
    private int index = 1;
    private int size = 10;


    public static EquipmentFragment newInstance() {
        return new EquipmentFragment();
    }

    @Override
    public int bindLayout() {
        return R.layout.fragment_equipment;
    }

    @Override
    public int getStateLayoutId() {
        return R.id.sl_equipment;
    }

    @Override
    public void init(View view) {
        adapter = new EquipmentAdapter(getContext());

        lvEquipment.setAdapter(adapter);
    }

    @Override
    public void bindListener() {
        srlEquipment.setOnRefreshListener(this);
        lvEquipment.setOnLoadMoreListener(this);
        svEquipment.setListener(this);
    }

    @Override
    public void doBusiness(Context mContext) {
        showLoading();
        // Fetches page 1 under the loading state; the reply switches to content, empty or error.
        onRefresh();
    }

    @Override
    public void onRefresh() {
        isRefresh = true;
        index = 1;
        getEquipmentList(index, key);
    }

    @Override
    public void onLoadMore() {
        isRefresh = false;
        // Pre-increment: after page 1 the first load-more asks for page 2.
        getEquipmentList(++index, key);
    }

    @OnItemClick(R.id.lv_equipment)
    public void equipmentItemClick(AdapterView<?> parent, View view, int position, long id){
        // The tapped row's code goes to DeviceDetailActivity under DEVICE_CODE.
        String deviceCode = adapter.getItem(position).getString("code");
        Bundle bundle = new Bundle();
        bundle.putString(DeviceDetailActivity.DEVICE_CODE, deviceCode);
        readyGo(DeviceDetailActivity.class, bundle);
    }

    @Override
    public void onClick(String query) {
        isRefresh = true;
        index = 1;
        key = query;
        getEquipmentList(index, key);
    }

    @Override
    protected void onEmptyClick() {
        showLoading();
        onRefresh();
    }

    @Override
    protected void onErrorClick() {
        showLoading();
        onRefresh();
    }

    private void getEquipmentList(final int index, final String key){
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Only page, size and key vary; the five empty strings are passed as they stand.
                JSONObject result = equipmentIntf.getEquipmentList(index, size, "","", "","", "", key);
                Message msg = new Message();
                msg.obj = result;
                msg.what = EQUIPMENT_LIST;
                handler.sendMessage(msg);
            }
        }).start();
    }

    Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case EQUIPMENT_LIST:
                    JSONObject result = (JSONObject) msg.obj;
                    handEquipmentListResult(result);
                    break;
            }
        }
    };

    private void handEquipmentListResult(JSONObject jsonObject){

        // Both progress indicators stop first, whatever the outcome; the null checks cover a reply
        // arriving after unbind cleared the views.
        if (srlEquipment != null && srlEquipment.isRefreshing()) {
            srlEquipment.setRefreshing(false);
        }

        if (lvEquipment != null) {
            lvEquipment.onLoadMoreComplete();
        }

        if(jsonObject == null) {
            showError();
        } else {
            int code = jsonObject.getIntValue("code");
            if (1 == code) {
                List<JSONObject> list = (List<JSONObject>) jsonObject.get("list");

                if (isRefresh) {

                    // An empty first page shows the empty state and returns before the adapter is
                    // changed or setCanLoadMore runs.
                    if (list == null || list.isEmpty()) {
                        showEmpty();
                        return;
                    }

                    adapter.clear();
                    adapter.addItems(list);
                } else {
                    // Appends the next page after the rows already shown.
                    adapter.addItems(list);
                }

                if (lvEquipment != null) {
                    // Example: total 25 with size 10; after page 2 the adapter holds 20 and 20 <
                    // 25 keeps load-more on, after page 3 it holds 25 and load-more turns off.
                    int total = jsonObject.getIntValue("total");
                    int listLength = adapter.getCount();

                    lvEquipment.setCanLoadMore(listLength < total);
                }

                adapter.notifyDataSetChanged();
                showContent();
            } else {
                // Any code but 1 shows the error state, leaves the current rows in the adapter and
                // passes the code to ToolError.handError.
                showError();
                ToolError.handError(getActivity(), code);
            }
        }
    }
}
