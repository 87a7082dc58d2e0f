/*
 * Static helpers shared by the order tests. They look up records in the back end's live store,
 * open a chat for an order, and read the chat's last row and the order's last recorded message.
 * They also write picture files, answer a screen's picture request with them, and pass a finished
 * screen's result back to the chat. The lookups return the store's own objects, so a test can hold
 * an order and later see the changes the app made to it.
 */
package com.minolio.cin.order;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.minolio.cin.AppTestBase;
import com.minolio.cin.R;
import com.minolio.cin.business.impl.EquipmentImpl;
import com.minolio.cin.ui.activity.ChatActivity;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Random;

import javax.imageio.ImageIO;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Orders, chats, pictures and screen results shared by the order tests. */
abstract class OrderTestBase extends AppTestBase {

    /**
     * Scans one collection for the entry whose code equals the given one and returns null if none
     * matches. An entry without a code makes the equals call throw.
     */
    static JSONObject find(String coll, String code) {
        for (Object o : backend.data().getJSONArray(coll)) {
            if (((JSONObject) o).getString("code").equals(code)) return (JSONObject) o;
        }
        return null;
    }

    /**
     * Returns the first status-1 order in store order. A store without one fails the test at once.
     */
    static JSONObject firstHandlingOrder() {
        for (Object o : backend.data().getJSONArray("orders")) {
            if (((JSONObject) o).getIntValue("orderStatus") == 1) return (JSONObject) o;
        }
        throw new IllegalStateException("no status-1 order");
    }

    /**
     * Calls the app's own EquipmentImpl directly, takes the new order's code from the alarm object
     * of its answer and returns the stored record, or null if that code is not in the store.
     */
    static JSONObject newOrder() {
        return find("orders", new EquipmentImpl().launchNewOrder().getJSONObject("alarm").getString("code"));
    }

    /**
     * Opens a chat with the same extras NewOrderTest checks on a launched chat: userId is the
     * order's emGroupId and CODE_KEY is its code.
     */
    static ChatActivity chat(JSONObject order) {
        Bundle bundle = new Bundle();
        bundle.putInt("chatType", 2);
        bundle.putString("userId", order.getString("emGroupId"));
        bundle.putString(ChatActivity.CODE_KEY, order.getString("code"));
        bundle.putString(ChatActivity.FAULT_CODE, order.getString("faultCode"));
        return start(ChatActivity.class, bundle);
    }

    /**
     * The chat's last list row, as the adapter item's string form.
     */
    static String lastRow(ChatActivity chat) {
        ListView list = (ListView) chat.findViewById(R.id.ecml_message_list);
        return String.valueOf(list.getAdapter().getItem(list.getAdapter().getCount() - 1));
    }

    /**
     * Gives an empty object when the order has no dialogue yet, so callers polling getString see
     * null instead of an exception.
     */
    static JSONObject lastSaid(JSONObject order) {
        JSONArray d = order.getJSONArray("dialogue");
        return d == null || d.isEmpty() ? new JSONObject() : d.getJSONObject(d.size() - 1);
    }

    /**
     * Fills a 600 by 400 image with random pixels from a fixed seed, so each run draws the same
     * pixels. Noise compresses poorly, which keeps the file large. Each name gives its own file in
     * the cache directory.
     */
    static String jpeg(String name) throws Exception {
        File file = new File(context().getCacheDir(), name + ".jpg");
        BufferedImage image = new BufferedImage(600, 400, BufferedImage.TYPE_INT_RGB);
        Random noise = new Random(7);
        for (int x = 0; x < 600; x++) for (int y = 0; y < 400; y++) image.setRGB(x, y, noise.nextInt());
        ImageIO.write(image, "jpg", file); // over 100 KB, so the compressor really decodes it
        return file.getAbsolutePath();
    }

    /**
     * Must follow the click that opens the picker. It takes that request, asserts its request code
     * is 4132 and answers RESULT_OK with the paths as the selected_result list.
     */
    static void pick(Activity activity, String... paths) {
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(4132, request.requestCode);
        Intent data = new Intent().putStringArrayListExtra("selected_result", new ArrayList<>(Arrays.asList(paths)));
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, data);
    }

    /**
     * Asserts the request targets the expected screen class, then builds and sets up that screen
     * from the request's intent.
     */
    static <T extends Activity> T follow(ShadowActivity.IntentForResult request, Class<T> type) {
        assertEquals(type.getName(), request.intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, request.intent).setup().get();
    }

    /**
     * Gives the chat the done screen's result code and intent as the answer to its request, so it
     * should be called once that screen has set its result.
     */
    static void giveBack(ChatActivity chat, ShadowActivity.IntentForResult request, Activity done) {
        shadowOf(chat).receiveResult(request.intent, shadowOf(done).getResultCode(), shadowOf(done).getResultIntent());
    }
}
