/*
 * Drives the alarm list screens against the shared backend data. It seeds 23 alarms for one
 * device, then opens either the per-device screen or the all-devices page of the main screen. Each
 * test scrolls to the last row so the next page loads, then uses the drop-down filter to narrow
 * the rows. The helpers find the filter's list menus by walking the view tree, tap a column title
 * and then a row, and read list rows back as JSON objects from the adapter. Both tests call
 * seedAlarms first, so the alarms are in the backend before any screen loads.
 */
package com.minolio.cin.equipment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.baiiu.filter.DropDownMenu;
import com.baiiu.filter.typeview.SingleListView;
import com.minolio.cin.AppTestBase;
import com.minolio.cin.R;
import com.minolio.cin.model.DropMenuModel;
import com.minolio.cin.ui.activity.AlarmRecordActivity;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import static com.minolio.cin.equipment.EquipmentTest.canLoadMore;
import static com.minolio.cin.equipment.EquipmentTest.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Job 14: alarm records of one device (AlarmRecordActivity) and of all devices (AlarmRecordFragment). */
public class AlarmRecordTest extends AppTestBase {

    /** 23 alarms of device T3A01 (read only by these tests), level and type both i % 3 + 1. */
    private static void seedAlarms() {
        // The backend data is edited under its lock, as the other tests here do. The contains
        // check on the serialized array makes seeding run once, so whichever test runs second adds
        // nothing.
        synchronized (backend) {
            JSONArray alarms = backend.data().getJSONArray("alarms");
            if (alarms.toJSONString().contains("T3A01")) return;
            // Level and type are equal for every seeded alarm and cycle through 1, 2, 3. For
            // example, i = 0 gives 1 and i = 2 gives 3.
            for (int i = 0; i < 23; i++)
                alarms.add(new JSONObject().fluentPut("code", "T3A" + i).fluentPut("equipmentCode", "T3A01").fluentPut("faultCode", "E-" + i)
                        .fluentPut("description", "T3").fluentPut("level", i % 3 + 1).fluentPut("type", i % 3 + 1)
                        .fluentPut("createTime", 1700000000000L + i));
        }
    }

    /**
     * Collects every SingleListView in depth-first child order. The filter helper takes the col-th
     * list found as column col's menu, so it assumes the menus appear in the tree in the same
     * order as their titles.
     */
    private static List<SingleListView> menus(View v, List<SingleListView> into) {
        if (v instanceof SingleListView) into.add((SingleListView) v);
        else if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) menus(((ViewGroup) v).getChildAt(i), into);
        return into;
    }

    /** Taps column col's title, then its row; gives the column's title. */
    private static String filter(DropDownMenu ddm, int col, int row) {
        // The first child of the menu is taken to be the title bar, with one title TextView per
        // column, in column order.
        TextView title = (TextView) ((ViewGroup) ddm.getChildAt(0)).getChildAt(col);
        title.performClick();
        SingleListView menu = menus(ddm, new ArrayList<SingleListView>()).get(col);
        // The row view is built from the adapter, so the click works even if the list has not been
        // laid out. Position and id are both passed as row.
        menu.performItemClick(menu.getAdapter().getView(row, null, menu), row, row);
        // Picking a row must close the menu. The title is read afterwards, so it shows the label
        // of the picked row.
        assertTrue(ddm.isClosed());
        return title.getText().toString();
    }

    private static JSONObject row(ListView lv, int i) {
        return (JSONObject) lv.getAdapter().getItem(i);
    }

    @Test
    public void oneDevicesAlarmsArePagedAndFilteredByLevelAndType() throws Exception {
        seedAlarms();
        AlarmRecordActivity a = EquipmentTest.open(AlarmRecordActivity.class, "DEVICE_CODE", "T3A01");
        final ListView lv = a.findViewById(R.id.lv_alarm);
        DropDownMenu ddm = a.findViewById(R.id.ddm_alarm);
        // Waits for the first page, which has 20 or more rows. With 23 alarms, the rest can only
        // come from a later page.
        waitUntil(() -> rows(lv) >= 20);
        lv.setSelection(rows(lv) - 1); // the last row comes into view: the next page is asked for
        // Exactly 23 rows with canLoadMore off means the list stopped at the device's total and
        // did not ask for more pages.
        waitUntil(() -> rows(lv) == 23 && !canLoadMore(lv));

        assertTrue(filter(ddm, 0, 3).startsWith("紧急")); // level 3
        waitUntil(() -> rows(lv) == 7);
        // Level 3 falls on i % 3 == 2, which is i = 2, 5, 8, 11, 14, 17 and 20. That gives the 7
        // rows.
        for (int i = 0; i < 7; i++) assertEquals(3, row(lv, i).getIntValue("level"));
        // Level equals type in every seeded alarm, so asking for level 3 together with type 1 can
        // match none of them.
        filter(ddm, 1, 1); // and type 1: none
        final ViewGroup state = a.findViewById(R.id.mFilterContentView);
        // Child 1 of the state layout is the empty view, which becomes visible when no rows match.
        waitUntil(() -> state.getChildAt(1).getVisibility() == View.VISIBLE); // loading, empty, error, content
    }

    @Test
    public void allDevicesAlarmsArePagedAndFilteredByDevice() throws Exception {
        seedAlarms();
        // Nav entry 5 of the main screen is the alarm page that lists alarms of all devices.
        View page = EquipmentTest.mainPage(5);
        final ListView lv = page.findViewById(R.id.lv_alarm);
        DropDownMenu ddm = page.findViewById(R.id.ddm_alarm);
        waitUntil(() -> rows(lv) >= 20);
        lv.setSelection(rows(lv) - 1);
        // The expected count is read from the backend. It therefore includes the 23 seeded alarms
        // plus every other alarm in the data.
        waitUntil(() -> rows(lv) == backend.data().getJSONArray("alarms").size() && !canLoadMore(lv));

        SingleListView devices = menus(ddm, new ArrayList<SingleListView>()).get(0);
        // Besides the one "all" entry, the device menu has one row for each backend device, in the
        // order the loop below searches.
        assertEquals(1 + EquipmentTest.devices().size(), devices.getAdapter().getCount()); // 全部 + each device
        // The search starts at 1 to skip the "all" entry and stops at the row whose code is D002.
        int d002 = 1;
        while (!"D002".equals(((DropMenuModel) devices.getAdapter().getItem(d002)).getCode())) d002++;
        filter(ddm, 0, d002);
        // The backend data is expected to hold exactly 2 alarms of D002.
        waitUntil(() -> rows(lv) == 2);
        for (int i = 0; i < 2; i++) assertEquals("D002", row(lv, i).getString("equipmentCode"));
        // Each alarm row carries a nested equipment object, so the list can show the device's name
        // beside the alarm.
        assertEquals("空压机 B2", row(lv, 0).getJSONObject("equipment").getString("name"));
    }
}
