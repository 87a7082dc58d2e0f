package com.minolio.cin.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.minolio.cin.R;
import com.minolio.cin.base.activity.BaseActivity;
import com.minolio.cin.model.NavigationEntity;
import com.minolio.cin.rx.RxBus;
import com.minolio.cin.rx.RxBusTag;
import com.minolio.cin.ui.adapter.MainNavAdapter;
import com.minolio.cin.ui.fragment.AlarmRecordFragment;
import com.minolio.cin.ui.fragment.EquipmentFragment;
import com.minolio.cin.ui.fragment.MonitorFragment;
import com.minolio.cin.ui.fragment.ProductionProcessFragment;
import com.minolio.cin.ui.fragment.WorkOrderFragment;
import com.minolio.cin.ui.fragment.WorkbenchFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 主页：左侧导航列表，右侧一个容器里按隐藏/显示切换各页面。
 * Each page is added once, tagged with its nav position, and then only hidden or shown.
 */
public class MainActivity extends BaseActivity implements AdapterView.OnItemClickListener {
    private static final int[] NAV_NAMES = {R.string.main_nav_workbench, R.string.main_nav_work_order,
            R.string.main_nav_equipment, R.string.main_nav_monitor, R.string.main_nav_process, R.string.main_nav_alarm};
    private static final int[] NAV_ICONS = {R.drawable.nav_ic_workbench, R.drawable.nav_ic_work_order,
            R.drawable.nav_ic_equipment, R.drawable.nav_ic_monitor, R.drawable.nav_ic_process, R.drawable.nav_ic_alarm};
    /**
     * Nav position of the work order page.
     */
    private static final int WORK_ORDER = 1;

    private ListView lvNav;
    private MainNavAdapter navAdapter;

    @Override
    public int bindLayout() {
        return R.layout.activity_main;
    }

    @Override
    public int getStateLayoutId() {
        return 0;
    }

    @Override
    public void getBundleExtras(Bundle extras) {

    }

    @Override
    public void init() {
        lvNav = ButterKnife.findById(this, R.id.lv_main_nav);
        navAdapter = new MainNavAdapter(this);
        List<NavigationEntity> entities = new ArrayList<>();
        for (int i = 0; i < NAV_NAMES.length; i++) {
            entities.add(new NavigationEntity(getString(NAV_NAMES[i]), NAV_ICONS[i]));
        }
        navAdapter.addItems(entities);
        lvNav.setAdapter(navAdapter);
        showFragment(0);
    }

    @Override
    public void bindListener() {
        lvNav.setOnItemClickListener(this);
    }

    @Override
    public void doBusiness(Context mContext) {

    }

    @Override
    public boolean hideBackButton() {
        return true;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        showFragment(position);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_scan:
                readyGo(ScanActivity.class);
                return true;
            case R.id.action_personal_center:
                readyGo(PersonalCenterActivity.class);
                return true;
            case R.id.action_new_order:
                readyGo(NewOrderActivity.class);
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Shows the work order page and moves it to the tab at index (0, 1 or 2) over RxBus. The
     * transaction runs at once, so a page added just now has registered before the post.
     */
    public void showOrderListFragment(int index) {
        showFragment(WORK_ORDER);
        RxBus.get().post(RxBusTag.ORDER_SCREEN, index);
    }

    private void showFragment(int position) {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        for (int i = 0; i < NAV_NAMES.length; i++) {
            Fragment fragment = fm.findFragmentByTag(String.valueOf(i));
            if (i == position) {
                if (fragment == null) {
                    ft.add(R.id.fl_main_content, newFragment(i), String.valueOf(i));
                } else {
                    ft.show(fragment);
                }
            } else if (fragment != null) {
                ft.hide(fragment);
            }
        }
        ft.commit();
        fm.executePendingTransactions();
        navAdapter.setCurrentMenuCheckedPos(position);
        navAdapter.notifyDataSetChanged();
        setTitle(NAV_NAMES[position]);
    }

    private Fragment newFragment(int position) {
        switch (position) {
            case 0:
                return WorkbenchFragment.newInstance();
            case 1:
                return WorkOrderFragment.newInstance();
            case 2:
                return EquipmentFragment.newInstance();
            case 3:
                return MonitorFragment.newInstance();
            case 4:
                return ProductionProcessFragment.newInstance();
            default:
                return AlarmRecordFragment.newInstance();
        }
    }
}
