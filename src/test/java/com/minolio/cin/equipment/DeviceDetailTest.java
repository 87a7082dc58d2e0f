/*
 * Exercises the four pager tabs of the device detail screen and its alarm menu entry against the
 * shared backend data. page() moves the pager to a tab and takes that tab's fragment view from the
 * adapter, so every tab is reached through the pager. The first test checks the live point grids,
 * shows that polling picks up a rename in the backend after a pause and resume, and follows gauge
 * points into the chart screen. The second test walks the parts, records and info tabs, then the
 * alarm menu entry. The rename of the backend point is undone in a finally block.
 */
package com.minolio.cin.equipment;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineDataSet;
import com.minolio.cin.AppTestBase;
import com.minolio.cin.R;
import com.minolio.cin.ui.activity.AlarmRecordActivity;
import com.minolio.cin.ui.activity.DeviceDetailActivity;
import com.minolio.cin.ui.activity.InspectingActivity;
import com.minolio.cin.ui.activity.InspectingHistoryActivity;
import com.minolio.cin.ui.activity.PointMonitorActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.HashSet;
import java.util.Set;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 13: the device detail tabs (live points, point monitor, spare parts, inspection records, info) and its menu. */
public class DeviceDetailTest extends AppTestBase {

    /**
     * Sets the pager's current item before asking the adapter for that position's fragment. The
     * fragment's view is what gets returned.
     */
    private static View page(DeviceDetailActivity a, int i) {
        ViewPager vp = a.findViewById(R.id.vp_equipment);
        vp.setCurrentItem(i);
        return ((Fragment) vp.getAdapter().instantiateItem(vp, i)).getView();
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    @Test
    public void livePointsAreSplitByTypeAndAGaugeOpensItsMovingChart() throws Exception {
        login();
        // The activity is built through a controller instead of open(), so the test can pause and
        // resume it later.
        ActivityController<DeviceDetailActivity> c = Robolectric.buildActivity(DeviceDetailActivity.class,
                new Intent(context(), DeviceDetailActivity.class).putExtra(DeviceDetailActivity.DEVICE_CODE, "D001")).setup();
        DeviceDetailActivity a = c.get();
        // Both grids sit on tab 0. sz holds the switch points and mn holds the gauge points; each
        // grid is expected to have two entries.
        final GridView sz = page(a, 0).findViewById(R.id.gv_device_point_sz), mn = page(a, 0).findViewById(R.id.gv_device_point_mn);
        // The adapter is checked for null first because it is only set once the points have
        // loaded.
        waitUntil(() -> sz.getAdapter() != null && sz.getAdapter().getCount() == 2 && mn.getAdapter().getCount() == 2);
        JSONObject sw = (JSONObject) sz.getAdapter().getItem(0);
        assertEquals("P001", sw.getString("pointCode")); // 运行|$|停止|$|green|$|gray
        assertEquals("P003", ((JSONObject) mn.getAdapter().getItem(0)).getString("pointCode"));
        View cell = sz.getAdapter().getView(0, null, sz);
        // A value above zero counts as on. The icon resource and which of the two value labels is
        // visible must both follow that state.
        boolean on = sw.getIntValue("value") > 0;
        assertEquals(on ? R.mipmap.ic_on_green : R.mipmap.ic_off_gray,
                shadowOf(((ImageView) cell.findViewById(R.id.iv_switch)).getDrawable()).getCreatedFromResId());
        assertEquals(on ? View.VISIBLE : View.GONE, cell.findViewById(R.id.point_value_on).getVisibility());
        assertEquals(on ? View.GONE : View.VISIBLE, cell.findViewById(R.id.point_value_off).getVisibility());

        // The rename happens while the screen is paused, so the new name can only reach the grid
        // through a poll made after resume. Backend point 2 must be the first gauge, P003.
        c.pause(); // a paused screen polls again once it resumes
        final JSONObject point = (JSONObject) backend.data().getJSONArray("points").get(2);
        synchronized (backend) {
            point.put("name", "料筒温度 T3");
        }
        try {
            c.resume();
            waitUntil(() -> "料筒温度 T3".equals(((JSONObject) mn.getAdapter().getItem(0)).getString("name")));
        } finally {
            synchronized (backend) {
                point.put("name", "料筒温度");
            }
        }

        ((JSONObject) mn.getAdapter().getItem(1)).put("config", "压力"); // no range: the chart opens without one
        mn.performItemClick(mn.getAdapter().getView(1, null, mn), 1, 1);
        assertFalse(nextStarted(a).hasExtra(PointMonitorActivity.MAX));
        mn.performItemClick(mn.getAdapter().getView(0, null, mn), 0, 0);
        Intent next = nextStarted(a);
        assertEquals("P003", next.getStringExtra(PointMonitorActivity.POINT_CODE));
        // 300 is the upper end of P003's configured range. It travels to the chart screen as the
        // MAX extra.
        assertEquals(300f, next.getFloatExtra(PointMonitorActivity.MAX, 0), 0);
        PointMonitorActivity monitor = Robolectric.buildActivity(PointMonitorActivity.class, next).setup().get();
        final LineChart chart = monitor.findViewById(R.id.chart_point_monitor);
        // Waits for at least four polled entries, so that a change in the value has time to show.
        waitUntil(() -> chart.getData() != null && ((LineDataSet) chart.getData().getDataSetByIndex(0)).values.size() >= 4);
        Set<Float> seen = new HashSet<>();
        for (Entry e : ((LineDataSet) chart.getData().getDataSetByIndex(0)).values) seen.add(e.getY());
        // The Y values are gathered into a set. More than one distinct value means successive
        // polls returned different readings.
        assertTrue("the polled value moves", seen.size() > 1);
    }

    @Test
    public void otherTabsShowTheDevicesPartsRecordsAndInfo() throws Exception {
        DeviceDetailActivity a = EquipmentTest.open(DeviceDetailActivity.class, DeviceDetailActivity.DEVICE_CODE, "D001");
        final GridView parts = page(a, 1).findViewById(R.id.gv_SpareParts);
        // Tab 1 expects three spare parts for device D001.
        waitUntil(() -> parts.getAdapter().getCount() == 3);

        final ListView records = page(a, 2).findViewById(R.id.lv_inspecting_record);
        int n = 0;
        // The expected row count is taken from the backend: the number of configs whose equipment
        // code is D001.
        for (Object c : backend.data().getJSONArray("configs")) n += ((JSONObject) c).getString("equipmentCode").equals("D001") ? 1 : 0;
        final int configs = n;
        waitUntil(() -> records.getAdapter().getCount() == configs);
        // Each row is clicked in turn. A row with state 3 must open the inspecting screen; any
        // other state must open the history screen.
        for (int i = 0; i < configs; i++) { // running → inspect it, finished → its history
            JSONObject row = (JSONObject) records.getAdapter().getItem(i);
            records.performItemClick(records.getAdapter().getView(i, null, records), i, i);
            Intent next = nextStarted(a);
            assertEquals((row.getIntValue("state") == 3 ? InspectingActivity.class : InspectingHistoryActivity.class).getName(),
                    next.getComponent().getClassName());
            // Both target screens receive the config's code under the same key,
            // InspectingActivity.CONFIG_CODE.
            assertEquals(row.getString("code"), next.getStringExtra(InspectingActivity.CONFIG_CODE));
        }

        final View info = page(a, 3);
        // The info tab fills in after its load, so the test waits for the name before reading the
        // other fields.
        waitUntil(() -> "注塑机 A1".equals(text(info, R.id.tv_device_name)));
        assertEquals("SN-HX800-0001", text(info, R.id.tv_device_serial_num));
        assertEquals("3年", text(info, R.id.tv_device_warranty));

        shadowOf(a).clickMenuItem(R.id.action_alarm);
        Intent next = nextStarted(a);
        assertEquals(AlarmRecordActivity.class.getName(), next.getComponent().getClassName());
        // The alarm screen gets the same device code, under the key the detail screen itself uses.
        assertEquals("D001", next.getStringExtra(DeviceDetailActivity.DEVICE_CODE));
    }
}
