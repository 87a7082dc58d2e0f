/*
 * Opens the invitation screen from a chat's invitation entry, picks users by tapping grid cells
 * and confirms. Each tap toggles a user in or out. The confirm item stays hidden while nothing is
 * picked and otherwise shows the count in its title. After confirming, the stored order's members
 * include the picks and the result names them in tap order. Once that result is handed back, the
 * chat shows and records an invitation message of type FILE_TEXT.
 */
package com.minolio.cin.order;

import android.view.MenuItem;
import android.widget.GridView;

import com.alibaba.fastjson.JSONObject;
import com.minolio.cin.R;
import com.minolio.cin.constant.Config;
import com.minolio.cin.ui.activity.ChatActivity;
import com.minolio.cin.ui.activity.OrderInvitationActivity;

import org.junit.Test;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowActivity;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 7 (and the chat's invitation entry): chosen users join the order; the chat tells of it. */
public class OrderInvitationTest extends OrderTestBase {

    /**
     * Finds a user's grid position by code, so the test does not depend on the grid's order. A
     * user not in the grid fails the test with an AssertionError.
     */
    private static int position(GridView grid, String userCode) {
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            if (userCode.equals(((JSONObject) grid.getAdapter().getItem(i)).getString("code"))) {
                return i;
            }
        }
        throw new AssertionError("no user " + userCode);
    }

    /**
     * Builds a fresh menu and runs both create and prepare on it, so the returned item shows the
     * visibility and title the screen sets for its current picks.
     */
    private static MenuItem sure(OrderInvitationActivity screen) {
        RoboMenu menu = new RoboMenu(screen);
        screen.onCreateOptionsMenu(menu);
        screen.onPrepareOptionsMenu(menu);
        return menu.findItem(R.id.action_sure);
    }

    @Test
    public void chosenUsersJoinTheOrderAndTheChatSaysSo() throws Exception {
        login();
        final JSONObject order = firstHandlingOrder();
        ChatActivity chat = chat(order);
        chat.findViewById(R.id.llyt_more_invitation).performClick();
        ShadowActivity.IntentForResult request = shadowOf(chat).getNextStartedActivityForResult();
        final OrderInvitationActivity screen = follow(request, OrderInvitationActivity.class);
        final GridView grid = (GridView) screen.findViewById(R.id.gv_invitation);
        // Three cells means U002, U003 and U004, the codes tapped below.
        waitUntil(() -> grid.getAdapter().getCount() == 3); // every user but the one signed in
        // Hidden while nothing is picked.
        assertFalse(sure(screen).isVisible());

        grid.performItemClick(null, position(grid, "U004"), 0);
        grid.performItemClick(null, position(grid, "U002"), 0);
        grid.performItemClick(null, position(grid, "U003"), 0);
        // The title counts the current picks: three different users give 确定(3).
        assertEquals("确定(3)", sure(screen).getTitle().toString());
        grid.performItemClick(null, position(grid, "U002"), 0); // a second tap takes U002 out again
        assertEquals("确定(2)", sure(screen).getTitle().toString());

        shadowOf(screen).clickMenuItem(R.id.action_sure);
        waitUntil(screen::isFinishing);
        assertTrue(order.getJSONArray("members").containsAll(Arrays.asList("U004", "U003")));
        // The result text joins the picks with 、 in tap order. With U002 removed, U004 comes
        // before U003.
        assertEquals("U004、U003", shadowOf(screen).getResultIntent().getStringExtra(OrderInvitationActivity.PADDING_TEXT));

        // Hands the screen's result code and intent to the chat as the answer to its original
        // request. Only after this does the chat post the invitation message.
        giveBack(chat, request, screen);
        assertTrue(lastRow(chat).endsWith("已邀请：U004、U003"));
        waitUntil(() -> "已邀请：U004、U003".equals(lastSaid(order).getString("content")));
        // lastSaid is read again after the wait, once the message is recorded, to check its type.
        assertEquals(Config.FILE_TEXT, lastSaid(order).getString("msgType"));
    }
}
