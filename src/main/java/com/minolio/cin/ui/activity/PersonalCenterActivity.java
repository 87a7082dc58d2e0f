/*
 * Shows the signed-in user's name, phone and email from the local database and leads to screens
 * for changing phone or password, the about page, and logout. Data is reloaded in onResume, so the
 * fields are refilled each time the screen comes back to the front. The phone and user code read
 * there are the values passed on to the change screens. Logout asks for confirmation first.
 */
package com.minolio.cin.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.minolio.cin.R;
import com.minolio.cin.base.activity.BaseActivity;
import com.minolio.cin.dialog.ListenerInfo;
import com.minolio.cin.dialog.MessageDialog;
import com.minolio.cin.model.UserInfo;
import com.minolio.cin.tools.ToolAtyManager;
import com.minolio.cin.tools.ToolDB;

/**
 * 个人中心
 */

public class PersonalCenterActivity extends BaseActivity {

    @BindView(R.id.et_personal_name)
    EditText etPersonalName;
    @BindView(R.id.et_personal_phone)
    EditText etPersonalPhone;
    @BindView(R.id.et_personal_email)
    EditText etPersonalEmail;

    /**
     * Both are filled by getUserInfo and stay null until a stored user is found.
     */
    private String userCode;

    private String phone;

    @Override
    public int bindLayout() {
        return R.layout.activity_personal_center;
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

    }

    @Override
    public boolean hideBackButton() {
        return false;
    }

    @Override
    public void onResume() {
        super.onResume();
        getUserInfo();
    }

    /**
     * 获取用户信息并填充
     */
    private void getUserInfo() {
        UserInfo userInfo = ToolDB.getInstance().getUserInfo();
        // With no stored user the fields keep their previous text and the change screens receive
        // the previous, possibly null, values.
        if (userInfo != null) {
            userCode = userInfo.getCode();
            phone = userInfo.getPhone();
            etPersonalName.setText(userInfo.getName());
            etPersonalPhone.setText(phone);
            etPersonalEmail.setText(userInfo.getEmail());
        }
    }

    /**
     * 修改电话
     */
    @OnClick(R.id.llyt_personal_change_phone)
    public void changePhoneClick() {
        Bundle bundle = new Bundle();
        // Passes the phone read at the last resume, not the current text of the phone field.
        bundle.putString(CheckoutPhoneActivity.USER_PHONE, phone);
        readyGo(CheckoutPhoneActivity.class, bundle);
    }

    /**
     * 修改密码
     */
    @OnClick(R.id.llyt_personal_change_password)
    public void changePasswordClick() {
        Bundle bundle = new Bundle();
        bundle.putString(ChangePasswordActivity.USER_CODE, userCode);
        readyGo(ChangePasswordActivity.class, bundle);
    }

    /**
     * 关于我们
     */
    @OnClick(R.id.llyt_personal_about)
    public void aboutClick() {
        readyGo(AboutUsActivity.class);
    }

    /**
     * 退出登录
     */
    @OnClick(R.id.tv_personal_exit)
    public void exitClick() {
        MessageDialog.Builder builder = new MessageDialog.Builder(this);
        //设置title
        builder.setTitleText(getString(R.string.exit_dialog_title));
        //设置内容
        builder.setMessageText(getString(R.string.exit_dialog_message));
        builder.setSureListener(new ListenerInfo.MessageListener() {
            @Override
            public void click(View view) {
                // Runs only when the dialog's confirm button is pressed: logs out, opens the login
                // screen, then finishes the activities held by ToolAtyManager.
                logout(PersonalCenterActivity.this);
                readyGo(LoginActivity.class);
                ToolAtyManager.getInstance().finishAllActivities();
            }
        });
        builder.create().show();
    }

}
