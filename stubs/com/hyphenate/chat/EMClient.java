package com.hyphenate.chat;

import android.content.Context;
import android.content.SharedPreferences;

import com.hyphenate.EMCallBack;

/**
 * Stand-in for the Hyphenate chat SDK's EMClient (a chat sign-in service, not rebuilt): signs the
 * user in locally and keeps the user name in its own SharedPreferences, so a sign-in holds across
 * restarts until logout. Conversations live in the app's memory (EMChatManager); nothing goes over
 * the network.
 */
public class EMClient {
    private static final EMClient instance = new EMClient();
    private static final String USER = "user";
    private static final String NICK = "nick";
    private final EMChatManager chatManager = new EMChatManager();
    private final EMGroupManager groupManager = new EMGroupManager();
    private SharedPreferences prefs;

    public static EMClient getInstance() {
        return instance;
    }

    public void init(Context context, EMOptions options) {
        prefs = context.getApplicationContext().getSharedPreferences("em_client", Context.MODE_PRIVATE);
    }

    public void login(String userName, String password, EMCallBack callback) {
        prefs.edit().putString(USER, userName).apply();
        callback.onSuccess();
    }

    public void logout(boolean unbindToken, EMCallBack callback) {
        prefs.edit().remove(USER).remove(NICK).apply();
        chatManager.unloadAllConversations();
        if (callback != null) {
            callback.onSuccess();
        }
    }

    public boolean isLoggedInBefore() {
        return prefs != null && !getCurrentUser().isEmpty();
    }

    public String getCurrentUser() {
        return prefs.getString(USER, "");
    }

    public boolean updateCurrentUserNick(String nick) {
        prefs.edit().putString(NICK, nick).apply();
        return true;
    }

    /** The nick set with updateCurrentUserNick, or the user name if none was set. */
    public String getCurrentUserNick() {
        return prefs.getString(NICK, getCurrentUser());
    }

    public EMChatManager chatManager() {
        return chatManager;
    }

    public EMGroupManager groupManager() {
        return groupManager;
    }
}
