/*
 * Checks what happens when a back-end call answers with a timed-out token. The activity must
 * finish and start LoginActivity, show the timeout toast, and clear both the stored token and the
 * saved user. Two cases are covered: a token that fails on the workbench's first call, and one
 * spoiled after the workbench has loaded, so the failing call comes from the work order page.
 */
package com.minolio.cin.main;

import android.app.Activity;
import android.widget.ListView;
import android.widget.TextView;

import com.minolio.cin.AppTestBase;
import com.minolio.cin.R;
import com.minolio.cin.constant.Config;
import com.minolio.cin.model.UserInfo;
import com.minolio.cin.tools.ToolDB;
import com.minolio.cin.tools.ToolPrefs;
import com.minolio.cin.ui.activity.LoginActivity;
import com.minolio.cin.ui.activity.MainActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/** Job 21: a 10001 answer from the back end logs the user out to Login, whichever screen got it. */
public class TokenTimeoutTest extends AppTestBase {

    /**
     * Stores the token in prefs and user U001 in the database, the state a logged-in app starts
     * from.
     */
    private static void signIn(String token) {
        ToolPrefs.put(context(), Config.TOKEN, token);
        UserInfo user = new UserInfo();
        user.setCode("U001");
        user.setLoginName("admin");
        ToolDB.getInstance().saveUserInfo(user);
    }

    private static void assertLoggedOut(Activity screen) {
        assertEquals(LoginActivity.class.getName(), nextStarted(screen).getComponent().getClassName());
        assertEquals("token超时，需重新登录", ShadowToast.getTextOfLatestToast());
        // The empty default lets the check tell a cleared token from one still set.
        assertEquals("", ToolPrefs.get(context(), Config.TOKEN, ""));
        assertNull(ToolDB.getInstance().getUserInfo());
    }

    @Test
    public void aTimedOutTokenLogsOutToLogin() throws Exception {
        // The workbench's first call gets 10001.
        signIn("expired-token");
        final MainActivity main = start(MainActivity.class, null);
        waitUntil(() -> main.isFinishing());
        assertLoggedOut(main);

        // The token times out later: the work order list's call gets 10001.
        signIn(login().getString("token"));
        final MainActivity again = start(MainActivity.class, null);
        ListView lv = again.findViewById(R.id.lv_workbench);
        final TextView total = lv.getAdapter().getView(0, null, lv).findViewById(R.id.tv_workbench_total);
        // A filled total shows the valid token was accepted before it is swapped for the expired
        // one.
        waitUntil(() -> total.length() > 0);
        ToolPrefs.put(context(), Config.TOKEN, "expired-token");
        MainTest.page(again, 1);
        waitUntil(() -> again.isFinishing());
        assertLoggedOut(again);
    }
}
