/*
 * Shows a paged alarm record list that can be filtered by device, alarm level and alarm type
 * through a three-column drop-down menu. doBusiness first loads the device list on a worker
 * thread, and its reply reaches the main thread through the handler, where it builds the menus and
 * starts the first alarm query. Filter picks and load-more scrolls each start another
 * worker-thread query. The fields deviceCode, level, type, index and isRefresh carry the current
 * filter and page between those calls, and each reply either replaces the adapter contents or
 * appends to them.
 */
package com.minolio.cin.ui.fragment;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.baiiu.filter.DropDownMenu;
import com.baiiu.filter.interfaces.OnFilterDoneListener;
import com.minolio.cin.R;
import com.minolio.cin.base.fragment.BaseFragment;
import com.minolio.cin.model.DropMenuModel;
import com.minolio.cin.tools.ToolError;
import com.minolio.cin.ui.adapter.AlarmDropMenuAdapter;
import com.minolio.cin.ui.adapter.AlarmRecordAdapter;
import com.minolio.cin.widget.LoadMoreListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AlarmRecordFragment extends BaseFragment implements OnFilterDoneListener<DropMenuModel>, LoadMoreListView.OnLoadMoreListener {


    /**
     * Message.what codes that let the handler tell the two worker-thread replies apart.
     */
    private static final int EQUIPMENT_LIST = 303;//设备列表查询
    private static final int GET_ALARM_RECORD = 304;//报警列表查询

    /**
     * Page size sent with every alarm query.
     */
    private static final int size = 20;

    private String deviceCode;//设备序列号
    private int level = 0;//报警等级,0=全部等级
    private int type = 0;//报警类型,0=全部类型
    /**
     * 1-based page number, reset to 1 whenever the list is reloaded from the start.
     */
    private int index = 1;//页码
    /**
     * True when the next alarm reply should replace the list, false when it should be appended
     * after a load-more.
     */
    private boolean isRefresh = true;
    /**
     * Column titles in menu order; onFilterDone puts a title back on its column when the first
     * entry of that column is picked.
     */
    private String[] titles;

    public static AlarmRecordFragment newInstance() {
        return new AlarmRecordFragment();
    }

    @BindView(R.id.lv_alarm)
    LoadMoreListView lvAlarm;
    @BindView(R.id.ddm_alarm)
    DropDownMenu ddmAlarm;

    private AlarmRecordAdapter adapter;

    @Override
    public int bindLayout() {
        return R.layout.fragment_alarm_record;
    }

    @Override
    public int getStateLayoutId() {
        return R.id.mFilterContentView;
    }

    @Override
    public void init(View view) {
        titles = new String[]{"设备", getString(R.string.alarm_level), getString(R.string.alarm_type)};
        adapter = new AlarmRecordAdapter(getActivity());
        lvAlarm.setAdapter(adapter);
    }

    @Override
    public void bindListener() {

        lvAlarm.setOnLoadMoreListener(this);
    }

    @Override
    public void doBusiness(Context mContext) {
        showLoading();
        getEquipmentList();
    }


    @Override
    public void onLoadMore() {
        isRefresh = false;
        index += 1;
        getAlarmRecordList(deviceCode, index, size, level, type);
    }

    @Override
    public void onFilterDone(int position, int index, DropMenuModel model) {
        ddmAlarm.close();
        // Entry 0 of each column is the all option, so the indicator goes back to the column title
        // instead of showing the entry's name.
        if (index == 0) {
            ddmAlarm.setPositionIndicatorText(position, titles[position]);
        } else {
            ddmAlarm.setPositionIndicatorText(position, model.getName());
        }
        // Column 0 stores the device code, which is empty for the all entry added in
        // handEquipmentListResult. Columns 1 and 2 store the entry position, which getDropData
        // also uses as the entry code, so 0 means all levels or all types.
        switch (position) {
            case 0:
                deviceCode = model.getCode();
                break;
            case 1:
                level = index;
                break;
            case 2:
                type = index;
                break;
        }
        showLoading();
        // 筛选条件变化后从第一页重新加载
        isRefresh = true;
        this.index = 1;
        getAlarmRecordList(deviceCode, this.index, size, level, type);
    }


    private void getEquipmentList() {
        // The request runs off the main thread, and its reply is passed to the handler as a
        // Message so the menu is built on the handler's thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                JSONObject result = equipmentIntf.getEquipmentList(1, 100, "", "", "", "", "", "");
                Message msg = new Message();
                msg.obj = result;
                msg.what = EQUIPMENT_LIST;
                handler.sendMessage(msg);
            }
        }).start();
    }

    /*
        查询报警列表记录
     */
    private void getAlarmRecordList(final String deviceCode, final int index, final int size, final int level,
                                    final int type) {

        // The parameters are final copies, so the request uses the filter and page as they were at
        // the call even if the fields change before the thread runs.
        new Thread(new Runnable() {
            @Override
            public void run() {
                JSONObject result = equipmentIntf.getAlarmRecordList(deviceCode, index, size, level, type);
                Message msg = new Message();
                msg.obj = result;
                msg.what = GET_ALARM_RECORD;
                handler.sendMessage(msg);

            }
        }).start();
    }


    /**
     * Created with the no-argument constructor, so messages are handled on the looper of the
     * thread that creates the fragment, where its views can be touched.
     */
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

                case EQUIPMENT_LIST:
                    handEquipmentListResult(result);
                    break;

                case GET_ALARM_RECORD:
                    handAlarmRecordResult(result);
                    break;
            }

        }
    };


    private void handEquipmentListResult(JSONObject jsonObject) {
        if (jsonObject == null) {
            showError();
        } else {
            int code = jsonObject.getIntValue("code");
            if (1 == code) {

                // The list is parsed into device menu entries; an empty or absent list shows the
                // empty state, and no alarm query is made.
                List<DropMenuModel> list = JSON.parseArray(jsonObject.getString("list"), DropMenuModel.class);
                if (list == null || list.isEmpty()) {
                    showEmpty();
                    return;
                }
                // Prepends an all entry with an empty code, so picking it clears the device
                // filter.
                list.add(0, new DropMenuModel(getString(R.string.all), ""));

                // Keys are column positions that match titles: 0 for devices, 1 for levels, 2 for
                // types.
                Map<Integer, List<DropMenuModel>> map = new HashMap<>();
                map.put(0, list);
                map.put(1, getDropData(R.array.alarm_level));
                map.put(2, getDropData(R.array.alarm_type));
                ddmAlarm.setMenuAdapter(new AlarmDropMenuAdapter(getActivity(), titles, map, this));

                isRefresh = true;
                index = 1;
                // The first query covers all devices, with the page and refresh mode reset to
                // match.
                getAlarmRecordList("", 1, size, level, type);
            } else {
                showError();
                ToolError.handError(getActivity(), code);
            }
        }

    }

    private void handAlarmRecordResult(JSONObject result) {
        if (lvAlarm != null) {
            // Ends the load-more indicator before any outcome, errors included, so another
            // load-more can start.
            lvAlarm.onLoadMoreComplete();
        }
        if (result == null) {
            showError();
        } else {
            int code = result.getIntValue("code");
            if (1 == code) {

                List<JSONObject> list = (List<JSONObject>) result.get("list");
                if (isRefresh) {
                    // Only a refresh checks for an empty list; a load-more reply goes straight to
                    // addItems.
                    if (list == null || list.isEmpty()) {
                        showEmpty();
                        return;
                    }
                    adapter.clear();
                    adapter.addItems(list);
                } else {
                    adapter.addItems(list);
                }

                if (lvAlarm != null) {
                    int total = result.getIntValue("total");
                    int listLength = adapter.getCount();
                    // More pages are allowed while fewer rows are shown than the server total. For
                    // example, with total 45 and size 20 the count goes 20, 40, 45, and loading
                    // stops after the third page.
                    lvAlarm.setCanLoadMore(listLength < total);
                }
                adapter.notifyDataSetChanged();
                showContent();
            } else {
                showError();
                ToolError.handError(getActivity(), code);
            }
        }

    }

    /**
     * Builds menu entries from a string array resource, giving each entry its position as a string
     * code, so the third item gets code "2".
     */
    private List<DropMenuModel> getDropData(int res) {
        List<DropMenuModel> list = new ArrayList<>();
        String[] array = getResources().getStringArray(res);
        for (int i = 0, j = array.length; i < j; i++) {
            list.add(new DropMenuModel(array[i], String.valueOf(i)));
        }
        return list;
    }
}
