/*
 * Drives LoginActivity through its login button, password field and language field, checking
 * toasts, dialogs and started intents through Robolectric shadows. Every click goes through
 * click(), which idles the main looper after it so that the next click in the same test is not
 * lost. The language test chains restarts: each pick builds a new activity from the restart
 * intent, and the next pick works on that one.
 */
package com.minolio.cin.account;

import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.minolio.cin.AppTestBase;
import com.minolio.cin.R;
import com.minolio.cin.ui.activity.LoginActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Job 2's rules: empty fields, the password toggle and the language switch. */
public class LoginRulesTest extends AppTestBase {

    private static void click(View v) {
        v.performClick();
        ShadowLooper.idleMainLooper(); // runs ButterKnife's re-enable of clicks
    }

    @Test
    public void emptyAccountOrPasswordStopsWithAToast() {
        LoginActivity login = start(LoginActivity.class, null);
        click(login.findViewById(R.id.btn_login));
        // The account is checked first, so with both fields empty only the account toast appears.
        assertEquals("请输入账号", ShadowToast.getTextOfLatestToast());
        ((EditText) login.findViewById(R.id.et_login_account)).setText("admin");
        click(login.findViewById(R.id.btn_login));
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
        // Neither empty case gets as far as a dialog or a new screen.
        assertNull(ShadowDialog.getLatestDialog());
        assertNull(nextStarted(login));
    }

    @Test
    public void passwordToggleShowsAndHidesThePassword() {
        LoginActivity login = start(LoginActivity.class, null);
        EditText password = login.findViewById(R.id.et_login_password);
        View see = login.findViewById(R.id.iv_password_see);
        // The eye icon stays hidden while the password is empty and follows the text as it
        // changes, both ways.
        assertEquals(View.INVISIBLE, see.getVisibility());
        password.setText("secret");
        assertEquals(View.VISIBLE, see.getVisibility());
        click(see);
        assertTrue(password.getTransformationMethod() instanceof HideReturnsTransformationMethod);
        // After the switch to plain text the cursor is at the end of the 6-character text.
        assertEquals(6, password.getSelectionStart());
        click(see);
        assertTrue(password.getTransformationMethod() instanceof PasswordTransformationMethod);
        password.setText("");
        assertEquals(View.INVISIBLE, see.getVisibility());
    }

    /** Picks the language at index which in the dialog; returns the restarted screen. */
    private static LoginActivity pick(LoginActivity login, int which) {
        click(login.findViewById(R.id.et_login_language));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, which, which);
        Intent restart = nextStarted(login);
        // Choosing a language must restart LoginActivity itself, not move on to another screen.
        assertEquals(LoginActivity.class.getName(), restart.getComponent().getClassName());
        return Robolectric.buildActivity(LoginActivity.class, restart).setup().get();
    }

    @Test
    public void languagePickRestartsTheScreenInThatLanguage() {
        LoginActivity login = start(LoginActivity.class, null);
        assertEquals("登录", ((Button) login.findViewById(R.id.btn_login)).getText().toString());
        LoginActivity english = pick(login, 1);
        assertEquals("Log in", ((Button) english.findViewById(R.id.btn_login)).getText().toString());
        // After the restart the language field names the chosen language, so the choice survives
        // the restart.
        assertEquals("English", ((EditText) english.findViewById(R.id.et_login_language)).getText().toString());
        click(english.findViewById(R.id.btn_login));
        // The empty-account toast now comes in English too, so messages follow the new locale as
        // well as labels.
        assertEquals("Please enter the account", ShadowToast.getTextOfLatestToast());
        LoginActivity spanish = pick(english, 2);
        assertEquals("Iniciar sesión", ((Button) spanish.findViewById(R.id.btn_login)).getText().toString());
        LoginActivity chinese = pick(spanish, 0);
        assertEquals("登录", ((Button) chinese.findViewById(R.id.btn_login)).getText().toString());
        // Index 0 also sets the configuration locale to simplified Chinese, not just the strings.
        assertEquals(Locale.SIMPLIFIED_CHINESE, chinese.getResources().getConfiguration().locale);
    }
}
