/*
 * Walks the inspection screen page by page against the backend's configs. Each item must be
 * answered before "next" saves it. The saved item is then read back from the backend config, and
 * the last save finishes the config and closes the screen. The helpers reach pager fragments,
 * click "next" after idling the main looper and clearing toasts, and answer the image picker with
 * a freshly written PNG. The first test works on a fresh copy of config C001, the second shows a
 * save being refused for a finished config, and the third checks the text of the history list.
 */
package com.minolio.cin.equipment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.minolio.cin.AppTestBase;
import com.minolio.cin.R;
import com.minolio.cin.ui.activity.InspectingActivity;
import com.minolio.cin.ui.activity.InspectingDetailActivity;
import com.minolio.cin.ui.activity.InspectingHistoryActivity;
import com.minolio.cin.ui.fragment.InspectingFragment;

import io.github.lijunguan.imgselector.AlbumConfig;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 18: inspecting a config item by item, its detail menu; job 19: a finished inspection's history. */
public class InspectingTest extends AppTestBase {
    /**
     * Counts the copies made. Each copy gets a new code and a beginDate one step later, and the
     * count is kept across tests in the same JVM.
     */
    private static int copies;

    /**
     * A linear search by code over the backend's configs. It returns null when no config has that
     * code.
     */
    static JSONObject config(String code) {
        for (Object c : backend.data().getJSONArray("configs"))
            if (code.equals(((JSONObject) c).getString("code"))) return (JSONObject) c;
        return null;
    }

    private static InspectingActivity open(String code) throws Exception {
        final InspectingActivity a = EquipmentTest.open(InspectingActivity.class, InspectingActivity.CONFIG_CODE, code);
        // The pager's adapter is set only once the config has loaded, so pages can be reached only
        // after this wait.
        waitUntil(() -> pager(a).getAdapter() != null);
        return a;
    }

    private static ViewPager pager(Activity a) {
        return a.findViewById(R.id.vp_inspecting);
    }

    /**
     * Returns page i's fragment view, taken from the pager adapter. The fragment must already have
     * been created for its view to exist.
     */
    private static View page(Activity a, int i) {
        return ((android.support.v4.app.Fragment) pager(a).getAdapter().instantiateItem(pager(a), i)).getView();
    }

    private static void next(Activity a) {
        shadowOf(Looper.getMainLooper()).idle(); // the debounced click needs an idle between two clicks
        // The toast record is cleared, so a later check of the latest toast can only see a toast
        // from this click.
        ShadowToast.reset();
        a.findViewById(R.id.btn_inspecting_next).performClick();
    }

    private static void nextRefused(Activity a) {
        next(a);
        // A refused click must show the "complete the information" toast.
        assertEquals(a.getString(R.string.inspecting_perfect_info), ShadowToast.getTextOfLatestToast());
    }

    /** Picks a new PNG for the item of page i; gives that page's fragment. */
    private static InspectingFragment attach(Activity a, int i) throws Exception {
        GridView pics = page(a, i).findViewById(R.id.gv_pic);
        // The last cell of the grid is the add cell, which opens the image picker.
        int add = pics.getAdapter().getCount() - 1;
        pics.performItemClick(pics.getAdapter().getView(add, null, pics), add, add);
        // The nanoTime suffix gives every attached file its own name, so repeated attaches do not
        // overwrite each other.
        File file = new File(a.getCacheDir(), "t3-" + System.nanoTime() + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // An 8 by 8 ARGB bitmap, compressed at quality 100, gives a real PNG file on disk.
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ArrayList<String> picked = new ArrayList<>();
        picked.add(file.getPath());
        // Answers the picker request that the click started, using the "selected_result" list of
        // paths as the result.
        shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("selected_result", picked));
        return (InspectingFragment) pager(a).getAdapter().instantiateItem(pager(a), i);
    }

    private static JSONObject savedUpTo(final Activity a, JSONObject c, final int index) throws Exception {
        // After the pager moves to index, the backend's currentIndex must match it. The item saved
        // is the one before: index 1 means workItems[0].
        waitUntil(() -> pager(a).getCurrentItem() == index);
        assertEquals(index, c.getIntValue("currentIndex"));
        return c.getJSONArray("workItems").getJSONObject(index - 1);
    }

    private static boolean checked(JSONObject item, int option) {
        // selectContents is stored as a JSON string, so it is parsed again for each check.
        return JSON.parseArray(item.getString("selectContents")).getJSONObject(option).getBooleanValue("checked");
    }

    @Test
    public void eachItemIsCheckedAndSavedAndTheLastOneCloses() throws Exception {
        JSONObject c;
        synchronized (backend) { // a fresh running copy of C001 (checkboxes, radio, text), the newest of D001
            // The round trip through a JSON string makes a deep copy, so editing c leaves C001
            // itself unchanged.
            c = JSON.parseObject(config("C001").toJSONString());
            // The copy gets a new code and a later beginDate, which makes it the newest config of
            // D001.
            c.fluentPut("code", "T3C" + (++copies)).fluentPut("beginDate", c.getLongValue("beginDate") + copies);
            backend.data().getJSONArray("configs").add(c);
        }
        final InspectingActivity a = open(c.getString("code"));
        View previous = a.findViewById(R.id.btn_inspecting_previous);
        // The previous button is hidden on the first item.
        assertEquals(View.GONE, previous.getVisibility());
        shadowOf(a).clickMenuItem(R.id.action_detail);
        // The detail screen is built from the intent the menu click started, and it shows the
        // config's title and period.
        Activity detail = Robolectric.buildActivity(InspectingDetailActivity.class, nextStarted(a)).setup().get();
        assertEquals("注塑机日常巡检", ((EditText) detail.findViewById(R.id.et_inspecting_title)).getText().toString());
        assertEquals("7天", ((EditText) detail.findViewById(R.id.et_inspecting_period)).getText().toString());

        nextRefused(a); // checkboxes: one at least, with a remark and a picture
        ((ViewGroup) page(a, 0).findViewById(R.id.llyt_multiple)).getChildAt(1).performClick();
        ((EditText) page(a, 0).findViewById(R.id.et_remark)).setText("护罩有裂纹");
        attach(a, 0);
        next(a);
        JSONObject item = savedUpTo(a, c, 1);
        // Only option 1 is saved as checked, together with the remark and the one attached file.
        assertTrue(checked(item, 1));
        assertFalse(checked(item, 0));
        assertEquals("护罩有裂纹", item.getString("remark"));
        assertEquals(1, item.getJSONArray("files").size());

        previous.performClick(); // back without saving; next saves that item again
        assertEquals(0, pager(a).getCurrentItem());
        assertEquals(View.GONE, previous.getVisibility());
        GridView pics = page(a, 0).findViewById(R.id.gv_pic); // its one picture leaves two to pick
        pics.performItemClick(pics.getAdapter().getView(1, null, pics), 1, 1);
        // Clicking cell 1 opens the picker, which means cell 1 is the add cell, after the one
        // saved picture.
        assertEquals(2, ((AlbumConfig) shadowOf(a).getNextStartedActivityForResult().intent.getSerializableExtra("albumConfig")).maxCount);
        next(a);
        // Saving the same item again leaves currentIndex at 1.
        savedUpTo(a, c, 1);

        nextRefused(a); // radio: one option
        ((ViewGroup) page(a, 1).findViewById(R.id.rg_radio)).getChildAt(2).performClick();
        next(a);
        assertTrue(checked(savedUpTo(a, c, 2), 2));
        // On the last item, the next button shows the commit text.
        assertEquals(a.getString(R.string.inspecting_commit), ((TextView) a.findViewById(R.id.btn_inspecting_next)).getText().toString());

        nextRefused(a); // text, the last item: saving it ends the inspection and closes the screen
        ((EditText) page(a, 2).findViewById(R.id.et_text)).setText("215");
        next(a);
        waitUntil(a::isFinishing);
        // The text answer is saved as the result of the third work item.
        assertEquals("215", c.getJSONArray("workItems").getJSONObject(2).getString("result"));
        // The config moves from state 3 (running) to state 2, the finished state the other tests
        // treat as done.
        assertEquals(2, c.getIntValue("state"));
        assertEquals(4, c.getJSONArray("results").size());
    }

    @Test
    public void aFinishedConfigRefusesTheSaveAndTheScreenStays() throws Exception {
        // C002 is already finished, so the backend refuses the save.
        InspectingActivity a = open("C002"); // state 2: its last item is shown, with its answer "208"
        // A new picture is attached, so the save has something pending for the retry.
        InspectingFragment item = attach(a, 2);
        next(a);
        // The toast carries the backend's error message.
        waitUntil(() -> "其他异常".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(a.isFinishing());
        assertEquals(1, item.getImagesPath().size()); // kept for the retry

    }

    @Test
    public void historyShowsEachItemsCheckedOptionsOrTextAndRemark() throws Exception {
        final ListView lv = EquipmentTest.open(InspectingHistoryActivity.class, InspectingHistoryActivity.CONFIG_CODE, "C002")
                .findViewById(R.id.lv_inspec_history);
        // C002 has three work items.
        waitUntil(() -> lv.getAdapter().getCount() == 3);
        // Checkbox results are joined with ", ", the radio shows its picked option, and the text
        // item shows its answer. An item with no remark shows only the label.
        String[][] shown = {{"外观检查", "结果：机身清洁, 安全门有效", "备注：防护罩有划痕"}, {"油位", "结果：正常", "备注："}, {"料筒温度读数", "结果：208", "备注："}};
        int[] ids = {R.id.tv_history_name, R.id.tv_history_result, R.id.tv_history_remark};
        for (int i = 0; i < 3; i++)
            for (int j = 0; j < 3; j++)
                assertEquals(shown[i][j], ((TextView) lv.getAdapter().getView(i, null, lv).findViewById(ids[j])).getText().toString());
    }
}
