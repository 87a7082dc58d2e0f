/*
 * Checks the monitor page against the back end's "lines" data. There is one pager tab per line,
 * titled with its name. Each tab's list has the line's header in row 0 and the line's equipment
 * codes in back-end order after it. Clicking the first equipment row must start
 * DeviceDetailActivity with that equipment's code.
 */
package com.minolio.cin.main;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.minolio.cin.AppTestBase;
import com.minolio.cin.R;
import com.minolio.cin.ui.activity.DeviceDetailActivity;
import com.minolio.cin.ui.activity.MainActivity;

import org.junit.Test;

import static com.minolio.cin.main.MainTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Job 15: one tab per production line, the line's header and equipment, equipment → device detail. */
public class MonitorTest extends AppTestBase {

    @Test
    public void eachLineShowsItsHeaderAndEquipment() throws Exception {
        login();
        MainActivity main = start(MainActivity.class, null);
        Fragment monitor = MainTest.page(main, 3);
        final JSONArray lines = backend.data().getJSONArray("lines");
        final ViewPager pager = monitor.getView().findViewById(R.id.vp_monitor);
        // The adapter may still be null before the lines arrive, hence the null check before
        // counting.
        waitUntil(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == lines.size());
        for (int i = 0; i < lines.size(); i++) {
            final JSONObject line = lines.getJSONObject(i);
            assertEquals(line.getString("name"), pager.getAdapter().getPageTitle(i));
            ListView lv = MainTest.tab(monitor, R.id.vp_monitor, i).getView().findViewById(R.id.lv_production);
            final View header = lv.getAdapter().getView(0, null, lv);
            // The header's fields are filled when the line's data arrives, so the name is waited
            // for before the other fields are read.
            waitUntil(() -> line.getString("name").equals(text(header, R.id.tv_production_line_name)));
            assertEquals(main.getString(R.string.production_line_code, line.getString("code")), text(header, R.id.tv_production_line_code));
            // A currentState of 1 shows the worked text; any other value shows the stop text.
            assertEquals(main.getString(line.getIntValue("currentState") == 1 ? R.string.worked : R.string.stop),
                    text(header, R.id.tv_production_line_status));
            assertTrue(text(header, R.id.tv_production_line_total).endsWith(line.getString("valueUnit")));
            JSONArray equipment = line.getJSONArray("equipments");
            // The header takes one row, so a line with 4 equipment codes gives 5 rows.
            assertEquals(equipment.size(), lv.getAdapter().getCount() - 1);
            for (int p = 1; p < lv.getAdapter().getCount(); p++) {
                assertEquals(equipment.getString(p - 1), ((JSONObject) lv.getItemAtPosition(p)).getString("code"));
            }
            // Position 1 is the first equipment row, which is equipment index 0.
            lv.performItemClick(lv.getAdapter().getView(1, null, lv), 1, 1);
            Intent detail = nextStarted(main);
            assertEquals(DeviceDetailActivity.class.getName(), detail.getComponent().getClassName());
            assertEquals(equipment.getString(0), detail.getStringExtra(DeviceDetailActivity.DEVICE_CODE));
        }
    }
}
