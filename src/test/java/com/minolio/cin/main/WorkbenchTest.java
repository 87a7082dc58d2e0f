/*
 * Checks the workbench page against the orders countsAtBackEnd computes from the back end. The
 * header counters and open order rows must match those counts. Clicking an in-hand row must open
 * its chat, while a waiting row opens nothing. Each counter must open the work order page at the
 * matching tab. countsAtBackEnd and assertOpensChat are also used by WorkOrderTest.
 */
package com.minolio.cin.main;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ListView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.minolio.cin.AppTestBase;
import com.minolio.cin.R;
import com.minolio.cin.ui.activity.ChatActivity;
import com.minolio.cin.ui.activity.MainActivity;

import org.junit.Test;

import static com.minolio.cin.main.MainTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Job 4: the workbench's counters and orders, a row click and a counter click. */
public class WorkbenchTest extends AppTestBase {

    /** Orders admin (U001) sees at the back end, by status. */
    static int[] countsAtBackEnd() {
        int[] n = new int[3];
        for (Object o : backend.data().getJSONArray("orders")) {
            JSONObject order = (JSONObject) o;
            JSONArray members = order.getJSONArray("members");
            int s = order.getIntValue("orderStatus");
            // An order counts for status s in 0..2 if any of these holds: it is waiting (s == 0),
            // U001 handles it, or U001 is a member. A closed order handled by someone else with no
            // members is skipped. Statuses outside 0..2 never count, which also keeps n[s] in
            // range.
            if (s >= 0 && s <= 2 && (s == 0 || "U001".equals(order.getString("handler")) || members != null && members.contains("U001"))) {
                n[s]++;
            }
        }
        return n;
    }

    /** The order's chat, opened as the order lists open it. */
    static void assertOpensChat(Intent started, String code) {
        JSONObject order = null;
        for (Object o : backend.data().getJSONArray("orders")) {
            // Keeps the last order whose code matches; its emGroupId and faultCode are the extras
            // the chat must receive.
            order = code.equals(((JSONObject) o).getString("code")) ? (JSONObject) o : order;
        }
        assertEquals(ChatActivity.class.getName(), started.getComponent().getClassName());
        // The chat intent must carry chatType 2, the group id as userId, the order code and the
        // fault code.
        assertEquals(2, started.getIntExtra("chatType", 0));
        assertEquals(order.getString("emGroupId"), started.getStringExtra("userId"));
        assertEquals(code, started.getStringExtra(ChatActivity.CODE_KEY));
        assertEquals(order.getString("faultCode"), started.getStringExtra(ChatActivity.FAULT_CODE));
    }

    private static View header(MainActivity main) {
        ListView lv = main.findViewById(R.id.lv_workbench);
        // Row 0 of the workbench list is the counters header.
        return lv.getAdapter().getView(0, null, lv);
    }

    @Test
    public void showsTheBackEndsCountersAndOpenOrders() throws Exception {
        login();
        MainActivity main = start(MainActivity.class, null);
        final View header = header(main);
        waitUntil(() -> text(header, R.id.tv_workbench_total).length() > 0);
        int[] n = countsAtBackEnd();
        // The total is the sum of the three statuses: 2 waiting, 3 in hand and 4 closed show 9.
        assertEquals(String.valueOf(n[0] + n[1] + n[2]), text(header, R.id.tv_workbench_total));
        assertEquals(String.valueOf(n[0]), text(header, R.id.tv_workbench_untreated));
        assertEquals(String.valueOf(n[1]), text(header, R.id.tv_workbench_in_treatment));
        assertEquals(String.valueOf(n[2]), text(header, R.id.tv_workbench_already_processed));

        ListView lv = main.findViewById(R.id.lv_workbench);
        // Only waiting and in-hand orders get rows, placed after the header.
        assertEquals(n[0] + n[1], lv.getAdapter().getCount() - 1);
        boolean opened = false;
        for (int position = 1; position < lv.getAdapter().getCount(); position++) {
            JSONObject row = (JSONObject) lv.getItemAtPosition(position);
            lv.performItemClick(lv.getAdapter().getView(position, null, lv), position, position);
            // Only a status 1 row starts the chat; any other row starts nothing, so nextStarted
            // gives null.
            if (row.getIntValue("orderStatus") == 1) {
                assertOpensChat(nextStarted(main), row.getString("code"));
                opened = true;
            } else {
                assertNull(nextStarted(main));
            }
        }
        // Makes sure the loop met at least one in-hand order rather than passing with none.
        assertTrue(opened);
    }

    @Test
    public void countersOpenTheMatchingOrderTab() throws Exception {
        login();
        MainActivity main = start(MainActivity.class, null);
        // Each pair is a counter's view id and the tab it should open.
        int[][] clicks = {{R.id.rlyt_order_handled, 2}, {R.id.rlyt_order_processing, 1}, {R.id.rlyt_order_untreated, 0}};
        for (int[] click : clicks) {
            header(main).findViewById(click[0]).performClick();
            waitUntil(() -> main.getSupportFragmentManager().findFragmentByTag("1") != null);
            Fragment orders = main.getSupportFragmentManager().findFragmentByTag("1");
            assertTrue(orders.isVisible() && main.getSupportFragmentManager().findFragmentByTag("0").isHidden());
            assertEquals(click[1], MainTest.currentTab(orders, R.id.vp_workorder));
            // Goes back to the workbench so the next counter is clicked from a shown header, with
            // the work order page hidden again.
            MainTest.page(main, 0);
        }
    }
}
