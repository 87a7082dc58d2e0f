/*
 * Checks the splash screen's two branches: to login with no session, and to the main screen after
 * a sign-in. It also checks the login screen. A good password stores user U001, signs the chat
 * client in and opens the main screen, and does so again while the chat client is still signed in.
 * A bad password shows the back end's error text.
 */
package com.minolio.cin.ui;

import android.widget.EditText;

import com.hyphenate.chat.EMClient;
import com.minolio.cin.AppTestBase;
import com.minolio.cin.R;
import com.minolio.cin.tools.ToolDB;
import com.minolio.cin.ui.activity.LoginActivity;
import com.minolio.cin.ui.activity.MainActivity;
import com.minolio.cin.ui.activity.SplashActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

/** Jobs 1 and 2: the splash's branches and the login. */
public class SplashLoginTest extends AppTestBase {

    /**
     * Always uses the admin account; only the password varies.
     */
    private static void submit(LoginActivity login, String password) {
        ((EditText) login.findViewById(R.id.et_login_account)).setText("admin");
        ((EditText) login.findViewById(R.id.et_login_password)).setText(password);
        login.findViewById(R.id.btn_login).performClick();
    }

    @Test
    public void splashSendsALoggedOutUserToLogin() {
        // Relies on starting without a stored session, so the splash must go to login.
        SplashActivity splash = start(SplashActivity.class, null);
        assertEquals(LoginActivity.class.getName(), nextStarted(splash).getComponent().getClassName());
    }

    @Test
    public void loginStoresTheSessionAndOpensMain() throws Exception {
        final LoginActivity login = start(LoginActivity.class, null);
        submit(login, "123456");
        // Sign-in completes after the click returns, so the test waits for the screen to finish
        // before checking what it started.
        waitUntil(() -> login.isFinishing());
        assertEquals(MainActivity.class.getName(), nextStarted(login).getComponent().getClassName());
        // The stored session must belong to U001, the code the admin account maps to.
        assertEquals("U001", ToolDB.getInstance().getUserInfo().getCode());
        assertNotNull(EMClient.getInstance().getCurrentUser());

        // With the session now stored, the splash takes the other branch.
        SplashActivity splash = start(SplashActivity.class, null);
        assertEquals(MainActivity.class.getName(), nextStarted(splash).getComponent().getClassName());

        final LoginActivity again = start(LoginActivity.class, null); // chat is still signed in
        submit(again, "123456");
        waitUntil(again::isFinishing);
        assertEquals(MainActivity.class.getName(), nextStarted(again).getComponent().getClassName());
    }

    @Test
    public void wrongPasswordShowsTheBackEndsError() throws Exception {
        LoginActivity login = start(LoginActivity.class, null);
        submit(login, "bad");
        // The back end's error message for a bad password is shown as is in a toast. It arrives
        // later, so the test polls for it.
        waitUntil(() -> "用户名、密码验证失败".equals(ShadowToast.getTextOfLatestToast()));
    }
}
