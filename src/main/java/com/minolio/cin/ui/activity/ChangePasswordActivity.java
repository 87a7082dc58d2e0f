/*
 * Screen where a user changes the password. It checks the three fields, sends the request on a
 * worker thread through the account interface, and handles the JSON reply on the main thread
 * through the handler. The user code arrives as an intent extra under USER_CODE. A progress dialog
 * is shown before the request and dismissed on every outcome, and only success closes the screen.
 */
package com.minolio.cin.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.minolio.cin.R;
import com.minolio.cin.base.activity.BaseActivity;
import com.minolio.cin.tools.ToolError;
import com.minolio.cin.tools.ToolString;

public class ChangePasswordActivity extends BaseActivity {

    private static final int CHANGE_PASSWORD = 0xAA;
    /**
     * Extra key under which callers pass the user code.
     */
    public static final String USER_CODE = "USER_CODE";

    @BindView(R.id.et_old_pwd)
    EditText etOldPwd;
    @BindView(R.id.et_new_pwd)
    EditText etNewPwd;
    @BindView(R.id.et_confirm_pwd)
    EditText etConfirmPwd;

    private String userCode;

    /**
     * Created on the main thread, so replies posted from the worker thread are handled there.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            JSONObject result = (JSONObject) msg.obj;
            switch (msg.what) {
                case CHANGE_PASSWORD:
                    handChangePwdResult(result);
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    public int bindLayout() {
        return R.layout.activity_change_password;
    }

    @Override
    public int getStateLayoutId() {
        return 0;
    }

    @Override
    public void getBundleExtras(Bundle bundle) {
        userCode = bundle.getString(USER_CODE);
    }

    @Override
    public void init() {

    }

    @Override
    public void bindListener() {

    }

    @Override
    public void doBusiness(Context mContext) {

    }

    @Override
    public boolean hideBackButton() {
        return false;
    }

    /**
     * Checks run in order and stop at the first failure, each with its own toast: old password,
     * new password, confirmation, then whether new and confirmation match.
     */
    @OnClick(R.id.btn_commit)
    public void changePwd() {
        final String oldPwd = ToolString.getText(etOldPwd);
        if (ToolString.isEmpty(oldPwd)) {
            showToast(R.string.changepwd_input_old_pwd);
            return;
        }

        final String newPwd = ToolString.getText(etNewPwd);
        if (ToolString.isEmpty(newPwd)) {
            showToast(R.string.changepwd_input_new_pwd);
            return;
        }

        final String confirmPwd = ToolString.getText(etConfirmPwd);
        if (ToolString.isEmpty(confirmPwd)) {
            showToast(R.string.changepwd_input_confirm_pwd);
            return;
        }

        if (!newPwd.equals(confirmPwd)) {
            showToast(R.string.changepwd_input_not_consistent);
            return;
        }

        showProgress();
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Sends confirmPwd, which equals newPwd after the check above.
                JSONObject result = accountIntf.changePassword(userCode, oldPwd, confirmPwd);
                Message msg = new Message();
                msg.obj = result;
                msg.what = CHANGE_PASSWORD;
                handler.sendMessage(msg);
            }
        }).start();
    }

    /**
     * 修改密码结果处理
     */
    private void handChangePwdResult(JSONObject result) {
        // A null result means no usable reply; the screen stays open so the user can try again.
        if (result == null) {
            showToast(R.string.changepwd_fail);
            dismiss();
        } else {
            int code = result.getIntValue("code");
            if (1 == code) {
                showToast(R.string.changepwd_success);
                dismiss();
                finish();
            } else {
                // Server error codes go to ToolError; on a token timeout it finishes this activity
                // and opens the login screen.
                ToolError.handError(this, code);
                dismiss();
            }
        }
    }
}
