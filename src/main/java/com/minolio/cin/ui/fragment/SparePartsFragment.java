/*
 * Lists the spare parts of one device in a grid with pull-to-refresh. The device code arrives as
 * the "DEVICE_CODE" argument from newInstance and is read in onCreate. doBusiness shows the
 * loading state and starts the first fetch, and each pull calls the same onRefresh. Each fetch
 * asks for page 1 with up to SIZE items on a new thread and posts the reply to handler.
 * handSparePartsResult then replaces the grid contents and picks the content, empty or error
 * state.
 */
package com.minolio.cin.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.GridView;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;
import com.minolio.cin.R;
import com.minolio.cin.base.fragment.BaseFragment;
import com.minolio.cin.tools.ToolError;
import com.minolio.cin.ui.adapter.SparePartsAdapter;
import com.minolio.cin.widget.XSwipeRefreshLayout;

import java.util.List;

/***************************************************
 *  @fileName   : SparePartsFragment.java
 *  @describe:设备备件
 ***************************************************/
public class SparePartsFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {
    /**
     * Tag that marks the spare-parts reply so handler can route it.
     */
    private static final int GET_SPARE_PARTS = 306;
    private SparePartsAdapter adapter;
    /**
     * Stays null when no arguments were set; it is passed to the request as it is.
     */
    private String deviceCode;
    /**
     * Page size of the only request made; the page is always 1, so items past the first SIZE are
     * never asked for.
     */
    private static final int SIZE = 100;

    public static SparePartsFragment newInstance(String deviceCode) {
        SparePartsFragment fragment = new SparePartsFragment();
        Bundle args = new Bundle();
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
        return R.layout.fragment_spare_parts;
    }

    @Override
    public int getStateLayoutId() {
        return R.id.sl_SpareParts;
    }

    @BindView(R.id.xsrl_SpareParts)
    XSwipeRefreshLayout xsrlSpareParts;
    @BindView(R.id.gv_SpareParts)
    GridView gvSpareParts;

    @Override
    public void init(View view) {
        adapter = new SparePartsAdapter(getActivity());
        gvSpareParts.setAdapter(adapter);
    }

    @Override
    public void bindListener() {
        xsrlSpareParts.setOnRefreshListener(this);
    }

    @Override
    public void doBusiness(Context mContext) {
        // showLoading comes first so the state layout shows loading until the first reply arrives.
        showLoading();
        onRefresh();
    }

    @Override
    public void onRefresh() {
        getSparePartsList();
    }

    private void getSparePartsList() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                JSONObject result = equipmentIntf.getSparePartsList(deviceCode, 1, SIZE);
                Message msg = new Message();
                msg.what = GET_SPARE_PARTS;
                msg.obj = result;
                handler.sendMessage(msg);
            }
        }).start();
    }

    /**
     * The refresh spinner is stopped first, so it ends on every outcome. A null reply shows the
     * error state. Code 1 with items clears the adapter before adding them, so a refresh replaces
     * the rows rather than appending. Code 1 with a null or empty list shows the empty state and
     * leaves the old items in the adapter. Other codes show the error state and pass the code to
     * ToolError.handError.
     */
    private void handSparePartsResult(JSONObject result) {
        if (xsrlSpareParts != null && xsrlSpareParts.isRefreshing()) {
            xsrlSpareParts.setRefreshing(false);
        }
        if (result == null) {
            showError();
        } else {
            int code = result.getIntValue("code");
            if (1 == code) {
                List<JSONObject> list = (List<JSONObject>) result.get("list");
                if (list != null && !list.isEmpty()) {
                    adapter.clear();
                    adapter.addItems(list);
                    adapter.notifyDataSetChanged();
                    showContent();
                } else {
                    showEmpty();
                }
            } else {
                showError();
                ToolError.handError(getActivity(), code);
            }
        }
    }

    /**
     * Runs replies on the thread that created it; msg.obj is cast to JSONObject before msg.what is
     * checked.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            JSONObject result = (JSONObject) msg.obj;
            switch (msg.what) {
                case GET_SPARE_PARTS:
                    handSparePartsResult(result);
                    break;
            }
        }
    };
}
