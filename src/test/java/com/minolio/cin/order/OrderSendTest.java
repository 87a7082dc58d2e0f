/*
 * Opens the transfer screen from a chat's transfer entry for a new order and checks that a target
 * user is required before an opinion. The target is chosen in a number picker dialog and a picture
 * is attached. The commit must show a progress dialog until the screen finishes. The stored order
 * must then name U004 as handler, hold the opinion as its suggestion and record one transfer with
 * one picture. Once given the result, the chat must show and record the transfer message.
 */
package com.minolio.cin.order;

import android.app.Dialog;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.NumberPicker;

import com.alibaba.fastjson.JSONObject;
import com.minolio.cin.R;
import com.minolio.cin.ui.activity.ChatActivity;
import com.minolio.cin.ui.activity.OrderSendActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 8 (and the chat's transfer entry): the order passes to the picked user with opinion and pictures. */
public class OrderSendTest extends OrderTestBase {

    @Test
    public void theOrderPassesToThePickedUserAndTheChatSaysSo() throws Exception {
        login();
        final JSONObject order = newOrder();
        ChatActivity chat = chat(order);
        chat.findViewById(R.id.llyt_more_send).performClick();
        // The request is kept so giveBack can later answer it with the screen's result.
        ShadowActivity.IntentForResult request = shadowOf(chat).getNextStartedActivityForResult();
        final OrderSendActivity screen = follow(request, OrderSendActivity.class);

        shadowOf(screen).clickMenuItem(R.id.action_commit);
        // No target is picked yet, so this check fires before the opinion's.
        assertEquals("请选择转派人", ShadowToast.getTextOfLatestToast());
        screen.findViewById(R.id.et_send_people).performClick();
        // The dialog appears only after the screen has its user list. The test therefore waits for
        // a dialog that holds the picker view, not just any dialog.
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.npv) != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((NumberPicker) dialog.findViewById(R.id.npv)).setValue(2); // users U002, U003, U004: the third
        // Confirming copies the picked user's name into the target field. Index 2 is U004, whose
        // name is 王强.
        dialog.findViewById(R.id.sure).performClick();
        assertEquals("王强", ((EditText) screen.findViewById(R.id.et_send_people)).getText().toString());
        shadowOf(screen).clickMenuItem(R.id.action_commit);
        // With a target set, the missing opinion is what commit now reports.
        assertEquals("请输入处理意见", ShadowToast.getTextOfLatestToast());

        ((EditText) screen.findViewById(R.id.et_send_opinion)).setText("请检查加热圈");
        ((GridView) screen.findViewById(R.id.gv_send_pic)).performItemClick(null, 0, 0); // the add cell
        pick(screen, jpeg("send_picture"));
        shadowOf(screen).clickMenuItem(R.id.action_commit);
        assertTrue(ShadowDialog.getLatestDialog().isShowing()); // the progress holds input until the answer
        waitUntil(screen::isFinishing);
        // order is the store's own object, so the transfer's changes show without a new lookup.
        assertEquals("U004", order.getString("handler"));
        assertEquals("请检查加热圈", order.getString("handing_suggestion"));
        // The first transfer entry must hold the single attached picture.
        JSONObject transfer = order.getJSONArray("transfers").getJSONObject(0);
        assertEquals(1, transfer.getJSONArray("pictures").size());

        giveBack(chat, request, screen);
        // The chat's message names the new handler inside braces.
        assertTrue(lastRow(chat).endsWith("工单已转派给{王强}"));
        waitUntil(() -> "工单已转派给{王强}".equals(lastSaid(order).getString("content")));
    }
}
