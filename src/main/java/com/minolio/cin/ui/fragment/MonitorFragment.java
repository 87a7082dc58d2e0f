/*
 * Shows the monitored production lines as tabs, with each page a ProductionLineFragment for one
 * line code. doBusiness shows the loading state and fetches the line list on a worker thread.
 * handler receives the reply and, while the view still exists, hands it to handMonitorBasicResult.
 * Only a reply with code 1 fills MonitorPageAdapter, attaches it to the ViewPager and then links
 * the SlidingTabLayout to that pager, so the tab titles come from the adapter.
 */
package com.minolio.cin.ui.fragment;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;
import com.flyco.tablayout.SlidingTabLayout;
import com.minolio.cin.R;
import com.minolio.cin.base.fragment.BaseFragment;
import com.minolio.cin.tools.ToolError;

import java.util.ArrayList;
import java.util.List;

public class MonitorFragment extends BaseFragment {
    private static final int MONITOR_BASIC = 103;
    @BindView(R.id.stl_monitor)
    SlidingTabLayout stlMonitor;
    @BindView(R.id.vp_monitor)
    ViewPager vpMonitor;
    private MonitorPageAdapter adapter;
    /**
     * Delivers on the Looper of the thread that constructs the fragment, which is where the view
     * fields are touched.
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
                case MONITOR_BASIC:
                    JSONObject object = (JSONObject) msg.obj;
                    handMonitorBasicResult(object);
                    break;
            }
        }
    };

    public static MonitorFragment newInstance() {

        return new MonitorFragment();
    }

    @Override
    public int bindLayout() {
        return R.layout.fragment_monitor;
    }

    @Override
    public int getStateLayoutId() {
        return R.id.sl_monitor;
    }

    @Override
    public void init(View view) {
        // The child fragment manager is used because the pages are fragments nested inside this
        // one. The adapter is not attached here; that waits for a successful reply.
        adapter = new MonitorPageAdapter(getChildFragmentManager());

    }

    @Override
    public void bindListener() {

    }

    @Override
    public void doBusiness(Context mContext) {
        showLoading();
        getMonitorBasic();
    }

    private void getMonitorBasic() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                JSONObject result = equipmentIntf.getMonitorBasicData();
                Message msg = new Message();
                msg.obj = result;
                msg.what = MONITOR_BASIC;
                handler.sendMessage(msg);
            }
        }).start();
    }

    private void handMonitorBasicResult(JSONObject object) {
        // Content is shown first whatever the reply, so a null reply or an error code still leaves
        // the loading state; in those cases the pager never gets an adapter.
        showContent();
        if (object != null) {
            int code = object.getIntValue("code");
            if (1 == code) { // 接口访问成功
                List<JSONObject> productionLine = (List<JSONObject>) object.get("list");
                // The adapter is set on the pager before setViewPager so the tab layout finds
                // pages to build its tabs from.
                adapter.setTitleList(productionLine);
                vpMonitor.setAdapter(adapter);
                stlMonitor.setViewPager(vpMonitor);
            } else {
                ToolError.handError(getActivity(),code);
            }
        }


    }

    /**
     * Pages and titles index the same list: entry i gives page i from its code and tab i from its
     * name. The count is the list size, so an empty list yields no pages.
     */
    private class MonitorPageAdapter extends FragmentPagerAdapter {
        List<JSONObject> titleList = new ArrayList<>();

        public MonitorPageAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return ProductionLineFragment.newInstance(titleList.get(position).getString("code"));
        }

        @Override
        public int getCount() {
            return titleList.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titleList.get(position).getString("name");
        }

        /**
         * Replaces the list reference rather than copying it; the caller sets it before attaching
         * the adapter, so no notify call is made here.
         */
        public void setTitleList(List<JSONObject> titleList) {
            this.titleList = titleList;
        }
    }
}
