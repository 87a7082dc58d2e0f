/*
 * Checks ToolTime's formats: milliseconds as "yyyy-MM-dd HH:mm:ss" or a given pattern in the
 * default zone, and second counts as HH:mm:ss.
 */
package com.minolio.cin.tools;

import org.junit.Test;

import java.text.SimpleDateFormat;
import java.util.TimeZone;

import static org.junit.Assert.assertEquals;

/** The time formats the lists and the process timer show. */
public class ToolTimeTest {

    @Test
    public void formatsDatesAndDurations() {
        TimeZone zone = TimeZone.getDefault();
        // Pins the zone to GMT+8 so the expected text holds on any machine. The instant is
        // 07:00:00 UTC, which shows as 15:00:00 eight hours ahead.
        TimeZone.setDefault(TimeZone.getTimeZone("GMT+08:00"));
        try {
            assertEquals("2025-12-09 15:00:00", ToolTime.milliseconds2String(1765263600000L));
            assertEquals("2025-12-09", ToolTime.milliseconds2String(1765263600000L, new SimpleDateFormat("yyyy-MM-dd")));
        } finally {
            // Restores the old default even when an assertion fails, so later tests see the usual
            // zone.
            TimeZone.setDefault(zone);
        }
        assertEquals("00:00:00", ToolTime.formatDuring(0));
        // 3725 s is 3600 + 120 + 5, which gives 01:02:05.
        assertEquals("01:02:05", ToolTime.formatDuring(3725));
        // 93659 s is 26 × 3600 + 59. Hours run past 24 instead of wrapping, which gives 26:00:59.
        assertEquals("26:00:59", ToolTime.formatDuring(93659));
    }
}
