/*
 * Drives MainActivity's navigation list and options menu under Robolectric, then checks which
 * pages are shown or hidden and which activities are started. The static helpers page, tab,
 * currentTab and text are shared by the other tests in this package. page clicks a navigation row
 * and looks up the page tagged with that row's position. tab moves a fragment's ViewPager and
 * returns the child page once it exists. Each test calls login() before the activity starts.
 */
package com.minolio.cin.main;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.minolio.cin.AppTestBase;
import com.minolio.cin.R;
import com.minolio.cin.ui.activity.DeviceDetailActivity;
import com.minolio.cin.ui.activity.MainActivity;
import com.minolio.cin.ui.activity.PersonalCenterActivity;
import com.minolio.cin.ui.activity.ScanActivity;
import com.minolio.cin.ui.fragment.MonitorFragment;
import com.minolio.cin.ui.fragment.WorkOrderFragment;
import com.minolio.cin.ui.fragment.WorkbenchFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 3: the navigation list, the menu, and showOrderListFragment. */
public class MainTest extends AppTestBase {

    /** Clicks the navigation row at position and returns the page tagged with it. */
    static Fragment page(MainActivity main, int position) {
        ListView nav = main.findViewById(R.id.lv_main_nav);
        // A click needs a row view, so the adapter builds one for the position. The lookup then
        // expects MainActivity to tag each page with its row position as a string: position 3
        // gives tag "3".
        nav.performItemClick(nav.getAdapter().getView(position, null, nav), position, position);
        return main.getSupportFragmentManager().findFragmentByTag(String.valueOf(position));
    }

    /** Moves the pager of parent to index and returns the page it made there. */
    static Fragment tab(final Fragment parent, int pagerId, int index) throws Exception {
        ((ViewPager) parent.getView().findViewById(pagerId)).setCurrentItem(index, false);
        // This follows FragmentPagerAdapter's page naming, "android:switcher:" plus the pager id
        // plus the item id. With default item ids, index 2 ends in ":2".
        final String tag = "android:switcher:" + pagerId + ":" + index;
        // The child page may not exist right after setCurrentItem, so the lookup waits for it
        // rather than returning null.
        waitUntil(() -> parent.getChildFragmentManager().findFragmentByTag(tag) != null);
        return parent.getChildFragmentManager().findFragmentByTag(tag);
    }

    static int currentTab(Fragment parent, int pagerId) {
        return ((ViewPager) parent.getView().findViewById(pagerId)).getCurrentItem();
    }

    static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    @Test
    public void navigationHidesAndShowsThePagesAndOpensOrderTabs() {
        login();
        MainActivity main = start(MainActivity.class, null);
        // The workbench is the page shown at start and is tagged "0", matching row 0 of the list.
        Fragment workbench = main.getSupportFragmentManager().findFragmentByTag("0");
        assertTrue(workbench instanceof WorkbenchFragment && workbench.isVisible());

        Fragment monitor = page(main, 3);
        assertTrue(monitor instanceof MonitorFragment && monitor.isVisible() && workbench.isHidden());
        assertEquals(main.getString(R.string.main_nav_monitor), main.getTitle());
        // The same instance comes back because switching pages hides the old one instead of
        // removing it.
        assertSame(workbench, page(main, 0));
        assertTrue(workbench.isVisible() && monitor.isHidden());
        assertEquals(main.getString(R.string.main_nav_workbench), main.getTitle());

        // showOrderListFragment opens the page tagged "1" at the given tab. Running 2 and then 1
        // checks a tab change while that page is already shown.
        for (int index : new int[]{2, 1}) {
            main.showOrderListFragment(index);
            // Runs whatever the call posted to the main thread before the fragment is looked up.
            shadowOf(Looper.getMainLooper()).idle();
            Fragment orders = main.getSupportFragmentManager().findFragmentByTag("1");
            assertTrue(orders instanceof WorkOrderFragment && orders.isVisible() && workbench.isHidden());
            assertEquals(index, currentTab(orders, R.id.vp_workorder));
        }
    }

    @Test
    public void repliesThatComeAfterTheScreensAreLeftAreDropped() throws Exception {
        login();
        // Built with an ActivityController rather than start() so the test can pause, stop and
        // destroy it itself.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        final Fragment process = page(main.get(), 4);
        // Waits for the process list, so the pager has a tab 0 to move to.
        waitUntil(() -> ((ViewPager) process.getView().findViewById(R.id.vp_process)).getAdapter().getCount() > 0);
        synchronized (backend) { // the answers are held back until both screens are gone
            tab(process, R.id.vp_process, 0);
            page(main.get(), 5);
            page(main.get(), 3);
            // A device detail screen is also set up and destroyed inside the lock, so its requests
            // are left pending as well.
            Robolectric.buildActivity(DeviceDetailActivity.class, new Intent(context(), DeviceDetailActivity.class)
                    .putExtra(DeviceDetailActivity.DEVICE_CODE, "D001").putExtra(DeviceDetailActivity.IS_DEVICE_DETAIL, true))
                    .setup().pause().stop().destroy();
            main.pause().stop().destroy();
        }
        // Once the lock is released, the held replies have time to come back before the looper
        // runs. The test has no assertion and passes when delivering them throws nothing.
        Thread.sleep(1000);
        shadowOf(Looper.getMainLooper()).idle(); // their answers arrive now and touch no view
    }

    @Test
    public void menuReachesScanAndPersonalCenter() {
        login();
        MainActivity main = start(MainActivity.class, null);
        // clickMenuItem reports whether the activity handled the item. nextStarted then gives the
        // intent it started.
        assertTrue(shadowOf(main).clickMenuItem(R.id.action_scan));
        assertEquals(ScanActivity.class.getName(), nextStarted(main).getComponent().getClassName());
        assertTrue(shadowOf(main).clickMenuItem(R.id.action_personal_center));
        assertEquals(PersonalCenterActivity.class.getName(), nextStarted(main).getComponent().getClassName());
    }
}
