/*
 * Shows one status's work orders in a paged list with pull-to-refresh and load-more, and lets the
 * user accept a waiting order. The status comes from the ORDER_STATUS argument. onRefresh,
 * onResume and showing the fragment again all reset to page 1, while onLoadMore asks for the next
 * page. Each request runs on a new thread and posts its reply to handler, which sends list replies
 * to handWorkorderListResult and accept replies to handReceiveOrderResult. isRefresh is set when a
 * request starts and read when its reply arrives, and it decides whether the rows are replaced or
 * appended.
 */
package com.minolio.cin.ui.fragment;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;

import butterknife.BindView;
import butterknife.OnItemClick;

import com.alibaba.fastjson.JSONObject;
import com.minolio.cin.R;
import com.minolio.cin.base.fragment.BaseFragment;
import com.minolio.cin.tools.ToolError;
import com.minolio.cin.ui.activity.ChatActivity;
import com.minolio.cin.ui.adapter.WorkOrderAdapter;
import com.minolio.cin.widget.LoadMoreListView;

import java.util.List;

/***************************************************
 *  @fileName   : WorkOrderListFragment.java
 *  @describe: 工单列表详情
 ***************************************************/

public class WorkOrderListFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, LoadMoreListView.OnLoadMoreListener {
    /**
     * Tags that tell handler which request a reply belongs to.
     */
    private static final int WORKORDER_LIST = 0x66;
    private static final int RECEIVE_ORDER = 0x67;
    private static final String ORDER_STATUS = "ORDER_STATUS";
    /**
     * Item status that opens the accept dialog instead of the chat.
     */
    private static final int NO_ORDER_TAKING = 0;
    private String orderStatus;
    private WorkOrderAdapter adapter;
    /**
     * True for page-1 loads and false for load-more; it is read when the reply comes back.
     */
    private boolean isRefresh = true;
    /*请求页，和列表大小*/
    private int index = 1;
    /**
     * Page size, sent with index to getOrderList.
     */
    private int size = 100;

    public static WorkOrderListFragment newInstance(String status) {
        WorkOrderListFragment fragment = new WorkOrderListFragment();
        Bundle args = new Bundle();
        args.putString(ORDER_STATUS, status);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            orderStatus = getArguments().getString(ORDER_STATUS);
        }
    }

    @Override
    public int bindLayout() {
        return R.layout.fragment_work_order_list;
    }

    @Override
    public int getStateLayoutId() {
        return R.id.sl_workorder;
    }

    @BindView(R.id.srl_workorder)
    SwipeRefreshLayout srlWorkorder;
    @BindView(R.id.lv_workorder)
    LoadMoreListView lvWorkorder;

    @Override
    public void init(View view) {
        adapter = new WorkOrderAdapter(mContext);
        lvWorkorder.setAdapter(adapter);
    }

    @Override
    public void bindListener() {
        srlWorkorder.setOnRefreshListener(this);
        lvWorkorder.setOnLoadMoreListener(this);
    }

    @Override
    public void doBusiness(Context mContext) {
        showLoading();
        // onRefresh starts the page-1 request whose reply ends the loading state.
        onRefresh();
    }

    @Override
    public void onResume() {
        super.onResume();
        isRefresh = true;
        index = 1;
        getOrderList(index);
    }


    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            isRefresh = true;
            index = 1;
            getOrderList(index);
        }
    }

    @Override
    public void onRefresh() {
        isRefresh = true;
        index = 1;
        getOrderList(index);
    }

    @Override
    public void onLoadMore() {
        isRefresh = false;
        // index is raised before the request is sent, so each load-more asks for the page after
        // the last one requested.
        index++;
        getOrderList(index);
    }


    @OnItemClick(R.id.lv_workorder)
    public void workorderItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        JSONObject orderObject = adapter.getItem(position);
        // This local is the item's own status and hides the orderStatus field that holds the tab's
        // status string.
        int orderStatus = orderObject.getIntValue("orderStatus");
        final String orderCode = orderObject.getString("code");
        // A waiting order asks for confirmation before it is accepted. Any other status opens
        // ChatActivity with the order's group id, code and fault code.
        switch (orderStatus) {
            case NO_ORDER_TAKING:// 0代表待接单
                showTakeOrderDialog(orderCode);
                break;
            default:
                Bundle bundle = new Bundle();
                bundle.putInt("chatType", 2);
                bundle.putString("userId", orderObject.getString("emGroupId"));
                bundle.putString(ChatActivity.CODE_KEY, orderCode);
                bundle.putString(ChatActivity.FAULT_CODE, orderObject.getString("faultCode"));
                readyGo(ChatActivity.class, bundle);
                break;
        }
    }

    //抢单提醒框

    private void showTakeOrderDialog(final String code) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(R.string.exit_dialog_title);
        builder.setMessage(R.string.whether_accept_the_order);
        // Cancel only closes the dialog; confirm starts receiveOrder with the order code.
        builder.setNegativeButton(R.string.cancle, null);
        builder.setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                receiveOrder(code);
            }
        });
        builder.create().show();
    }


    /**
     * 获取工单列表
     */
    public void getOrderList(final int index) {
        // The thread captures the index parameter, so the page it asks for is fixed when it
        // starts.
        new Thread(new Runnable() {
            @Override
            public void run() {
                JSONObject result = equipmentIntf.getOrderList(index, size, orderStatus);
                Message msg = new Message();
                msg.obj = result;
                msg.what = WORKORDER_LIST;
                handler.sendMessage(msg);
            }
        }).start();
    }

    /**
     * 接受发送订单
     */
    private void receiveOrder(final String code) {
        // The progress indicator shown here is dismissed in handReceiveOrderResult.
        showProgress();
        new Thread(new Runnable() {
            @Override
            public void run() {
                JSONObject result = equipmentIntf.receiveWorkOrder(code);
                Message msg = new Message();
                msg.obj = result;
                msg.what = RECEIVE_ORDER;
                handler.sendMessage(msg);
            }
        }).start();
    }

    /**
     * 处理订单列表
     */
    private void handWorkorderListResult(JSONObject jsonObject) {
        // The refresh spinner and the load-more footer are both stopped first, whatever the reply
        // is.
        if (srlWorkorder != null) {
            srlWorkorder.setRefreshing(false);
        }
        if (lvWorkorder != null) {
            lvWorkorder.onLoadMoreComplete();
        }
        if (jsonObject == null) {
            showError();
        } else {
            int code = jsonObject.getIntValue("code");
            if (1 == code) {
                List<JSONObject> list = (List<JSONObject>) jsonObject.get("list");
                // A page-1 reply with no items shows the empty state and returns before the
                // adapter is touched, so the old rows stay and load-more is not updated.
                // Otherwise, page 1 replaces the rows and later pages append to them.
                if (isRefresh) {
                    if (list == null || list.isEmpty()) {
                        showEmpty();
                        return;
                    }
                    adapter.clear();
                    adapter.addItems(list);
                } else {
                    adapter.addItems(list);
                }
                if (lvWorkorder != null) {
                    // Load-more stays on while fewer rows are held than total. With a total of
                    // 250, the 100 rows after page 1 keep it on, and the 250 rows after page 3
                    // turn it off.
                    int total = jsonObject.getIntValue("total");//总条数
                    int listLength = adapter.getCount();
                    lvWorkorder.setCanLoadMore(listLength < total);
                }
                adapter.notifyDataSetChanged();
                showContent();
            } else {
                // Any code other than 1 shows the error state and passes the code to
                // ToolError.handError.
                showError();
                ToolError.handError(getActivity(), code);
            }
        }

    }

    /**
     * 处理抢订单结果
     */
    private void handReceiveOrderResult(JSONObject jsonObject) {
        // A null reply only dismisses the progress indicator; no message is shown.
        dismiss();
        if (jsonObject != null) {
            int code = jsonObject.getIntValue("code");
            if (1 == code) {
                showToast(R.string.accept_the_order_success);
                // After an order is accepted, the list is loaded again from page 1.
                onRefresh();
            } else {
                ToolError.handError(getActivity(), code);
            }
        }
    }


    /**
     * Both request threads post here, and msg.what picks the result handler.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            JSONObject jsonObject = (JSONObject) msg.obj;
            switch (msg.what) {
                case WORKORDER_LIST:
                    handWorkorderListResult(jsonObject);
                    break;
                case RECEIVE_ORDER:
                    handReceiveOrderResult(jsonObject);
                    break;
            }
        }
    };
}
