/*
 * Process-wide wrapper around the chat client: CinApplication.onCreate calls init, and the login
 * check and logout go straight to EMClient.
 */
package com.minolio.cin.chat;

import android.content.Context;

import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMOptions;

/**
 * 聊天帮助类：初始化、登录状态、退出、当前用户资料
 */
public class DemoHelper {

    private static DemoHelper instance;
    /**
     * A single profile manager for the process, shared by every caller of getUserProfileManager.
     */
    private final UserProfileManager userProManager = new UserProfileManager();
    private String currentUserName;

    private DemoHelper() {
    }

    /**
     * Synchronized so two threads asking at the same time cannot each build an instance.
     */
    public static synchronized DemoHelper getInstance() {
        if (instance == null) {
            instance = new DemoHelper();
        }
        return instance;
    }

    public void init(Context context) {
        EMClient.getInstance().init(context, new EMOptions());
    }

    public boolean isLoggedIn() {
        return EMClient.getInstance().isLoggedInBefore();
    }

    /**
     * 退出聊天，callback 可以为 null
     */
    public void logout(boolean unbindDeviceToken, EMCallBack callback) {
        // Cleared before the client logout, so the name is gone even if that logout fails.
        currentUserName = null;
        EMClient.getInstance().logout(unbindDeviceToken, callback);
    }

    public void setCurrentUserName(String username) {
        currentUserName = username;
    }

    public UserProfileManager getUserProfileManager() {
        return userProManager;
    }
}
