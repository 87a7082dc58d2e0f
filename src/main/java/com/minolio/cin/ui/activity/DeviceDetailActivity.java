/*
 * Shows one device in four tabs: real-time monitoring, spare parts, inspection records and device
 * info. Each tab is a fragment built from the device code in the launch extras. init links a pager
 * adapter to the sliding tab strip, and doBusiness jumps to the info tab when the launch flag asks
 * for it. The options menu either opens the alarm records for the device or requests a new work
 * order. The work order request runs on a worker thread, and its reply opens a group ChatActivity
 * for the returned alarm.
 */
package com.minolio.cin.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Menu;
import android.view.MenuItem;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;
import com.flyco.tablayout.SlidingTabLayout;
import com.minolio.cin.R;
import com.minolio.cin.base.activity.BaseActivity;
import com.minolio.cin.tools.ToolError;
import com.minolio.cin.ui.fragment.DeviceInfoFragment;
import com.minolio.cin.ui.fragment.DeviceMonitorFragment;
import com.minolio.cin.ui.fragment.InspectingRecordFragment;
import com.minolio.cin.ui.fragment.SparePartsFragment;

/**
 * 设备详情（实时检测、配件清单、巡检记录、设备信息）
 */
public class DeviceDetailActivity extends BaseActivity{

    @BindView(R.id.stl_equipment)
    SlidingTabLayout stlEquipment;

    @BindView(R.id.vp_equipment)
    ViewPager vpEquipment;

    /**
     * Key for the device code that each fragment and the alarm record screen receive.
     */
    public static final String DEVICE_CODE = "DEVICE_CODE";

    /**
     * The key's string value differs from the constant's name, so callers must pass this constant
     * and not a literal.
     */
    public static final String IS_DEVICE_DETAIL = "IS_DEVICE_INFO";

    private String deviceCode;
    private DevicePagerAdapter adapter;
    private boolean isDeviceDetail;

    @Override
    public int bindLayout() {
        return R.layout.activity_device_detail;
    }

    @Override
    public int getStateLayoutId() {
        return 0;
    }

    @Override
    public void getBundleExtras(Bundle extras) {
        deviceCode = extras.getString(DEVICE_CODE);
        // Defaults to false, so the pager opens on the first tab unless the caller sets the flag.
        isDeviceDetail = extras.getBoolean(IS_DEVICE_DETAIL, false);
    }

    @Override
    public void init() {
        // The adapter's field initializers read deviceCode while it is being built, so deviceCode
        // must already be set here or every fragment gets null.
        adapter = new DevicePagerAdapter(getSupportFragmentManager());
        vpEquipment.setAdapter(adapter);
        // The tab strip builds its tabs from the pager's adapter titles, so the adapter is
        // attached first.
        stlEquipment.setViewPager(vpEquipment);
    }

    @Override
    public void bindListener() {

    }

    @Override
    public void doBusiness(Context mContext) {
        if(isDeviceDetail){
            // Index 3 is the last of the four pages, the device info fragment.
            vpEquipment.setCurrentItem(3);
        }
    }

    @Override
    public boolean hideBackButton() {
        return false;
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_device_info, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The bundle is built for every item, though only the alarm record screen uses it.
        Bundle bundle = new Bundle();
        bundle.putString(DEVICE_CODE, deviceCode);
        switch(item.getItemId()){
            case R.id.action_alarm :// 报警记录
                readyGo(AlarmRecordActivity.class, bundle);
                break;
            case R.id.action_add:// 发起新工单
                newOrder();
                break;
        }
        // Every item, matched or not, is reported as handled.
        return true;
    }

    private void newOrder(){
        showProgress();
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The request carries no device code or other argument from this screen.
                JSONObject json = equipmentIntf.launchNewOrder();
                Message msg = new Message();
                msg.obj = json;
                // No what is set. The handler treats every message as a new-order reply.
                handler.sendMessage(msg);
            }
        }).start();
    }


    Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            final JSONObject result = (JSONObject) msg.obj;
            handResult(result);
        }
    };

    private void handResult(JSONObject result){
        dismiss();
        if (result == null) {
            showToast(R.string.request_error);
        } else {
            int code = result.getIntValue("code");
            if (1 == code) {
                // A success reply must contain an alarm object. Its groupId, code and fcode fields
                // go to the chat screen, with chatType 2 and groupId passed as userId.
                JSONObject alarm = result.getJSONObject("alarm");
                Bundle bundle = new Bundle();
                bundle.putInt("chatType", 2);
                bundle.putString("userId", alarm.getString("groupId"));
                bundle.putString(ChatActivity.CODE_KEY, alarm.getString("code"));
                bundle.putString(ChatActivity.FAULT_CODE, alarm.getString("fcode"));
                readyGo(ChatActivity.class, bundle);
            } else {
                ToolError.handError(this, code);
            }
        }
    }

    private class DevicePagerAdapter extends FragmentPagerAdapter{

        /**
         * Titles and fragments are parallel arrays, so position 0 pairs the first title with
         * DeviceMonitorFragment and so on. getCount uses the titles length, so both arrays must
         * stay the same size.
         */
        String[] mTitles = new String[]{getString(R.string.real_time_monitoring), getString(R.string.spare_parts_list)
                , getString(R.string.inspecting_record), getString(R.string.device_info)};

        /**
         * The four fragments are created once, when the adapter is constructed, and getItem hands
         * back those same instances.
         */
        Fragment[] fragments = new Fragment[]{DeviceMonitorFragment.newInstance(deviceCode), SparePartsFragment.newInstance(deviceCode)
                , InspectingRecordFragment.newInstance(deviceCode), DeviceInfoFragment.newInstance(deviceCode)};

        public DevicePagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments[position];
        }

        @Override
        public int getCount() {
            return mTitles.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTitles[position];
        }
    }

}
