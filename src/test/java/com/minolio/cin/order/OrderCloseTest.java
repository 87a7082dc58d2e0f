/*
 * Opens the close screen from a chat's close entry for a new order and checks that handling
 * content is required before the plan. It then submits with two pictures. The stored order must
 * reach status 2 with a report holding the fault code, content, solution and both pictures, and
 * both the screen and the chat must finish. A second attempt on the closed order must show "其他异常",
 * leave both screens open and keep the first report.
 */
package com.minolio.cin.order;

import android.widget.EditText;
import android.widget.GridView;

import com.alibaba.fastjson.JSONObject;
import com.minolio.cin.R;
import com.minolio.cin.ui.activity.ChatActivity;
import com.minolio.cin.ui.activity.OrderCloseActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 9 (and the chat's close entry): the report closes the order at the back end and the chat too. */
public class OrderCloseTest extends OrderTestBase {

    /**
     * Builds the close screen from the intent the chat's close entry launched, fills both fields
     * and presses commit once. Empty strings are allowed so the checks can be tested. The caller
     * reads the toast or waits for the outcome.
     */
    private static OrderCloseActivity closeFrom(ChatActivity chat, String content, String plan) {
        chat.findViewById(R.id.llyt_more_close).performClick();
        OrderCloseActivity screen = Robolectric.buildActivity(OrderCloseActivity.class, nextStarted(chat)).setup().get();
        ((EditText) screen.findViewById(R.id.et_close_content)).setText(content);
        ((EditText) screen.findViewById(R.id.et_close_plan)).setText(plan);
        shadowOf(screen).clickMenuItem(R.id.action_commit);
        return screen;
    }

    @Test
    public void theReportClosesTheOrderAndTheChatOnce() throws Exception {
        login();
        JSONObject order = newOrder();
        ChatActivity chat = chat(order);
        final OrderCloseActivity screen = closeFrom(chat, "", "");
        // With both fields empty, the content check fires first. The plan check is reached only
        // once content holds text.
        assertEquals("请输入处理内容", ShadowToast.getTextOfLatestToast());
        ((EditText) screen.findViewById(R.id.et_close_content)).setText("料筒热电偶松动");
        shadowOf(screen).clickMenuItem(R.id.action_commit);
        assertEquals("请输入处理方案", ShadowToast.getTextOfLatestToast());
        ((EditText) screen.findViewById(R.id.et_close_plan)).setText("紧固热电偶");
        ((GridView) screen.findViewById(R.id.gv_close_pic)).performItemClick(null, 0, 0);
        // Clicking cell 0 must launch the picture picker, as pick asserts its request code. The
        // two names give two separate files.
        pick(screen, jpeg("close_a"), jpeg("close_b"));

        shadowOf(screen).clickMenuItem(R.id.action_commit); // the remark may stay empty
        // Closing is not done when clickMenuItem returns, so the test waits for the screen to
        // finish before reading the toast and the store.
        waitUntil(screen::isFinishing);
        assertEquals("工单已关闭", ShadowToast.getTextOfLatestToast());
        assertTrue(chat.isFinishing());
        // order is the store's own object, so the close's changes show here without a new lookup.
        assertEquals(2, order.getIntValue("orderStatus"));
        JSONObject report = order.getJSONObject("report");
        assertEquals(order.getString("faultCode"), report.getString("faultCode"));
        assertEquals("料筒热电偶松动", report.getString("content"));
        assertEquals("紧固热电偶", report.getString("solution"));
        assertEquals(2, report.getJSONArray("pictures").size());

        ChatActivity again = chat(order); // a closed order is not closed again: both screens stay
        final OrderCloseActivity twice = closeFrom(again, "三", "四");
        // The closed order is refused, and the refusal surfaces later as the generic "其他异常" toast,
        // so the test polls for it.
        waitUntil(() -> "其他异常".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(twice.isFinishing() || again.isFinishing());
        // The report still holds the first close's solution, not "四".
        assertEquals("紧固热电偶", order.getJSONObject("report").getString("solution"));
    }
}
