/*
 * Singleton wrapper around MiPushClient that registers, unregisters and sets an alias for this
 * device. The alias is saved in preferences when set, so unSetAlias can pass the same value back
 * later. If no alias was saved, unSetAlias sends an empty string.
 */
package com.minolio.cin.tools;

import android.content.Context;

import com.xiaomi.mipush.sdk.MiPushClient;

/**
 * 消息推送工具
 */
public class ToolPush {

    public static final String MI_PUSH_APP_ID = "YOUR_MI_PUSH_APP_ID";
    public static final String MI_PUSH_APP_KEY = "YOUR_MI_PUSH_APP_KEY";
    private static final String ALIAS = "ALIAS";

    private static ToolPush ourInstance = new ToolPush();

    public static ToolPush getInstance() {
        return ourInstance;
    }

    private ToolPush() {
    }

    /**
     * 注册推送
     */
    public void registerPush(Context context, String appId, String appKey) {
        MiPushClient.registerPush(context, appId, appKey);
    }

    /**
     * 注销推送
     */
    public void unregisterPush(Context context) {
        MiPushClient.unregisterPush(context);
    }

    /**
     * 设置别名
     */
    public void setAlias(Context context, String alias) {
        // Saved before the SDK call so that a later unSetAlias can read it back.
        ToolPrefs.put(context, ALIAS, alias);
        MiPushClient.setAlias(context, alias, null);
    }

    /**
     * 取消设置别名
     */
    public void unSetAlias(Context context) {
        MiPushClient.unsetAlias(context, ToolPrefs.get(context, ALIAS, ""), null);
    }

}
