package com.minolio.cin.tools;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 时间工具
 */
public class ToolTime {

    public static final String DEFAULT_PATTERN = "yyyy-MM-dd HH:mm:ss";

    /**
     * Epoch milliseconds as "yyyy-MM-dd HH:mm:ss".
     */
    public static String milliseconds2String(long milliseconds) {
        return milliseconds2String(milliseconds, new SimpleDateFormat(DEFAULT_PATTERN, Locale.getDefault()));
    }

    public static String milliseconds2String(long milliseconds, SimpleDateFormat format) {
        return format.format(new Date(milliseconds));
    }

    /**
     * A duration in seconds as "HH:mm:ss" (hours keep counting past 24), e.g. 3725 -> "01:02:05".
     */
    public static String formatDuring(long seconds) {
        return String.format(Locale.US, "%02d:%02d:%02d", seconds / 3600, seconds % 3600 / 60, seconds % 60);
    }
}
