/*
 * Exercises the work order page's three status tabs against the back end's orders. Each tab must
 * list only orders of its status. Accepting a waiting order must move it to the in-hand tab, where
 * a click opens its chat. Paging must load 100 rows at a time up to the end. The helpers reach a
 * tab through MainTest.page and MainTest.tab, and read rows from the BaseAdapter wrapped inside
 * the list's HeaderViewListAdapter. Back-end data is changed only while holding the backend lock.
 */
package com.minolio.cin.main;

import android.content.DialogInterface;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.minolio.cin.AppTestBase;
import com.minolio.cin.R;
import com.minolio.cin.base.adapter.BaseAdapter;
import com.minolio.cin.ui.activity.MainActivity;
import com.minolio.cin.ui.fragment.WorkOrderListFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 5: the work order tabs, accepting an order, refresh, paging and the unread badge. */
public class WorkOrderTest extends AppTestBase {

    private static WorkOrderListFragment tab(MainActivity main, int index) throws Exception {
        // Row 1 of the navigation list is the work order page; index picks the tab, where 0 holds
        // status 0, 1 status 1 and 2 status 2.
        return (WorkOrderListFragment) MainTest.tab(MainTest.page(main, 1), R.id.vp_workorder, index);
    }

    @SuppressWarnings("unchecked")
    private static List<JSONObject> rows(WorkOrderListFragment tab) {
        ListView lv = tab.getView().findViewById(R.id.lv_workorder);
        // The list carries a footer, so its adapter is a HeaderViewListAdapter and the data list
        // comes from the wrapped adapter.
        return ((BaseAdapter<JSONObject>) ((HeaderViewListAdapter) lv.getAdapter()).getWrappedAdapter()).getList();
    }

    /**
     * A linear search by code over the current rows. -1 means the order is not listed, which lets
     * the tests wait for an order to leave a tab.
     */
    private static int position(WorkOrderListFragment tab, String code) {
        for (int i = 0; i < rows(tab).size(); i++) {
            if (code.equals(rows(tab).get(i).getString("code"))) {
                return i;
            }
        }
        return -1;
    }

    private static void click(WorkOrderListFragment tab, String code) {
        ListView lv = tab.getView().findViewById(R.id.lv_workorder);
        int position = position(tab, code);
        // The index found in the data list is passed to the list unchanged as both position and
        // id.
        lv.performItemClick(lv.getAdapter().getView(position, null, lv), position, position);
    }

    @Test
    public void eachTabListsTheOrdersOfItsStatus() throws Exception {
        login();
        MainActivity main = start(MainActivity.class, null);
        String[] titles = main.getResources().getStringArray(R.array.work_order_status);
        // Expected counts use the same visibility rule as the workbench test, so tab i must hold
        // n[i] rows.
        int[] n = WorkbenchTest.countsAtBackEnd();
        for (int status = 0; status < 3; status++) {
            final WorkOrderListFragment tab = tab(main, status);
            ViewPager pager = tab.getParentFragment().getView().findViewById(R.id.vp_workorder);
            assertEquals(titles[status], pager.getAdapter().getPageTitle(status));
            final int expected = n[status];
            waitUntil(() -> rows(tab).size() == expected);
            for (JSONObject row : rows(tab)) {
                assertEquals(status, row.getIntValue("orderStatus"));
            }
        }
    }

    @Test
    public void acceptingAWaitingOrderTakesItAtTheBackEnd() throws Exception {
        JSONObject order = null;
        for (Object o : backend.data().getJSONArray("orders")) {
            // Keeps the last order with status 0 in the back-end list.
            order = ((JSONObject) o).getIntValue("orderStatus") == 0 ? (JSONObject) o : order;
        }
        assertNotNull("no waiting order left at the back end", order);
        final String code = order.getString("code");
        login();
        final MainActivity main = start(MainActivity.class, null);
        final WorkOrderListFragment waiting = tab(main, 0);
        waitUntil(() -> position(waiting, code) >= 0);
        waiting.onLoadMore(); // a next page (none) asked for: the accepted order still leaves this list

        click(waiting, code);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitUntil(() -> main.getString(R.string.accept_the_order_success).equals(ShadowToast.getTextOfLatestToast()));
        // These read the back end's own JSON object, which the accept request must change in
        // place: status 1, handler U001, and U001 among the members.
        assertEquals(1, order.getIntValue("orderStatus"));
        assertEquals("U001", order.getString("handler"));
        assertTrue(order.getJSONArray("members").contains("U001"));
        waitUntil(() -> position(waiting, code) < 0);

        // Pull to refresh on the in-hand tab brings the order there; a click opens its chat.
        final WorkOrderListFragment inHand = tab(main, 1);
        inHand.onRefresh();
        waitUntil(() -> position(inHand, code) >= 0);
        click(inHand, code);
        WorkbenchTest.assertOpensChat(nextStarted(main), code);
    }

    @Test
    public void loadMoreAppendsTheNextPageAndStopsAtTheEnd() throws Exception {
        JSONArray all = backend.data().getJSONArray("orders");
        List<JSONObject> added = new ArrayList<>();
        // Adds 101 closed orders for U001 with distinct codes T1P0 to T1P100, so the closed tab
        // needs more than one 100-row page.
        for (int i = 0; i < 101; i++) {
            added.add(new JSONObject().fluentPut("code", "T1P" + i).fluentPut("faultCode", "P" + i).fluentPut("description", "")
                    .fluentPut("createTime", 1000L + i).fluentPut("orderStatus", 2).fluentPut("emGroupId", "group_T1P" + i)
                    .fluentPut("equipmentCode", "D001").fluentPut("handler", "U001").fluentPut("members", new JSONArray()));
        }
        synchronized (backend) {
            all.addAll(added);
        }
        try {
            login();
            final WorkOrderListFragment closed = tab(start(MainActivity.class, null), 2);
            final int total = WorkbenchTest.countsAtBackEnd()[2];
            // The first page holds 100 rows.
            waitUntil(() -> rows(closed).size() == 100);
            ListView lv = closed.getView().findViewById(R.id.lv_workorder);
            // Selecting row 99, the last of page 1, is what the test expects to load the next
            // page.
            lv.setSelection(99);
            waitUntil(() -> rows(closed).size() == total);
            HashSet<String> codes = new HashSet<>();
            for (JSONObject row : rows(closed)) {
                codes.add(row.getString("code"));
            }
            // Distinct codes equal to the total show that the next page was appended without
            // repeating page 1's rows.
            assertEquals(total, codes.size());

            // At the end no further page is asked for: the loading footer stays hidden.
            lv.setSelection(total - 1);
            shadowOf(Looper.getMainLooper()).idle();
            // The last adapter item is the footer, and its first child is the loading view.
            View footer = ((ViewGroup) lv.getAdapter().getView(lv.getAdapter().getCount() - 1, null, lv)).getChildAt(0);
            assertEquals(View.GONE, footer.getVisibility());

            // Showing the page again loads page 1 in place of the list.
            closed.onHiddenChanged(false);
            // The count falls from total back to 100, showing the list was replaced rather than
            // appended to.
            waitUntil(() -> rows(closed).size() == 100);
        } finally {
            synchronized (backend) {
                // Removing the added orders restores the back end's counts for other tests.
                all.removeAll(added);
            }
        }
    }
}
