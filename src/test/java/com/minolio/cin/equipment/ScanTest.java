/*
 * Feeds scanned text straight into the scan screen's success callback, then picks a row in the
 * choice dialog it shows. "Inspect" opens the device's running config, its history when only
 * finished configs exist, or shows a toast when it has none. "Details" opens the device screen on
 * tab 3. Cancelling the dialog lets scanning go on.
 */
package com.minolio.cin.equipment;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.minolio.cin.AppTestBase;
import com.minolio.cin.R;
import com.minolio.cin.ui.activity.DeviceDetailActivity;
import com.minolio.cin.ui.activity.InspectingActivity;
import com.minolio.cin.ui.activity.InspectingHistoryActivity;
import com.minolio.cin.ui.activity.ScanActivity;

import cn.bingoogolapple.qrcode.core.QRCodeView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Job 17: a scanned device QR code, then "inspect" (by the config state) or "details". */
public class ScanTest extends AppTestBase {

    /** Scans text and picks the dialog's row (0 = inspect, 1 = details); gives the screen once it is finishing. */
    private static ScanActivity scanAndPick(String text, int row) throws Exception {
        login();
        final ScanActivity scan = start(ScanActivity.class, null);
        // Calls the success callback directly, so no camera is involved.
        scan.onScanQRCodeSuccess(text);
        ListView items = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        items.performItemClick(items.getChildAt(row), row, row);
        // Picking a row finishes the scan screen, so the wait ends once the choice has been
        // handled.
        waitUntil(scan::isFinishing);
        return scan;
    }

    @Test
    public void inspectFollowsTheDevicesConfigState() throws Exception {
        // The started config must belong to D001 and be in state 3.
        Intent next = nextStarted(scanAndPick("http://cin.example/device?code=D001", 0)); // 3: a running inspection
        assertEquals(InspectingActivity.class.getName(), next.getComponent().getClassName());
        JSONObject config = InspectingTest.config(next.getStringExtra(InspectingActivity.CONFIG_CODE));
        assertEquals("D001", config.getString("equipmentCode"));
        assertEquals(3, config.getIntValue("state"));

        // D002 has only finished configs, so its history opens on C003.
        next = nextStarted(scanAndPick("http://cin.example/device?code=D002", 0)); // 2: only finished ones
        assertEquals(InspectingHistoryActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("C003", next.getStringExtra(InspectingHistoryActivity.CONFIG_CODE));

        // D004 has no config. The screen still finishes, shows the toast and starts no other
        // screen.
        ScanActivity scan = scanAndPick("http://cin.example/device?code=D004", 0); // 1: no config
        assertEquals("该设备下无巡检配置", ShadowToast.getTextOfLatestToast());
        assertNull(nextStarted(scan));
    }

    @Test
    public void detailsOpensTheDeviceOnItsInfoTab() throws Exception {
        ScanActivity closed = start(ScanActivity.class, null); // the choice closed by back: scanning goes on
        // Text holding only the code parameter still names a device.
        closed.onScanQRCodeSuccess("code=D003");
        ShadowDialog.getLatestDialog().cancel();
        // Idling the main looper runs the cancel handling before the flag is read.
        ShadowLooper.idleMainLooper();
        // Reads QRCodeView's private mSpotAble flag by reflection. True means the view is spotting
        // codes again.
        Field spotting = QRCodeView.class.getDeclaredField("mSpotAble");
        spotting.setAccessible(true);
        assertTrue(spotting.getBoolean(closed.findViewById(R.id.zxingview)));

        Intent next = nextStarted(scanAndPick("code=D003", 1));
        assertEquals(DeviceDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("D003", next.getStringExtra(DeviceDetailActivity.DEVICE_CODE));
        DeviceDetailActivity detail = Robolectric.buildActivity(DeviceDetailActivity.class, next).setup().get();
        // Tab 3 is the info tab, so "details" opens the device directly on its information.
        assertEquals(3, ((ViewPager) detail.findViewById(R.id.vp_equipment)).getCurrentItem());
    }
}
