/*
 * Checks that a new order, started either from the device detail screen's add menu item or from
 * the new-order form, opens a ChatActivity tied to a fresh status-1 order in the back end's store.
 * Each test signs in first. checkChat then compares the launch intent, the stored order and the
 * chat's title. The form test also walks through the required-field checks one field at a time.
 */
package com.minolio.cin.order;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;
import com.minolio.cin.R;
import com.minolio.cin.ui.activity.ChatActivity;
import com.minolio.cin.ui.activity.DeviceDetailActivity;
import com.minolio.cin.ui.activity.NewOrderActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 11: a new order from Device detail's menu and from the new-order form opens its chat. */
public class NewOrderTest extends OrderTestBase {

    /**
     * Runs before each test, because checkChat expects the stored order's handler to be U001, so
     * this sign-in must produce that user.
     */
    @Before
    public void setUp() {
        login();
    }

    /** The started chat belongs to a new status-1 order of the signed-in user at the back end. */
    private static ChatActivity checkChat(Intent intent) {
        // The launch intent must target ChatActivity. Its CODE_KEY extra is the order code, which
        // is looked up in the back end's store to compare the rest.
        assertEquals(ChatActivity.class.getName(), intent.getComponent().getClassName());
        JSONObject order = find("orders", intent.getStringExtra(ChatActivity.CODE_KEY));
        assertEquals(1, order.getIntValue("orderStatus"));
        assertEquals("U001", order.getString("handler"));
        // The chat's userId extra must equal the order's emGroupId, the same pairing chat() in
        // OrderTestBase builds when it opens a chat itself.
        assertEquals(order.getString("emGroupId"), intent.getStringExtra("userId"));
        // Runs the chat through setup with the very intent that was launched, so the title check
        // sees what the app shows: the order code.
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, intent).setup().get();
        assertEquals(order.getString("code"), chat.getTitle().toString());
        return chat;
    }

    @Test
    public void deviceDetailsMenuLaunchesANewOrderChat() throws Exception {
        Bundle bundle = new Bundle();
        bundle.putString(DeviceDetailActivity.DEVICE_CODE, "D001");
        final DeviceDetailActivity detail = start(DeviceDetailActivity.class, bundle);
        shadowOf(detail).clickMenuItem(R.id.action_add);
        // A one-slot array lets the lambda keep the intent it polls for, since a captured local
        // must be effectively final. The wait ends on the first non-null intent.
        final Intent[] started = new Intent[1];
        waitUntil(() -> (started[0] = nextStarted(detail)) != null);
        checkChat(started[0]);
    }

    @Test
    public void theFormNamesTheFirstEmptyFieldThenLaunchesTheChat() throws Exception {
        final NewOrderActivity form = start(NewOrderActivity.class, null);
        // The ids and texts pair by index and follow the order in which the form checks its
        // fields. On pass i, fields 0 to i-1 are filled and field i is empty, so commit must toast
        // "请填写" plus field i's hint and start nothing; only then is field i filled. On the first
        // pass every field is empty, so the toast names the production line field.
        int[] required = {R.id.et_production_line, R.id.et_device, R.id.et_dealing_people, R.id.et_title, R.id.et_content};
        String[] texts = {"一号注塑线", "注塑机 A1", "张伟", "加热超时", "料筒加热超过十分钟"};
        for (int i = 0; i < required.length; i++) {
            EditText field = (EditText) form.findViewById(required[i]);
            form.findViewById(R.id.btn_commit).performClick();
            assertEquals("请填写" + field.getHint(), ShadowToast.getTextOfLatestToast());
            shadowOf(Looper.getMainLooper()).idle(); // lets the next click through
            assertNull(nextStarted(form));
            field.setText(texts[i]);
        }
        // After the fifth pass every required field holds text, so this is the first click that
        // may launch the chat.
        form.findViewById(R.id.btn_commit).performClick(); // the remark may stay empty
        final Intent[] started = new Intent[1];
        waitUntil(() -> (started[0] = nextStarted(form)) != null);
        ChatActivity chat = checkChat(started[0]);
        // The form finishes itself once the chat is launched.
        assertTrue(form.isFinishing());
        // The chat's first message lists the five fields in check order, one per line, each after
        // its label.
        final String said = "生产线: 一号注塑线\n设备: 注塑机 A1\n处理人: 张伟\n标题: 加热超时\n内容: 料筒加热超过十分钟";
        final JSONObject order = find("orders", started[0].getStringExtra(ChatActivity.CODE_KEY));
        // The message may reach the order's dialogue only later, so the test polls. While there is
        // no dialogue, lastSaid gives an empty object whose getString is null, so the wait goes on
        // instead of throwing.
        waitUntil(() -> said.equals(lastSaid(order).getString("content")));
        assertTrue(lastRow(chat).endsWith(said));
    }
}
