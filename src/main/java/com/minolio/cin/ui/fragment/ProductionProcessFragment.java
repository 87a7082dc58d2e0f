/*
 * Shows production processes as tabs. A request on a background thread fetches the process list,
 * and the reply comes back through handler to handProcessListResult. That method turns each
 * entry's "name" into a tab title and its "code" into a ProcessStateFragment page. The list is
 * fetched again on every onResume and whenever the fragment is shown after being hidden. A String
 * posted on the PRODUCTION_PROCESS bus makes the page shown now reload its state list; the
 * subscription made in init lasts until onDestroy unregisters it.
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
import android.view.ViewGroup;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;
import com.flyco.tablayout.SlidingTabLayout;
import com.socks.library.KLog;
import com.minolio.cin.R;
import com.minolio.cin.base.fragment.BaseFragment;
import com.minolio.cin.rx.RxBus;
import com.minolio.cin.rx.RxBusTag;
import com.minolio.cin.tools.ToolError;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.functions.Action1;

/***************************************************
 *  @fileName   : ProductionProcessFragment.java
 *  @description: 生产流程
 ***************************************************/
public class ProductionProcessFragment extends BaseFragment {
    /**
     * Tag that marks the process-list reply so handler can route it to handProcessListResult.
     */
    private static final int GET_PRODUCTION_PROCESS = 404;

    /**
     * Created in init; it holds the title list and tracks which page the pager shows.
     */
    private ProcessPageAdapter adapter;
    /**
     * Kept so onDestroy can unregister the same stream that initRxBus registered.
     */
    private Observable<String> mObservable;

    public static ProductionProcessFragment newInstance() {
        return new ProductionProcessFragment();
    }

    @Override
    public int bindLayout() {
        return R.layout.fragment_production_process;
    }

    @Override
    public int getStateLayoutId() {
        return R.id.sl_process;
    }

    @BindView(R.id.stl_process)
    SlidingTabLayout stlProcess;
    @BindView(R.id.vp_process)
    ViewPager vpProcess;

    @Override
    public void init(View view) {
        // initRxBus runs before the adapter exists, which is why the bus subscriber checks adapter
        // for null.
        initRxBus();
        adapter = new ProcessPageAdapter(getChildFragmentManager());
        vpProcess.setAdapter(adapter);
        // The tab strip is tied to the pager after the adapter is set, so the tabs follow the
        // adapter's titles.
        stlProcess.setViewPager(vpProcess);
    }

    @Override
    public void bindListener() {

    }

    @Override
    public void doBusiness(Context mContext) {
        // Only the loading state is set here; the list request comes from onResume and
        // onHiddenChanged, and handProcessListResult ends the loading state with showContent.
        showLoading();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Null only when init never ran, so there is no subscription to remove.
        if (mObservable != null) {
            RxBus.get().unregister(RxBusTag.PRODUCTION_PROCESS, mObservable);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        getProductionProcess();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Only a change to visible fetches again; hiding the fragment does nothing.
        if (!hidden) {
            getProductionProcess();
        }
    }

    private void initRxBus() {
        // Any String posted on PRODUCTION_PROCESS is logged as JSON and makes the page shown now
        // reload its state list; before any page is shown there is nothing to reload.
        mObservable = RxBus.get().register(RxBusTag.PRODUCTION_PROCESS, String.class);
        mObservable.subscribe(new Action1<String>() {
            @Override
            public void call(String s) {
                KLog.json(s);
                if (adapter != null && adapter.getCurrentFragment() != null) {
                    adapter.getCurrentFragment().getProcessStateList();
                }
            }
        });
    }

    /**
     * 获取生产流程类别
     */
    private void getProductionProcess() {
        // The request runs off the thread that created handler, and its JSONObject is posted back
        // there, so the views are only touched in handleMessage.
        new Thread(new Runnable() {
            @Override
            public void run() {
                JSONObject result = equipmentIntf.getProductProcessList();
                Message msg = new Message();
                msg.what = GET_PRODUCTION_PROCESS;
                msg.obj = result;
                handler.sendMessage(msg);
            }
        }).start();
    }


    /**
     * Code 1 means success: a non-empty list replaces the adapter's titles, and both the pager and
     * the tab strip redraw. A null result, or a null or empty list, leaves the current tabs as
     * they were. Any other code goes to ToolError.handError. showContent runs in every case, so
     * the loading state always ends.
     */
    private void handProcessListResult(JSONObject result) {
        if (result != null) {
            int code = result.getIntValue("code");
            if (1 == code) {
                // The list is handed over by reference and becomes the adapter's titleList itself.
                List<JSONObject> processList = (List<JSONObject>) result.get("list");
                if (processList != null && !processList.isEmpty()) {
                    adapter.setTitleList(processList);
                    adapter.notifyDataSetChanged();
                    stlProcess.notifyDataSetChanged();
                }
            } else {
                ToolError.handError(getActivity(), code);
            }
        }
        showContent();
    }

    /**
     * Bound to the looper of the thread that built the fragment; worker threads post replies here.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // A reply that comes after the view is gone is dropped.
            if (getView() == null) {
                return;
            }
            JSONObject result = (JSONObject) msg.obj;
            switch (msg.what) {
                case GET_PRODUCTION_PROCESS:
                    handProcessListResult(result);
                    break;
            }
        }
    };


    /**
     * Pages and tab titles both come from titleList: entry i gives its "code" to page i and its
     * "name" to tab i. fragment holds the last page built, or the page shown once the pager has
     * called setPrimaryItem.
     */
    private class ProcessPageAdapter extends FragmentPagerAdapter {

        /**
         * Empty until setTitleList, so the pager starts with no pages.
         */
        List<JSONObject> titleList;
        ProcessStateFragment fragment;

        public ProcessPageAdapter(FragmentManager fm) {
            super(fm);
            titleList = new ArrayList<>();
        }

        @Override
        public Fragment getItem(int position) {
            String processCode = titleList.get(position).getString("code");
            // setPrimaryItem then names the page that is shown.
            fragment = ProcessStateFragment.newInstance(processCode);
            return fragment;
        }

        /**
         * The pager names the page it shows here, so the push reloads that page.
         */
        @Override
        public void setPrimaryItem(ViewGroup container, int position, Object object) {
            super.setPrimaryItem(container, position, object);
            fragment = (ProcessStateFragment) object;
        }

        @Override
        public int getCount() {
            return titleList.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titleList.get(position).getString("name");
        }

        public void setTitleList(List<JSONObject> titleList) {
            this.titleList = titleList;
        }

        public ProcessStateFragment getCurrentFragment() {
            return fragment;
        }
    }
}
