/*
 * Drives ChatActivity for an order and checks each kind of message: text, a picture, a held voice
 * note and a video chosen through ImageGridActivity. Each must show as the last row and be
 * recorded on the order at the back end. A failing record must show the back end's message as a
 * toast. Videos is registered as the "media" provider so the video picker finds exactly one file.
 * The order, chat and picker steps go through firstHandlingOrder, chat, lastSaid, lastRow, pick,
 * jpeg, follow and giveBack from OrderTestBase.
 */
package com.minolio.cin.order;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.minolio.cin.R;
import com.minolio.cin.chat.video.ImageGridActivity;
import com.minolio.cin.constant.Config;
import com.minolio.cin.ui.activity.ChatActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 6: the order chat shows what is sent and records it on the order at the back end. */
public class ChatTest extends OrderTestBase {

    /** The device's MediaStore, holding one video. */
    public static class Videos extends ContentProvider {
        /**
         * Set by the test before the provider is registered; every returned row points at this
         * file.
         */
        static String path;

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            // The cursor's columns are the caller's projection, so the five values fill them in
            // that order. MatrixCursor.addRow throws if the projection does not have exactly five
            // columns.
            MatrixCursor cursor = new MatrixCursor(projection);
            cursor.addRow(new Object[]{7, "clip", path, 4200, 8});
            return cursor;
        }

        @Override public boolean onCreate() { return true; }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    @Before
    public void setUp() {
        // Each test starts logged in.
        login();
    }

    @Test
    public void textAndPicturesAreShownAndRecorded() throws Exception {
        final JSONObject order = firstHandlingOrder();
        ChatActivity chat = chat(order);
        ListView list = (ListView) chat.findViewById(R.id.ecml_message_list);
        int rows = list.getAdapter().getCount();
        chat.findViewById(R.id.iv_send).performClick(); // nothing typed: nothing sent
        shadowOf(Looper.getMainLooper()).idle();
        // An unchanged row count shows the empty input was ignored.
        assertEquals(rows, list.getAdapter().getCount());

        ((EditText) chat.findViewById(R.id.et_input)).setText("压力已复位");
        chat.findViewById(R.id.iv_send).performClick();
        // lastSaid reads the order's newest record at the back end, so this waits for the send to
        // be recorded there.
        waitUntil(() -> "压力已复位".equals(lastSaid(order).getString("content")));
        assertEquals(Config.FILE_TEXT, lastSaid(order).getString("msgType"));
        assertTrue(lastRow(chat).endsWith("压力已复位"));
        // The input box is emptied after a successful send.
        assertEquals("", ((EditText) chat.findViewById(R.id.et_input)).getText().toString());

        chat.findViewById(R.id.llyt_more_picture).performClick();
        pick(chat, jpeg("chat_picture"));
        waitUntil(() -> Config.FILE_PICTURE.equals(lastSaid(order).getString("msgType")));
        // The picture is uploaded before it is recorded, so its url points under the backend's
        // files/ path.
        assertTrue(lastSaid(order).getString("url").startsWith(backend.baseUrl() + "files/"));
        // The row text ends with "[picture] " and the shown file's path, which the regex cuts out.
        File shown = new File(lastRow(chat).replaceFirst(".*\\[picture\\] ", ""));
        assertTrue(shown.isFile() && shown.length() <= 100 * 1024); // the compressed copy of the picked one
    }

    @Test
    public void heldVoiceAndAChosenVideoAreRecorded() throws Exception {
        final JSONObject order = firstHandlingOrder();
        ChatActivity chat = chat(order);
        View talk = chat.findViewById(R.id.btn_voice);
        chat.findViewById(R.id.iv_voice_and_keyboard).performClick();
        assertEquals(View.VISIBLE, talk.getVisibility());
        // Down, three seconds of simulated time, then up gives a held voice note of 3 seconds, as
        // the row's 3" shows.
        talk.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        talk.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        waitUntil(() -> Config.FILE_VOICE.equals(lastSaid(order).getString("msgType")));
        assertTrue(lastRow(chat).endsWith("[voice] 3\""));

        File video = new File(context().getCacheDir(), "clip.mp4");
        try (FileOutputStream out = new FileOutputStream(video)) {
            out.write(new byte[]{0, 0, 0, 8, 'f', 't', 'y', 'p'});
        }
        Videos.path = video.getAbsolutePath();
        // Registered under the authority "media", so the picker's query reaches Videos.
        Robolectric.setupContentProvider(Videos.class, "media");
        chat.findViewById(R.id.llyt_more_video).performClick();
        // The picker is started for a result: follow builds it from that request, and giveBack
        // returns its result to the chat.
        ShadowActivity.IntentForResult request = shadowOf(chat).getNextStartedActivityForResult();
        ImageGridActivity grid = follow(request, ImageGridActivity.class);
        final GridView videos = (GridView) grid.findViewById(R.id.gv_image_grid);
        waitUntil(() -> videos.getAdapter().getCount() == 1);
        // Item 0 is the only video the provider lists.
        videos.performItemClick(null, 0, 0);
        giveBack(chat, request, grid);
        waitUntil(() -> Config.FILE_VIDEO.equals(lastSaid(order).getString("msgType")));
        assertEquals("clip.mp4", lastSaid(order).getString("fileName"));
        assertTrue(lastRow(chat).endsWith("[video] 4\" " + video.getAbsolutePath()));
    }

    @Test
    public void aFailedRecordIsReported() throws Exception {
        // An order code the back end does not know, so recording the message fails.
        ChatActivity chat = chat(new JSONObject().fluentPut("code", "NO_SUCH").fluentPut("emGroupId", "group_x"));
        ((EditText) chat.findViewById(R.id.et_input)).setText("hello");
        chat.findViewById(R.id.iv_send).performClick();
        waitUntil(() -> "参数异常".equals(ShadowToast.getTextOfLatestToast()));
    }
}
