/*
 * Tests the equipment list page of the main screen and holds helpers that the other equipment
 * tests import. devices() gives the backend's device array as a list. rows() counts adapter rows
 * without footers, and canLoadMore() reads the list's paging flag. open() and mainPage() log in,
 * then start a screen or select a page in the main navigation. The tests type a key into the
 * search view, wait for the list to settle, page to the end and refresh, reading rows back by
 * their code.
 */
package com.minolio.cin.equipment;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.minolio.cin.AppTestBase;
import com.minolio.cin.R;
import com.minolio.cin.ui.activity.DeviceDetailActivity;
import com.minolio.cin.ui.activity.MainActivity;
import com.minolio.cin.ui.fragment.EquipmentFragment;

import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/** Job 12: the equipment list in MainActivity (search key, paging and its end, refresh, open details). */
public class EquipmentTest extends AppTestBase {

    /**
     * The cast goes through List<?> because a fastjson JSONArray is a List<Object> and cannot be
     * cast straight to List<JSONObject>.
     */
    @SuppressWarnings("unchecked")
    static List<JSONObject> devices() {
        return (List<JSONObject>) (List<?>) backend.data().getJSONArray("devices");
    }

    static int rows(ListView lv) {
        // Footer views are left out so a load-more footer is not counted as a row. A list with no
        // adapter yet counts as 0 rows.
        return lv.getAdapter() == null ? 0 : lv.getAdapter().getCount() - lv.getFooterViewsCount();
    }

    static boolean canLoadMore(ListView lv) {
        // Reads the list's private field by reflection. The field name must match the list class
        // exactly, or the lookup fails.
        return ReflectionHelpers.getField(lv, "canLoadMore");
    }

    /** Logs in and starts screen with one string extra. */
    static <T extends android.app.Activity> T open(Class<T> screen, String key, String value) {
        login();
        android.os.Bundle b = new android.os.Bundle();
        b.putString(key, value);
        return start(screen, b);
    }

    static View mainPage(int position) {
        login();
        MainActivity main = start(MainActivity.class, null);
        ListView nav = main.findViewById(R.id.lv_main_nav);
        // The navigation list must already be laid out for getChildAt(position) to return the
        // entry. The page's fragment is then looked up by the position written as a tag.
        nav.performItemClick(nav.getChildAt(position), position, position);
        return main.getSupportFragmentManager().findFragmentByTag(String.valueOf(position)).getView();
    }

    private static void search(View page, String key) {
        // Child 0 of the search view is taken to be the text field and child 1 the button that
        // starts the search.
        ViewGroup sv = page.findViewById(R.id.sv_equipment);
        ((EditText) sv.getChildAt(0)).setText(key);
        sv.getChildAt(1).performClick();
    }

    /** Devices "T3 paging n" (only these tests read them), added until n of them exist. */
    private static void pagingDevices(int n) {
        synchronized (backend) {
            // Each code is checked as a quoted string in the whole data. The quotes stop "T3P1"
            // from matching inside "T3P13", and existing devices are never added twice.
            for (int i = 1; i <= n; i++)
                if (!backend.data().toJSONString().contains("\"T3P" + i + "\""))
                    devices().add(new JSONObject().fluentPut("code", "T3P" + i).fluentPut("name", "T3 paging " + i)
                            .fluentPut("model", "M").fluentPut("brand", "B").fluentPut("state", 1).fluentPut("imageUrl", ""));
        }
    }

    @Test
    public void searchFiltersTheListAndAnItemOpensItsDevice() throws Exception {
        View page = mainPage(2);
        final ListView lv = page.findViewById(R.id.lv_equipment);
        // Lets the first unfiltered load finish before a key is set.
        waitUntil(() -> rows(lv) > 0);
        search(page, "hx-800"); // the model of D001, in another case
        // Besides the single D001 row, the search result must also end paging.
        waitUntil(() -> rows(lv) == 1 && "D001".equals(code(lv, 0)));
        assertFalse(canLoadMore(lv));
        lv.performItemClick(lv.getChildAt(0), 0, 0);
        Intent next = nextStarted((MainActivity) page.getContext());
        assertEquals(DeviceDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("D001", next.getStringExtra(DeviceDetailActivity.DEVICE_CODE));

        search(page, "no such device");
        final ViewGroup state = page.findViewById(R.id.sl_equipment);
        // Child 1 of the state layout is the empty view.
        waitUntil(() -> state.getChildAt(1).getVisibility() == View.VISIBLE); // loading, empty, error, content
        // While the empty state shows, the refresh layout that holds the list is hidden.
        assertEquals(View.GONE, page.findViewById(R.id.srl_equipment).getVisibility());
    }

    @Test
    public void pagesLoadUntilTheTotalAndRefreshKeepsTheKey() throws Exception {
        // 13 devices fill the first page (10 or more rows) and need one more page to reach the
        // total.
        pagingDevices(13);
        View page = mainPage(2);
        final ListView lv = page.findViewById(R.id.lv_equipment);
        waitUntil(() -> rows(lv) > 0);
        search(page, "T3 paging");
        // T3P1 at row 0 shows the search result has replaced the unfiltered list.
        waitUntil(() -> rows(lv) >= 10 && "T3P1".equals(code(lv, 0)));
        lv.setSelection(rows(lv) - 1); // the last row comes into view: the next page is asked for
        waitUntil(() -> rows(lv) == 13 && !canLoadMore(lv));
        // Row 12 is the 13th and last device, so no row was lost or repeated between pages.
        assertEquals("T3P13", code(lv, 12));

        // A 14th matching device is added before the refresh, so the reload can reach a different
        // total than before.
        pagingDevices(14);
        ((EquipmentFragment) ((MainActivity) page.getContext()).getSupportFragmentManager().findFragmentByTag("2")).onRefresh();
        waitUntil(() -> rows(lv) == 10 || rows(lv) == 14); // page 1 replaces the list (the list may then load page 2)
        // T3P1 still at the top shows the refresh started again from page 1 with the search key
        // still applied.
        assertEquals("T3P1", code(lv, 0));
    }

    private static String code(ListView lv, int i) {
        return ((JSONObject) lv.getAdapter().getItem(i)).getString("code");
    }
}
