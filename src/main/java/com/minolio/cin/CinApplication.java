/*
 * Sets up the database, chat client, push registration and crash reporting when the process
 * starts, and keeps the Application in a static field for code that has no Context.
 */
package com.minolio.cin;

import android.app.Application;

import com.activeandroid.ActiveAndroid;
import com.minolio.cin.chat.DemoHelper;
import com.minolio.cin.constant.Config;
import com.minolio.cin.tools.ToolPush;
import com.tencent.bugly.crashreport.CrashReport;

/**
 * 应用入口：数据库、聊天、推送、崩溃上报的初始化
 */
public class CinApplication extends Application {

    private static CinApplication instance;

    public static CinApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned before any initializer runs, so getInstance, which EquipmentHttp.post uses to
        // read the token, is already non-null.
        instance = this;
        ActiveAndroid.initialize(this);
        DemoHelper.getInstance().init(this);
        ToolPush.getInstance().registerPush(this, ToolPush.MI_PUSH_APP_ID, ToolPush.MI_PUSH_APP_KEY);
        CrashReport.initCrashReport(getApplicationContext(), Config.BUGLY_APP_ID, false);
    }
}
