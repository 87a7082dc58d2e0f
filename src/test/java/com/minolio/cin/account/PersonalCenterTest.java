/*
 * Runs the personal center and the screens it opens against the test back end, typing into fields
 * and clicking buttons as a user would. A click never launches a screen here: clickAndFollow
 * checks the intent that was started, and the test builds that screen from the intent's extras.
 * Calls to the back end end on worker threads, so each such step waits on the main looper until
 * its toast or finishing state shows. The password test restores lina's seed password at its end;
 * the phone test leaves U002 with the new phone.
 */
package com.minolio.cin.account;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.hyphenate.chat.EMClient;
import com.minolio.cin.AppTestBase;
import com.minolio.cin.R;
import com.minolio.cin.business.impl.AccountImpl;
import com.minolio.cin.constant.Config;
import com.minolio.cin.model.UserInfo;
import com.minolio.cin.tools.ToolDB;
import com.minolio.cin.tools.ToolPrefs;
import com.minolio.cin.ui.activity.AboutUsActivity;
import com.minolio.cin.ui.activity.ChangePasswordActivity;
import com.minolio.cin.ui.activity.ChangePhoneActivity;
import com.minolio.cin.ui.activity.CheckoutPhoneActivity;
import com.minolio.cin.ui.activity.LoginActivity;
import com.minolio.cin.ui.activity.PersonalCenterActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Job 20: the personal center and the screens it opens. */
public class PersonalCenterTest extends AppTestBase {

    /** Logs the user in and stores token and user as LoginActivity does. */
    private static void storeUser(String loginName, String password) {
        JSONObject answer = new AccountImpl().login(loginName, password, "user", loginName);
        ToolPrefs.put(context(), Config.TOKEN, answer.getString("token"));
        // The user arrives as a JSON string inside the answer and is parsed into UserInfo before
        // it is saved.
        ToolDB.getInstance().saveUserInfo(JSON.parseObject(answer.getString("user"), UserInfo.class));
    }

    /**
     * Looks a user up by code in the back end's live list, returning null when none matches.
     */
    private static JSONObject user(String code) {
        for (Object u : backend.data().getJSONArray("users")) {
            if (code.equals(((JSONObject) u).getString("code"))) return (JSONObject) u;
        }
        return null;
    }

    private static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static void type(android.app.Activity a, int id, String s) {
        ((EditText) a.findViewById(id)).setText(s);
    }

    private static void click(android.app.Activity a, int id) {
        a.findViewById(id).performClick();
        ShadowLooper.idleMainLooper(); // runs ButterKnife's re-enable of clicks
    }

    /**
     * Fails unless the click started exactly the expected screen, and returns the intent so its
     * extras can build that screen.
     */
    private static Intent clickAndFollow(android.app.Activity a, int id, Class<?> expected) {
        click(a, id);
        Intent next = nextStarted(a);
        assertEquals(expected.getName(), next.getComponent().getClassName());
        return next;
    }

    @Test
    public void showsTheStoredUserAndTheVersion() {
        storeUser("admin", "123456");
        PersonalCenterActivity center = start(PersonalCenterActivity.class, null);
        JSONObject admin = user("U001");
        // The fields show the stored user, the same record the back end holds as U001.
        assertEquals(admin.getString("name"), text(center, R.id.et_personal_name));
        assertEquals(admin.getString("phone"), text(center, R.id.et_personal_phone));
        assertEquals(admin.getString("email"), text(center, R.id.et_personal_email));

        Intent about = clickAndFollow(center, R.id.llyt_personal_about, AboutUsActivity.class);
        // The about screen gets the extras the click put in the intent, as a real launch would.
        AboutUsActivity aboutUs = start(AboutUsActivity.class, about.getExtras());
        assertEquals("版本号：1.0.0", text(aboutUs, R.id.tv_version));
    }

    @Test
    public void changePasswordChecksTheOldOne() throws Exception {
        storeUser("lina", "123456");
        PersonalCenterActivity center = start(PersonalCenterActivity.class, null);
        Intent go = clickAndFollow(center, R.id.llyt_personal_change_password, ChangePasswordActivity.class);
        final ChangePasswordActivity screen = start(ChangePasswordActivity.class, go.getExtras());

        type(screen, R.id.et_old_pwd, "wrong");
        type(screen, R.id.et_new_pwd, "lina789");
        // Different new and confirm passwords are stopped on the screen, with the mismatch toast.
        type(screen, R.id.et_confirm_pwd, "lina78");
        click(screen, R.id.btn_commit);
        assertEquals("两次输入的新密码不一致", ShadowToast.getTextOfLatestToast());

        type(screen, R.id.et_confirm_pwd, "lina789");
        click(screen, R.id.btn_commit);
        // With the new passwords matching, the back end refuses the wrong old one and the screen
        // stays open for another try.
        waitUntil(() -> "用户原密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(screen.isFinishing());

        type(screen, R.id.et_old_pwd, "123456");
        click(screen, R.id.btn_commit);
        // Success finishes the screen, and the success toast is checked only after that.
        waitUntil(screen::isFinishing);
        assertEquals("修改密码成功", ShadowToast.getTextOfLatestToast());
        AccountImpl account = new AccountImpl();
        // The back end now refuses the old password with 10002 and accepts the new one.
        assertEquals(10002, account.login("lina", "123456", "user", "lina").getIntValue("code"));
        assertEquals(1, account.login("lina", "lina789", "user", "lina").getIntValue("code"));
        // back to the seed's password for whoever logs in as lina later
        assertEquals(1, account.changePassword("U003", "lina789", "123456").getIntValue("code"));
    }

    @Test
    public void changePhoneVerifiesBothPhones() throws Exception {
        storeUser("zhangwei", "123456");
        final String oldPhone = user("U002").getString("phone"), newPhone = "13912345602";
        PersonalCenterActivity center = start(PersonalCenterActivity.class, null);
        Intent go = clickAndFollow(center, R.id.llyt_personal_change_phone, CheckoutPhoneActivity.class);
        final CheckoutPhoneActivity checkout = start(CheckoutPhoneActivity.class, go.getExtras());
        // The checkout screen starts filled with the user's current phone from the back end's
        // data.
        assertEquals(oldPhone, text(checkout, R.id.et_checkout_phone));

        click(checkout, R.id.btn_checkout_get_verify_code);
        waitUntil(() -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
        // lastCode reads the code the back end sent to that phone, so the test can type a wrong
        // code certain to differ and then the right one.
        String code = backend.lastCode(oldPhone);
        type(checkout, R.id.et_checkout_verify_code, code.equals("000000") ? "111111" : "000000");
        click(checkout, R.id.btn_commit_change_password);
        waitUntil(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        type(checkout, R.id.et_checkout_verify_code, code);
        click(checkout, R.id.btn_commit_change_password);
        waitUntil(() -> "验证成功".equals(ShadowToast.getTextOfLatestToast()));
        // A correct code opens ChangePhoneActivity.
        Intent next = nextStarted(checkout);
        assertEquals(ChangePhoneActivity.class.getName(), next.getComponent().getClassName());

        final ChangePhoneActivity change = start(ChangePhoneActivity.class, next.getExtras());
        type(change, R.id.et_new_phone, newPhone);
        click(change, R.id.btn_get_verify_code);
        // The code must exist as well, since a matching toast may still be left from the checkout
        // screen.
        waitUntil(() -> backend.lastCode(newPhone) != null && "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
        type(change, R.id.et_verify_code, backend.lastCode(newPhone));
        // The asserts below expect newPhone, the number the code was sent to, to be saved, not
        // this edited text.
        type(change, R.id.et_new_phone, "13900000000"); // edited after the code was sent
        click(change, R.id.btn_commit);
        waitUntil(change::isFinishing);
        assertEquals("更换手机号成功", ShadowToast.getTextOfLatestToast());
        // Finishing the change screen also finishes the checkout screen under it.
        assertTrue(checkout.isFinishing());
        // Both the local user record and the back end's user now hold the new phone.
        assertEquals(newPhone, ToolDB.getInstance().getUserInfo().getPhone());
        assertEquals(newPhone, user("U002").getString("phone"));
    }

    @Test
    public void logoutClearsTheSessionAndOpensLogin() throws Exception {
        // Logs in through the real screen so every part of the session LoginActivity sets up
        // exists before logout.
        final LoginActivity login = start(LoginActivity.class, null);
        type(login, R.id.et_login_account, "admin");
        type(login, R.id.et_login_password, "123456");
        click(login, R.id.btn_login);
        waitUntil(login::isFinishing);

        PersonalCenterActivity center = start(PersonalCenterActivity.class, null);
        click(center, R.id.tv_personal_exit);
        // Confirms logout with the dialog's right-hand button.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_right).performClick();
        assertEquals(LoginActivity.class.getName(), nextStarted(center).getComponent().getClassName());
        assertTrue(center.isFinishing());
        assertNull(ToolDB.getInstance().getUserInfo());
        assertFalse(EMClient.getInstance().isLoggedInBefore());
        for (String key : new String[]{Config.TOKEN, Config.ACCOUNT, Config.PASSWORD}) {
            // Each cleared key reads back as the empty default.
            assertEquals("", ToolPrefs.get(context(), key, ""));
        }
    }
}
