/*
 * Holds the splash screen for about two seconds, then routes the user onward. When both the chat
 * client and the app report a login, it loads chat groups and conversations and opens the main
 * screen. Otherwise it logs out and opens the login screen.
 */
package com.minolio.cin.ui.activity;

import android.content.Context;
import android.os.Bundle;

import com.hyphenate.chat.EMClient;
import com.minolio.cin.R;
import com.minolio.cin.base.activity.BaseActivity;
import com.minolio.cin.chat.DemoHelper;

/**
 * 描述：闪屏
 */

public class SplashActivity extends BaseActivity {

    private static final int sleepTime = 2000;

    @Override
    public int bindLayout() {
        return R.layout.activity_splash;
    }

    @Override
    public int getStateLayoutId() {
        return 0;
    }

    @Override
    public void getBundleExtras(Bundle extras) {

    }

    @Override
    public void init() {

    }

    @Override
    public void bindListener() {

    }

    @Override
    public void doBusiness(Context mContext) {
        if (DemoHelper.getInstance().isLoggedIn() && isLogin()) {
            long start = System.currentTimeMillis();
            EMClient.getInstance().groupManager().loadAllGroups();
            EMClient.getInstance().chatManager().loadAllConversations();
            long costTime = System.currentTimeMillis() - start;
            // Pads the total time to sleepTime. Example: if loading took 600 ms, it sleeps 1400
            // ms; if loading took 2000 ms or more, it does not sleep.
            if (sleepTime - costTime > 0) {
                try {
                    Thread.sleep(sleepTime - costTime);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
            readyGoThenKill(MainActivity.class);
        } else {
            // This branch runs when either login check fails, so a session known to only one side
            // is cleared before the login screen opens.
            logout(this);
            try {
                Thread.sleep(sleepTime);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            readyGoThenKill(LoginActivity.class);
        }

    }

    @Override
    public boolean hideBackButton() {
        return false;
    }

}
