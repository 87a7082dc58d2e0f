/*
 * Opens the order detail screen from a chat's menu for the first status-1 order. It compares each
 * shown field with the back end's order and with that order's device and users: device name,
 * brand, production date and warranty, fault code, handler's name, description, suggestion and the
 * members grid. Last, it starts the screen for an order code that does not exist and expects
 * "参数异常".
 */
package com.minolio.cin.order;

import android.content.Intent;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.minolio.cin.R;
import com.minolio.cin.ui.activity.ChatActivity;
import com.minolio.cin.ui.activity.OrderDetailActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Objects;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Job 10 (from the chat's menu): the order's device, fault and members as the back end holds them. */
public class OrderDetailTest extends OrderTestBase {

    /**
     * Every field checked is an EditText, and this reads its current text.
     */
    private static String field(OrderDetailActivity screen, int id) {
        return ((EditText) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void deviceFaultAndMembersAreShown() throws Exception {
        login();
        // firstHandlingOrder throws when no status-1 order exists. The device lookup below needs
        // that order's equipmentCode to name a stored device, or the later reads hit null.
        JSONObject order = firstHandlingOrder();
        JSONObject device = find("devices", order.getString("equipmentCode"));
        ChatActivity chat = chat(order);
        shadowOf(chat).clickMenuItem(R.id.action_order_detail);
        Intent intent = nextStarted(chat);
        assertEquals(OrderDetailActivity.class.getName(), intent.getComponent().getClassName());
        OrderDetailActivity screen = Robolectric.buildActivity(OrderDetailActivity.class, intent).setup().get();
        final GridView members = (GridView) screen.findViewById(R.id.igv_order_members);
        // The members arrive after setup returns. Once the grid holds any entry, the test treats
        // the other fields as filled too.
        waitUntil(() -> members.getAdapter().getCount() > 0);

        assertEquals(device.getString("name"), field(screen, R.id.et_device_name));
        assertEquals(device.getString("brand"), field(screen, R.id.et_device_brand));
        // The date is shown as yyyy-MM-dd in the JVM's default zone, and the expected text is
        // built the same way from the device's epoch milliseconds.
        assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(new Date(device.getLongValue("productionDate"))),
                field(screen, R.id.et_production_time));
        // The warranty is shown as the stored number followed by 年.
        assertEquals(device.getString("warrantyPeriod") + "年", field(screen, R.id.et_warranty_period));
        assertEquals(order.getString("faultCode"), field(screen, R.id.et_fault_code));
        // The handler is stored as a user code but shown as that user's name.
        assertEquals(find("users", order.getString("handler")).getString("name"), field(screen, R.id.et_fault_responsible));
        assertEquals(order.getString("description"), field(screen, R.id.et_fault_desc));
        // A missing suggestion is null in the store and shows as empty text, which
        // Objects.toString maps it to.
        assertEquals(Objects.toString(order.getString("handing_suggestion"), ""), field(screen, R.id.et_treatment_opinion));
        assertEquals(order.getJSONArray("members").size(), members.getAdapter().getCount());
        String firstMember = find("users", order.getJSONArray("members").getString(0)).getString("name");
        // getView with no recycled view inflates a fresh cell for position 0, whose name must be
        // the first member's.
        TextView cell = (TextView) members.getAdapter().getView(0, null, members).findViewById(R.id.tv_member_name);
        assertEquals(firstMember, cell.getText().toString());

        // putExtra changes the intent in place and returns it, so the extras now carry NO_SUCH as
        // the order code. The failed lookup shows up later as a toast, hence the poll.
        start(OrderDetailActivity.class, intent.putExtra(ChatActivity.CODE_KEY, "NO_SUCH").getExtras());
        waitUntil(() -> "参数异常".equals(ShadowToast.getTextOfLatestToast()));
    }
}
