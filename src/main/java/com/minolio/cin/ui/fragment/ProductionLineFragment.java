/*
 * Shows one production line as a header above a list of its equipment. The header holds the line's
 * total, run time, name, start time, code, daily output and status. The line code arrives in the
 * arguments bundle. doBusiness and every swipe to refresh call onRefresh, which fetches the detail
 * data on a worker thread and posts it to handler. handMonitorDetailResult stops the refresh
 * spinner, fills the header views that init looked up inside the inflated header, and replaces the
 * equipment rows. Tapping an equipment row opens DeviceDetailActivity for that device's code.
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
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnItemClick;

import com.alibaba.fastjson.JSONObject;
import com.minolio.cin.R;
import com.minolio.cin.base.fragment.BaseFragment;
import com.minolio.cin.tools.ToolError;
import com.minolio.cin.tools.ToolTime;
import com.minolio.cin.ui.activity.DeviceDetailActivity;
import com.minolio.cin.ui.adapter.ProductionLineAdapter;

import java.util.List;

public class ProductionLineFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {
    private static final String LINE_CODE = "LINE_CODE";
    /**
     * Message what code of the detail reply.
     */
    private static final int PRODUCTION_LINE_DATA = 104;
    @BindView(R.id.lv_production)
    ListView lvProduction;
    @BindView(R.id.srl_production)
    SwipeRefreshLayout srlProduction;
    private TextView tvTotal;
    private TextView tvTimeLength;
    private TextView tvLineName;
    private TextView tvStartTime;
    private TextView tvLineCode;
    private TextView tvDayYield;
    private TextView tvStatus;
    private ImageView ivStatus;
    private ProductionLineAdapter adapter;
    private View headerView;
    private String lineCode;
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // A reply that comes after the view is gone is dropped.
            if (getView() == null) {
                return;
            }
            switch (msg.what) {
                case PRODUCTION_LINE_DATA:
                    JSONObject result = (JSONObject) msg.obj;
                    handMonitorDetailResult(result);
                    break;
            }
        }
    };

    public static ProductionLineFragment newInstance(String code) {
        ProductionLineFragment fragment = new ProductionLineFragment();
        Bundle args = new Bundle();
        args.putString(LINE_CODE, code);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            lineCode = getArguments().getString(LINE_CODE);
        }
    }

    @Override
    public int bindLayout() {
        return R.layout.fragment_production_line;
    }

    @Override
    public int getStateLayoutId() {
        return R.id.sl_production;
    }

    @Override
    public void init(View view) {
        // listView hearView 布局初始化及赋值
        headerView = LayoutInflater.from(getContext()).inflate(R.layout.header_production_line, null);
        // These views live in the inflated header, not the fragment layout, so they are looked up
        // here by hand instead of through BindView.
        tvTotal = ButterKnife.findById(headerView, R.id.tv_production_line_total);
        tvTimeLength = ButterKnife.findById(headerView, R.id.tv_production_line_time_length);
        tvLineName = ButterKnife.findById(headerView, R.id.tv_production_line_name);
        tvStartTime = ButterKnife.findById(headerView, R.id.tv_production_line_start_time);
        tvLineCode = ButterKnife.findById(headerView, R.id.tv_production_line_code);
        tvDayYield = ButterKnife.findById(headerView, R.id.tv_production_line_day_yield);
        tvStatus = ButterKnife.findById(headerView, R.id.tv_production_line_status);
        ivStatus = ButterKnife.findById(headerView, R.id.iv_production_line_status);
        // Passing false makes the header not selectable, but it still takes list position 0, which
        // shifts every adapter index by one.
        lvProduction.addHeaderView(headerView, null, false);

        adapter = new ProductionLineAdapter(getContext());
        lvProduction.setAdapter(adapter);
    }

    @Override
    public void bindListener() {
        srlProduction.setOnRefreshListener(this);
    }

    @Override
    public void doBusiness(Context mContext) {
        showLoading();
        // The same fetch serves both the first load and pull to refresh.
        onRefresh();
    }

    @OnItemClick(R.id.lv_production)
    public void itemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position counts the header, so the adapter index is one less: tapping the first
        // equipment row gives position 1 and adapter item 0.
        String deviceCode = adapter.getItem(position - 1).getString("code");
        Bundle bundle = new Bundle();
        bundle.putString(DeviceDetailActivity.DEVICE_CODE, deviceCode);
        readyGo(DeviceDetailActivity.class, bundle);
    }

    @Override
    public void onRefresh() {
        getMonitorDetail();
    }

    private void getMonitorDetail() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                JSONObject result = equipmentIntf.getMonitorDetailData(lineCode);
                Message msg = new Message();
                msg.obj = result;
                msg.what = PRODUCTION_LINE_DATA;
                handler.sendMessage(msg);
            }
        }).start();
    }

    private void handMonitorDetailResult(JSONObject result) {
        // The spinner is stopped first whatever the reply, since the fetch may have been started
        // by a swipe.
        if (srlProduction != null) {
            srlProduction.setRefreshing(false);
        }
        // Only a null reply shows the error state; a code other than 1 is reported through
        // ToolError.handError and still ends in the content state below.
        if (result == null) {
            showError();
        } else {
            final int code = result.getIntValue("code");
            if (1 == code) { // 接口返回成功
                List<JSONObject> modelList = (List<JSONObject>) result.get("model");
                // Only the first model entry is shown, so the list must hold at least one.
                JSONObject model = modelList.get(0);
                // 设置状态图标及状态文字
                int currentState = model.getIntValue("currentState");
                // 0 maps to stopped, 1 to working, and any other value, for example 2 or -1, to
                // offline.
                if (currentState == 0) {
                    tvStatus.setText(R.string.stop);
                    ivStatus.setImageResource(R.mipmap.ic_equipment_stop);
                } else if (1 == currentState) {
                    tvStatus.setText(R.string.worked);
                    ivStatus.setImageResource(R.mipmap.ic_equipment_worked);
                } else {
                    tvStatus.setText(R.string.offline);
                    ivStatus.setImageResource(R.mipmap.ic_equipment_offline);
                }

                String value = String.valueOf(model.get("value"));
                String valueUnit = model.getString("valueUnit");
                // Value and unit are joined with no space, so a value of 12 and a unit of t show
                // as 12t.
                tvTotal.setText(String.format("%s%s", value, valueUnit));

                String duration = model.getString("runTime");
                String durationUnit = model.getString("runTimeUnit");
                tvTimeLength.setText(String.format("%s%s", duration, durationUnit));

                tvLineName.setText(model.getString("name"));

                String time = model.getString("startTime");
                // startTime must be a decimal count of milliseconds for Long.valueOf; when it is
                // missing, the start time is left blank in the formatted text.
                if (time != null) {
                    time = ToolTime.milliseconds2String(Long.valueOf(time));
                } else {
                    time = "";
                }
                tvStartTime.setText(String.format(getString(R.string.production_line_start_time), time) );

                tvLineCode.setText(String.format(getString(R.string.production_line_code),model.getString("code")));
                // The day yield format takes two arguments, the output and then its unit.
                tvDayYield.setText(String.format(getString(R.string.production_line_day_yield),model.getString("dayProduction"),model.getString("dayProductionUnit")));
                // listView Item数据加载

                List<JSONObject> equipmentList = (List<JSONObject>) model.get("equipments");

                // Rows are replaced in full each time, so a refresh never duplicates equipment.
                adapter.clear();
                adapter.addItems(equipmentList);
                adapter.notifyDataSetChanged();
            } else {
                ToolError.handError(getActivity(), code);
            }
            showContent();
        }
    }
}
