/*
 * Fetches the current user's details on a background thread and applies them on the main thread.
 * The answer goes to a Handler on the main looper, which saves the user locally and updates the
 * chat nickname.
 */
package com.minolio.cin.chat;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.hyphenate.chat.EMClient;
import com.minolio.cin.business.impl.AccountImpl;
import com.minolio.cin.business.intf.AccountIntf;
import com.minolio.cin.model.UserInfo;
import com.minolio.cin.tools.ToolDB;

/**
 * 当前用户资料：从服务器取回后更新本地保存的用户和聊天昵称
 */
public class UserProfileManager {

    private final AccountIntf accountIntf = new AccountImpl();

    /**
     * The answer's "user" object has the same keys as the login's "user"; any failure leaves the
     * stored user as it is.
     */
    private final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            JSONObject result = (JSONObject) msg.obj;
            if (result != null && result.getIntValue("code") == 1 && result.getJSONObject("user") != null) {
                UserInfo user = JSON.parseObject(result.getString("user"), UserInfo.class);
                ToolDB.getInstance().saveUserInfo(user);
                EMClient.getInstance().updateCurrentUserNick(user.getName());
            }
        }
    };

    public void asyncGetCurrentUserInfo() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // getUserInfo is called off the main thread; its result, possibly null, travels as
                // msg.obj and must be a JSONObject for the cast in handleMessage.
                handler.sendMessage(handler.obtainMessage(0, accountIntf.getUserInfo()));
            }
        }).start();
    }
}
