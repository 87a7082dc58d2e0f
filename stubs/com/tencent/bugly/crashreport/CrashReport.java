// Stand-in for Bugly's crash-report client (com.tencent.bugly.crashreport.CrashReport): no crash-report
// service is reached; it keeps the app id and the user id it is given and sends nothing.
package com.tencent.bugly.crashreport;

import android.content.Context;

public class CrashReport {
    private static String appId;
    private static String userId;

    public static void initCrashReport(Context context, String appId, boolean isDebug) {
        CrashReport.appId = appId;
    }

    public static void setUserId(String userId) {
        CrashReport.userId = userId;
    }
}
