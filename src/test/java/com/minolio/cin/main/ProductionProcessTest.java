/*
 * Checks the production process page against the back end's "processes" data and against
 * getProTechnologyStateList answers. It also checks that a push naming the shown process refreshes
 * that process's summary. The test first shifts the process's cycle so a known step is running. It
 * then opens the page while holding the backend lock, so a push arrives before any page exists.
 * Titles, step rows, the running timer, number colours and the total count are checked next.
 * Finally it raises historyCount, pushes again and waits for the new count, restoring the value in
 * finally.
 */
package com.minolio.cin.main;

import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.minolio.cin.AppTestBase;
import com.minolio.cin.R;
import com.minolio.cin.business.impl.EquipmentImpl;
import com.minolio.cin.ui.activity.MainActivity;
import com.xiaomi.mipush.sdk.MiPushMessage;
import com.xiaomi.mipush.sdk.PushMessageReceiver;

import org.junit.Test;

import static com.minolio.cin.main.MainTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

/** Job 16: one tab per process, its steps' states and summary; a push message reloads the shown process. */
public class ProductionProcessTest extends AppTestBase {

    private static String count(MainActivity main, String processCode) {
        // The expected total text is built from a direct getProTechnologyStateList call and
        // formatted with the count_nuit string.
        JSONObject answer = new EquipmentImpl().getProTechnologyStateList(processCode);
        return main.getString(R.string.count_nuit, answer.getJSONObject("model").getJSONObject("summary").getString("historyCount"));
    }

    private static void push(String processCode) {
        MiPushMessage message = new MiPushMessage();
        // The message carries only the process code as JSON, such as {"processCode":"P1"}.
        message.setContent("{\"processCode\":\"" + processCode + "\"}");
        // Sent as the push SDK's receive action to this package, with the MiPushMessage under
        // KEY_MESSAGE. The looper is idled afterwards so the receiver has run before push returns.
        context().sendBroadcast(new Intent("com.xiaomi.mipush.RECEIVE_MESSAGE").setPackage(context().getPackageName())
                .putExtra(PushMessageReceiver.KEY_MESSAGE, message));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void processShowsItsStepsAndSummaryAndAPushReloadsIt() throws Exception {
        login();
        final JSONArray processes = backend.data().getJSONArray("processes");
        final JSONObject shown = processes.getJSONObject(0);
        long at = 0; // where the process stands in its cycle, in s
        // Summing each step's runTime gives the current position in the cycle: runTimes of 60 and
        // 45 give at = 105 s.
        for (Object s : new EquipmentImpl().getProTechnologyStateList(shown.getString("code")).getJSONArray("list")) {
            at += ((JSONObject) s).getJSONObject("state").getLongValue("runTime");
        }
        synchronized (backend) { // 90 s in: the second step runs, after a finished one
            // Adding 90 - at to the offset moves the position to 90 s. With at = 105, the offset
            // drops by 15.
            shown.put("offset", shown.getLongValue("offset") + 90 - at);
        }
        final MainActivity main = start(MainActivity.class, null);
        Fragment process;
        synchronized (backend) { // the list is held back: a push before any page is shown reloads nothing
            process = MainTest.page(main, 4);
            push(shown.getString("code"));
        }
        final ViewPager pager = process.getView().findViewById(R.id.vp_process);
        // One tab per process, titled in back-end order.
        waitUntil(() -> pager.getAdapter().getCount() == processes.size());
        for (int i = 0; i < processes.size(); i++) {
            assertEquals(processes.getJSONObject(i).getString("name"), pager.getAdapter().getPageTitle(i));
        }
        final View page = MainTest.tab(process, R.id.vp_process, 0).getView();
        final ListView lv = page.findViewById(R.id.lv_process);
        final JSONArray steps = shown.getJSONArray("steps");
        waitUntil(() -> lv.getAdapter().getCount() == steps.size());
        int running = 0;
        View[] rows = new View[steps.size()];
        // Indexed by runState 1 to 3; slot 0 is a filler so a state can index the array directly.
        int[] colors = {0, R.color.processed, R.color.processing, R.color.not_process};
        for (int p = 0; p < steps.size(); p++) {
            View row = rows[p] = lv.getAdapter().getView(p, null, lv);
            assertEquals(steps.getJSONObject(p).getString("name"), text(row, R.id.tv_state_title));
            int state = ((JSONObject) lv.getItemAtPosition(p)).getJSONObject("state").getIntValue("runState");
            // Only state 3 lacks a start time and only state 1 has an end time. A missing time
            // shows as a row text ending in the literal "暂无".
            assertEquals(state != 3, !text(row, R.id.tv_state_startTime).endsWith("暂无"));
            assertEquals(state == 1, !text(row, R.id.tv_state_endTime).endsWith("暂无"));
            running += state == 2 ? 1 : 0;
        }
        // Exactly one step must be running, which the offset set above arranged.
        assertEquals(1, running);
        // Child 1 is the live, laid-out second step, the running one. A row built with getView
        // would not keep ticking.
        final TextView elapsed = lv.getChildAt(1).findViewById(R.id.tv_state_executeTime);
        final String then = elapsed.getText().toString();
        waitUntil(() -> !then.equals(elapsed.getText().toString())); // the running step's timer counts
        // each step's number keeps the colour of its own state
        for (int p = 0; p < steps.size(); p++) {
            int state = ((JSONObject) lv.getItemAtPosition(p)).getJSONObject("state").getIntValue("runState");
            GradientDrawable number = (GradientDrawable) rows[p].findViewById(R.id.tv_process_position).getBackground();
            assertEquals(main.getResources().getColor(colors[state]), number.getColor().getDefaultColor());
        }
        assertEquals(count(main, shown.getString("code")), text(page, R.id.tv_total_executions));

        // historyCount is raised by 1000 so the expected text surely differs from the shown one.
        // finally puts it back so later tests see the original data.
        long before = shown.getLongValue("historyCount");
        try {
            synchronized (backend) {
                shown.put("historyCount", before + 1000);
            }
            final String expected = count(main, shown.getString("code"));
            // The change alone must not update the page; only the push below should.
            assertNotEquals(expected, text(page, R.id.tv_total_executions));
            push(shown.getString("code"));
            waitUntil(() -> expected.equals(text(page, R.id.tv_total_executions)));
        } finally {
            synchronized (backend) {
                shown.put("historyCount", before);
            }
        }
    }
}
