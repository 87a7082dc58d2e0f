/*
 * Hosts three work-order tabs under titles from the work_order_status string array. Each tab is a
 * WorkOrderListFragment created with status "0", "1" or "2". An Integer posted on the ORDER_SCREEN
 * bus switches the pager to that tab with animation; the subscription made in init lasts until
 * onDestroy unregisters it. On each onResume, the unread chat count from EMClient is shown as a
 * badge on tab 1, or the badge is hidden when the count is zero.
 */
package com.minolio.cin.ui.fragment;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;

import com.flyco.tablayout.SlidingTabLayout;
import com.hyphenate.chat.EMClient;
import com.minolio.cin.R;
import com.minolio.cin.base.fragment.BaseFragment;
import com.minolio.cin.rx.RxBus;
import com.minolio.cin.rx.RxBusTag;

import rx.Observable;
import rx.functions.Action1;

public class WorkOrderFragment extends BaseFragment {
    public static WorkOrderFragment newInstance() {
        return new WorkOrderFragment();
    }

    @Override
    public int bindLayout() {
        return R.layout.fragment_work_order;
    }

    @Override
    public int getStateLayoutId() {
        return 0;
    }

    @BindView(R.id.stl_workorder)
    SlidingTabLayout stlWorkorder;
    @BindView(R.id.vp_workorder)
    ViewPager vpWorkorder;

    private OrderPagerAdapter adapter;
    private Observable<Integer> mObservable;

    @Override
    public void init(View view) {
        // Subscribing before the adapter is set is harmless here, since the subscriber only moves
        // the pager.
        initRxBus();
        adapter = new OrderPagerAdapter(getChildFragmentManager());
        vpWorkorder.setAdapter(adapter);
        stlWorkorder.setViewPager(vpWorkorder);
    }

    @Override
    public void bindListener() {

    }

    @Override
    public void doBusiness(Context mContext) {

    }

    @Override
    public void onResume() {
        super.onResume();
        setUnreadNum();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mObservable != null) {
            RxBus.get().unregister(RxBusTag.ORDER_SCREEN, mObservable);
        }
    }

    public class OrderPagerAdapter extends FragmentPagerAdapter {
        /**
         * Position i builds a list for statusArray[i], and getCount follows this array, so mTitles
         * needs at least three entries.
         */
        String[] statusArray = {"0", "1", "2"};
        String[] mTitles;

        public OrderPagerAdapter(FragmentManager fm) {
            super(fm);
            // Titles are read from resources when the adapter is built, which needs the fragment
            // to be attached.
            this.mTitles = getResources().getStringArray(R.array.work_order_status);
        }

        @Override
        public Fragment getItem(int position) {
            return WorkOrderListFragment.newInstance(statusArray[position]);
        }

        @Override
        public int getCount() {
            return statusArray.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTitles[position];
        }
    }

    private void initRxBus() {
        mObservable = RxBus.get().register(RxBusTag.ORDER_SCREEN, Integer.class);
        mObservable.subscribe(new Action1<Integer>() {
            @Override
            public void call(Integer i) {
                // The posted value is used directly as the page index, so it must be 0 to 2 to
                // match a tab.
                vpWorkorder.setCurrentItem(i, true);
            }
        });
    }

    public WorkOrderListFragment getFragment() {
        // FragmentPagerAdapter tags each page "android:switcher:<pager id>:<item id>", and the
        // item id defaults to the position, so this finds the tab-1 page. It returns null until
        // that page has been created.
        return (WorkOrderListFragment) getChildFragmentManager().findFragmentByTag("android:switcher:" + R.id.vp_workorder + ":1");//对Id为1的选项卡特殊处理
    }

    public void setUnreadNum() {
        // This count covers all conversations; only tab 1 carries the badge.
        int unreadNum = EMClient.getInstance().chatManager().getUnreadMsgsCount();
        if (unreadNum > 0) {
            stlWorkorder.showMsg(1, unreadNum);
            stlWorkorder.setMsgMargin(1, 42, 8);
        } else {
            stlWorkorder.hideMsg(1);
        }
    }

    public OrderPagerAdapter getAdapter() {
        return adapter;
    }
}
