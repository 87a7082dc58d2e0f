/*
 * Lists a device's alarm records page by page, filtered by the level and type chosen in a
 * two-column drop-down menu. Each fetch runs the equipment call on a new thread and posts the JSON
 * result to the handler, which processes it on the main thread. isRefresh, index, level and type
 * are shared paging state. A first load or a filter change resets to page 1 and replaces the list,
 * while load-more moves to the next page and appends. Loading more stops once the adapter holds as
 * many rows as the server's total.
 */
package com.minolio.cin.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;
import com.baiiu.filter.DropDownMenu;
import com.baiiu.filter.interfaces.OnFilterDoneListener;
import com.minolio.cin.R;
import com.minolio.cin.base.activity.BaseActivity;
import com.minolio.cin.model.DropMenuModel;
import com.minolio.cin.tools.ToolError;
import com.minolio.cin.ui.adapter.AlarmDropMenuAdapter;
import com.minolio.cin.ui.adapter.AlarmRecordAdapter;
import com.minolio.cin.widget.LoadMoreListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AlarmRecordActivity extends BaseActivity implements OnFilterDoneListener<DropMenuModel>, LoadMoreListView.OnLoadMoreListener {
    /**
     * Message code that ties the worker thread's post to the alarm-record branch of the handler.
     */
    private static final int GET_ALARM_RECORD = 0x12D;

    @BindView(R.id.ddm_alarm)
    DropDownMenu ddmAlarm;
    @BindView(R.id.lv_alarm)
    LoadMoreListView lvAlarm;

    private String deviceCode;
    private String[] titles;
    /**
     * Selected filter entries; 0 is the first entry of each menu list.
     */
    private int level = 0;
    private int type = 0;
    /**
     * Page size sent with every request.
     */
    private static final int size = 20;
    /**
     * 1-based number of the page last requested.
     */
    private int index = 1;
    /**
     * True when the next result replaces the list, false when it is appended.
     */
    private boolean isRefresh = true;
    private AlarmRecordAdapter adapter;

    /**
     * Built with no looper argument, so it runs on the thread that creates the activity, and
     * handAlarmRecordResult can touch views from there.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            JSONObject result = (JSONObject) msg.obj;
            switch (msg.what) {
                case GET_ALARM_RECORD:
                    handAlarmRecordResult(result);
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    public int bindLayout() {
        return R.layout.activity_alarm_record;
    }

    @Override
    public int getStateLayoutId() {
        return R.id.mFilterContentView;
    }

    @Override
    public void getBundleExtras(Bundle bundle) {
        deviceCode = bundle.getString("DEVICE_CODE");
    }

    @Override
    public void init() {
        //titles
        titles = new String[]{getString(R.string.alarm_level), getString(R.string.alarm_type)};

        //init menu adapter
        Map<Integer, List<DropMenuModel>> map = new HashMap<>();
        // Map keys 0 and 1 match the position values in onFilterDone: 0 is level, 1 is type.
        map.put(0, getDropData(R.array.alarm_level));
        map.put(1, getDropData(R.array.alarm_type));
        ddmAlarm.setMenuAdapter(new AlarmDropMenuAdapter(this, titles, map, this));

        adapter = new AlarmRecordAdapter(this);
        lvAlarm.setAdapter(adapter);
    }

    @Override
    public void bindListener() {
        lvAlarm.setOnLoadMoreListener(this);
    }

    @Override
    public void doBusiness(Context mContext) {
        showLoading();
        isRefresh = true;
        index = 1;
        getAlarmRecordList(index, size, level, type);
    }

    @Override
    public boolean hideBackButton() {
        return false;
    }

    /**
     * position is the menu column and index is the entry chosen in that column.
     */
    @Override
    public void onFilterDone(int position, int index, DropMenuModel model) {
        ddmAlarm.close();
        // Entry 0 puts the column's title back instead of showing an entry name.
        if (index == 0) {
            ddmAlarm.setPositionIndicatorText(position, titles[position]);
        } else {
            ddmAlarm.setPositionIndicatorText(position, model.getName());
        }

        // Position 0 sets the level filter and any other position sets the type filter. For
        // example, choosing entry 2 in column 1 sets type to 2 and reloads page 1.
        if (position == 0) {
            level = index;
        } else {
            type = index;
        }

        isRefresh = true;
        showLoading();
        // Uses this.index because the parameter hides the paging field; after this reset, a later
        // load-more asks for page 2.
        this.index = 1;
        getAlarmRecordList(1, size, level, type);
    }

    @Override
    public void onLoadMore() {
        isRefresh = false;
        // The page number rises before the request, so after page 1 this asks for page 2.
        index++;
        getAlarmRecordList(index, size, level, type);
    }

    /**
     * The parameters are copies for the worker thread, and the result is posted back whether or
     * not it is null.
     */
    private void getAlarmRecordList(final int index, final int size, final int level, final int type) {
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

    private void handAlarmRecordResult(JSONObject result) {
        // Ends the list's loading state on every result, success or failure.
        if (lvAlarm != null)
            lvAlarm.onLoadMoreComplete();

        if (result == null) {
            showError();
        } else {
            int code = result.getIntValue("code");
            if (1 == code) {
                List<JSONObject> list = (List<JSONObject>) result.get("list");
                if (isRefresh) {
                    // Only a refresh switches to the empty state; an appended page is added to the
                    // current rows.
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
                    // Example with a page size of 20 and a total of 45: after two pages, 40 rows
                    // keep load-more on; the third page brings the count to 45 and turns it off.
                    int total = result.getIntValue("total");
                    int listLength = adapter.getCount();
                    lvAlarm.setCanLoadMore(listLength < total);
                }
                adapter.notifyDataSetChanged();
                showContent();
            } else {
                // Any code other than 1 shows the error state and passes the code to ToolError;
                // for a token timeout, ToolError closes this screen.
                showError();
                ToolError.handError(this, code);
            }

        }
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open filter menu, and leaves the screen only when the menu is
        // already closed.
        if (!ddmAlarm.isClosed()) {
            ddmAlarm.close();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Builds menu entries from a string array and tags each with its position as a string, so the
     * third item gets "2".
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
