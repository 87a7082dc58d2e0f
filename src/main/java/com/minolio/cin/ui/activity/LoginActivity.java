/*
 * Runs the login screen: it checks the account and password fields, calls the login service on a
 * worker thread, and hands the result back through the LOGIN message to handLoginResult. On code 1
 * it stores the token, user record, push alias and crash-report user id, then signs into the chat
 * client with the same account and password before opening MainActivity. The progress dialog shown
 * in loginClick stays up across both steps, and each branch of the result handling ends in
 * dismiss. The same screen also toggles password visibility and offers a language picker.
 */
package com.minolio.cin.ui.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.socks.library.KLog;
import com.tencent.bugly.crashreport.CrashReport;
import com.minolio.cin.R;
import com.minolio.cin.base.activity.BaseActivity;
import com.minolio.cin.chat.DemoHelper;
import com.minolio.cin.chat.db.DemoDBManager;
import com.minolio.cin.model.UserInfo;
import com.minolio.cin.tools.ToolDB;
import com.minolio.cin.tools.ToolError;
import com.minolio.cin.tools.ToolLanguage;
import com.minolio.cin.tools.ToolPrefs;
import com.minolio.cin.tools.ToolPush;
import com.minolio.cin.tools.ToolString;

public class LoginActivity extends BaseActivity {

    @BindView(R.id.et_login_account)
    EditText etLoginAccount;
    @BindView(R.id.et_login_password)
    EditText etLoginPassword;
    @BindView(R.id.iv_password_see)
    ImageView ivPasswordSee;
    @BindView(R.id.et_login_language)
    EditText etLoginLanguage;

    /**
     * Starts true, so the first tap on the eye icon reveals the text; it is flipped only after the
     * new transformation is applied.
     */
    private boolean isPasswordHide = true;
    /**
     * Kept as fields because the worker thread, handLoginResult and the chat login all read them
     * after loginClick has returned.
     */
    private String account, pass;

    private static final int LOGIN = 100;

    /**
     * Created without a looper argument, so it binds to the looper of the thread that builds the
     * activity; loginClick's worker thread posts here so handLoginResult runs there, and any other
     * what value is ignored.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {

                case LOGIN:
                    handLoginResult(msg);
                    break;
            }
        }
    };

    @Override
    public int bindLayout() {
        return R.layout.activity_login;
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
        // Shows the label of the current language in the language field.
        etLoginLanguage.setText(ToolLanguage.getLanRes(this));
    }

    @Override
    public void bindListener() {

    }

    @Override
    public void doBusiness(Context mContext) {

    }

    @Override
    public boolean hideBackButton() {
        return true;
    }

    @OnTextChanged(value = R.id.et_login_password, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void textChange(Editable s) {
        // INVISIBLE rather than GONE keeps the icon's layout space when the field is emptied.
        ivPasswordSee.setVisibility(s.length() > 0 ? View.VISIBLE : View.INVISIBLE);
    }

    @OnClick(R.id.iv_password_see)
    public void passwordSeeClick() {
        if (isPasswordHide) {
            etLoginPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        } else {
            etLoginPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
        isPasswordHide = !isPasswordHide;
        // 光标移到末尾
        etLoginPassword.setSelection(ToolString.getText(etLoginPassword).length());
    }

    @OnClick(R.id.et_login_language)
    public void lanClick() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.language_select_title);
        builder.setItems(R.array.language_array, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                // which is the index of the picked entry in language_array and is passed on
                // unchanged.
                ToolLanguage.updateSysLanguage(LoginActivity.this, which);
            }
        });
        // The listener is null, so this button only closes the dialog.
        builder.setPositiveButton(R.string.cancle, null);
        builder.create().show();
    }

    @OnClick(R.id.btn_login)
    public void loginClick() {
        // The account is checked before the password, so with both empty only the account tip is
        // shown and no request is sent.
        account = ToolString.getText(etLoginAccount);
        if (ToolString.isEmpty(account)) {
            showToast(R.string.account_empty_tip);
            return;
        }
        pass = ToolString.getText(etLoginPassword);
        if (ToolString.isEmpty(pass)) {
            showToast(R.string.password_empty_tip);
            return;
        }
        showProgress();

       new Thread(new Runnable() {
            @Override
            public void run() {
                // May return null; handLoginResult treats that as a failed login. The account is
                // passed as both the first and the fourth argument.
                JSONObject user = accountIntf.login(account, pass, "user", account);
                Message msg = new Message();
                msg.obj = user;
                msg.what = LOGIN;
                handler.sendMessage(msg);
            }
        }).start();
    }

    /**
     * Three outcomes: a null result shows login_fail, code 1 continues the sign-in, and any other
     * code is passed to ToolError. For example, {"code":1,"token":"t","user":"{...}"} saves "t",
     * then parses the user field as its own JSON string into UserInfo.
     */
    private void handLoginResult(Message msg) {
        JSONObject object = (JSONObject) msg.obj;
        if (object != null) {
            int code = object.getIntValue("code");
            if (1 == code) {
                saveToken(object.getString("token"));
                //保存用户信息
                UserInfo user = JSON.parseObject(object.getString("user"), UserInfo.class);
                ToolDB.getInstance().saveUserInfo(user);
                user.save();
                //设置推送的别名
                ToolPush.getInstance().setAlias(this, user.getCode());
                //设置bugly的uer
                CrashReport.setUserId(user.getCode());

                //保存账号和密码
                saveAccountAndPass(account, pass);

                // The progress dialog is left open here; loginHuanXin dismisses it on each of its
                // outcomes.
                loginHuanXin(account, pass);
            } else {
                dismiss();
                ToolError.handError(this, code);
            }
        } else {
            dismiss();
            showToast(R.string.login_fail);
        }
    }

    private void loginHuanXin(String username, String pass) {
        // Chat sign-in is skipped if the chat client already reports a logged-in user, and the app
        // goes straight on to the main screen.
        if (!DemoHelper.getInstance().isLoggedIn()) {
            // The chat database is closed and the user name set before the chat login call starts.
            DemoDBManager.getInstance().closeDB();
            DemoHelper.getInstance().setCurrentUserName(username);
            // onSuccess and onError post their view and navigation work with runOnUiThread.
            EMClient.getInstance().login(username, pass, new EMCallBack() {//回调
                @Override
                public void onSuccess() {
                    // Groups and conversations are loaded before the main screen opens.
                    EMClient.getInstance().groupManager().loadAllGroups();
                    EMClient.getInstance().chatManager().loadAllConversations();
                    EMClient.getInstance().updateCurrentUserNick("1");
                    DemoHelper.getInstance().getUserProfileManager().asyncGetCurrentUserInfo();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            showToast(R.string.login_success);
                            readyGoThenKill(MainActivity.class);
                            dismiss();
                        }
                    });
                }

                @Override
                public void onProgress(int progress, String status) {
                    KLog.d("login: onProgress");
                }

                @Override
                public void onError(final int code, final String message) {
                    KLog.d("login: onError: " + code);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Runs after the server login has already succeeded; preferences are
                            // cleared and the user stays on this screen, with only the log
                            // recording the error code.
                            ToolPrefs.clear(LoginActivity.this);
                            dismiss();
                        }
                    });
                }
            });
        } else {
            // With a chat user already logged in, groups and conversations are not reloaded here.
            showToast(R.string.login_success);
            readyGoThenKill(MainActivity.class);
            dismiss();
        }
    }
}
