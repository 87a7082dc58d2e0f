/*
 * Calls the account, equipment and upload interfaces directly, with no screen involved, and
 * compares each answer with the back end's own data read through backend.data(). Each test logs in
 * first because the calls carry the stored token; two tests then store an unknown token and expect
 * code 10001. The upload test counts an order's dialogue before and after, so it depends on each
 * upload appending to that same list, in call order.
 */
package com.minolio.cin.account;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.minolio.cin.AppTestBase;
import com.minolio.cin.business.impl.AccountImpl;
import com.minolio.cin.business.impl.EquipmentImpl;
import com.minolio.cin.business.impl.UploadImpl;
import com.minolio.cin.constant.Config;
import com.minolio.cin.tools.ToolPrefs;

import org.junit.Test;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;

/** Job 22: the interfaces' calls that no screen makes yet. */
public class InterfaceCallsTest extends AppTestBase {

    @Test
    public void userInfoNeedsAKnownToken() {
        login();
        JSONObject answer = new AccountImpl().getUserInfo();
        assertEquals(1, answer.getIntValue("code"));
        // The first user in the back end's list is taken as the admin that login() used, so its
        // fields are what getUserInfo must echo.
        JSONObject admin = (JSONObject) backend.data().getJSONArray("users").get(0);
        for (String key : new String[]{"code", "name", "loginName", "phone", "email"}) {
            assertEquals(admin.getString(key), answer.getJSONObject("user").getString(key));
        }
        // An unknown token must be refused with code 10001 instead of answered with a user.
        ToolPrefs.put(context(), Config.TOKEN, "unknown");
        assertEquals(10001, new AccountImpl().getUserInfo().getIntValue("code"));
    }

    @Test
    public void agencyWorkOrdersArePagedNewestFirst() {
        login();
        List<JSONObject> open = new ArrayList<>();
        // Expected order: status-0 orders only, newest createTime first, which is the order the
        // pages must follow.
        for (Object o : backend.data().getJSONArray("orders")) {
            if (((JSONObject) o).getIntValue("orderStatus") == 0) open.add((JSONObject) o);
        }
        open.sort((a, b) -> Long.compare(b.getLongValue("createTime"), a.getLongValue("createTime")));
        EquipmentImpl equipment = new EquipmentImpl();
        // Pages of size 1, so page index must hold open[index - 1]; the loop goes one past the end
        // to check that an empty page still reports the full total, e.g. with 3 open orders pages
        // 1 to 3 hold one each, page 4 holds none, and total is 3 throughout.
        for (int index = 1; index <= open.size() + 1; index++) {
            JSONObject page = equipment.getAgencyWorkOrderList(index, 1);
            assertEquals(open.size(), page.getIntValue("total"));
            JSONArray list = page.getJSONArray("list");
            assertEquals(index <= open.size() ? 1 : 0, list.size());
            if (index <= open.size()) {
                assertEquals(open.get(index - 1).getString("code"), list.getJSONObject(0).getString("code"));
            }
        }
        // This check assumes no more than 20 open orders, so that one page of 20 holds them all.
        assertEquals(open.size(), equipment.getAgencyWorkOrderList(1, 20).getJSONArray("list").size());
    }

    /**
     * Writes the content into the app's cache directory so the upload sends a real file whose
     * bytes can be fetched back and compared.
     */
    private static File file(String name, String content) throws Exception {
        File f = new File(context().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(f)) {
            out.write(content.getBytes(StandardCharsets.UTF_8));
        }
        return f;
    }

    /**
     * Reads the whole body at the URL, 1024 bytes at a time, and decodes it as UTF-8.
     */
    private static String fetch(String url) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (InputStream in = new URL(url).openStream()) {
            byte[] b = new byte[1024];
            for (int n; (n = in.read(b)) != -1; ) out.write(b, 0, n);
        }
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }

    @Test
    public void everyUploadIsRecordedOnTheOrder() throws Exception {
        login();
        JSONObject order = null;
        for (Object o : backend.data().getJSONArray("orders")) {
            if (order == null && ((JSONObject) o).getIntValue("orderStatus") == 2) order = (JSONObject) o;
        }
        String code = order.getString("code");
        // An order with no messages may have no dialogue array at all, counted as 0.
        int before = order.getJSONArray("dialogue") == null ? 0 : order.getJSONArray("dialogue").size();
        UploadImpl upload = new UploadImpl();
        assertEquals(1, upload.uploadText(code, "t4 text").getIntValue("code"));
        assertEquals(1, upload.uploadFile(code, Config.FILE_PICTURE, file("a.jpg", "picture A")).getIntValue("code"));
        // The voice and video calls pass names only, with no file, yet each still records a
        // message under that name.
        assertEquals(1, upload.uploadFile(code, Config.FILE_VOICE, "v.amr").getIntValue("code"));
        assertEquals(1, upload.uploadFileNames(code, Config.FILE_VIDEO, Arrays.asList("m1.mp4", "m2.mp4")).getIntValue("code"));
        // Five calls add seven messages, because the two-name and two-file calls each add one
        // message per item, in list order.
        assertEquals(1, upload.uploadFiles(code, Config.FILE_PICTURE,
                Arrays.asList(file("b.jpg", "picture B"), file("c.png", "picture C"))).getIntValue("code"));

        // order is the live object inside the back end's data, so reading its dialogue again sees
        // the messages just appended.
        JSONArray said = order.getJSONArray("dialogue");
        assertEquals(before + 7, said.size());
        // Each row is msgType, the field holding the payload, and its value; the text call expects
        // type 1, picture uploads 2, the voice upload 3 and the video names 4.
        String[][] expected = {{"1", "content", "t4 text"}, {"2", "fileName", "a.jpg"}, {"3", "fileName", "v.amr"},
                {"4", "fileName", "m1.mp4"}, {"4", "fileName", "m2.mp4"}, {"2", "fileName", "b.jpg"}, {"2", "fileName", "c.png"}};
        for (int i = 0; i < expected.length; i++) {
            JSONObject m = said.getJSONObject(before + i);
            assertEquals(expected[i][0], m.getString("msgType"));
            assertEquals(expected[i][2], m.getString(expected[i][1]));
            // Every message is credited to U001, the code of the admin who logged in.
            assertEquals("U001", m.getString("user"));
        }
        // Only uploads that sent a file carry content: their URLs serve back the exact bytes
        // file() wrote.
        assertEquals("picture A", fetch(said.getJSONObject(before + 1).getString("url")));
        assertEquals("picture C", fetch(said.getJSONObject(before + 6).getString("url")));

        ToolPrefs.put(context(), Config.TOKEN, "unknown");
        // A refused upload must leave the dialogue at the count it had before.
        assertEquals(10001, upload.uploadText(code, "lost").getIntValue("code"));
        assertEquals(before + 7, order.getJSONArray("dialogue").size());
    }
}
