/*
 * Verifies the user's current phone number with an SMS code before the number can be changed. The
 * phone arrives in the launch extras and is shown in the input field. Tapping the code button
 * requests a code on a worker thread, and a success reply stores a deviceId and starts the
 * countdown. next() needs both a typed code and that deviceId; it checks them on a worker thread
 * and opens ChangePhoneActivity on success. Network calls block, so their JSON replies come back
 * to the main thread as handler messages tagged by what.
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
import com.minolio.cin.constant.Config;
import com.minolio.cin.tools.ToolError;
import com.minolio.cin.tools.ToolString;
import com.minolio.cin.widget.CountdownButton;

/**
 * 验证原手机号码
 */
public class CheckoutPhoneActivity extends BaseActivity {

    /**
     * Extras key under which getBundleExtras reads the phone, so launching screens must use this
     * constant.
     */
    public static final String USER_PHONE = "USER_PHONE";

    @BindView(R.id.et_checkout_phone)
    EditText etCheckoutPhone;

    @BindView(R.id.btn_checkout_get_verify_code)
    CountdownButton btnCheckoutGetVerifyCode;

    @BindView(R.id.et_checkout_verify_code)
    EditText etCheckoutVerifyCode;

    /**
     * Message what values that tell the handler which reply a message carries.
     */
    private static final int GET_VERIFY_CODE = 180;
    private static final int CHECKOUT_VERIFY_CODE = 181;

    private String phone;
    /**
     * Set only by a successful code request. next() refuses to check a code while this is still
     * empty.
     */
    private String deviceId;


    @Override
    public int bindLayout() {
        return R.layout.activity_checkout_phone;
    }

    @Override
    public int getStateLayoutId() {
        return 0;
    }

    @Override
    public void getBundleExtras(Bundle extras) {
        phone = extras.getString(USER_PHONE);
    }

    @Override
    public void init() {
        etCheckoutPhone.setText(phone);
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


    @OnClick(R.id.btn_checkout_get_verify_code)
    public void onClick(){
        // The progress shown here is dismissed in handGetVerifyCodeResult on every path, including
        // a null reply.
        showProgress();
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The same VERIFY_CHANGE_PHONE scene is sent again when the code is checked in next().
                JSONObject json = accountIntf.getVerifyCode(phone, Config.VERIFY_CHANGE_PHONE);
                Message msg = new Message();
                msg.obj = json;
                msg.what = GET_VERIFY_CODE;
                handler.sendMessage(msg);
            }
        }).start();
    }

    @OnClick(R.id.btn_commit_change_password)
    public void next(){
        // The empty-code check comes first, so a blank input shows that toast even when no code
        // was requested yet.
        final String verify = ToolString.getText(etCheckoutVerifyCode);
        if(ToolString.isEmpty(verify)){
            showToast(R.string.input_verify_code);
        }else if(ToolString.isEmpty(deviceId)){
            showToast("请重新获取验证码");
        }else{
            showProgress();
            new Thread(new Runnable() {
                @Override
                public void run() {
                    JSONObject json = accountIntf.checkoutVerifyCode(deviceId, Config.VERIFY_CHANGE_PHONE, verify);
                    Message msg = new Message();
                    msg.obj = json;
                    msg.what = CHECKOUT_VERIFY_CODE;
                    handler.sendMessage(msg);
                }
            }).start();
        }

    }



    /**
     * Created as a field with the no-argument constructor, so it is tied to the activity's
     * main-thread looper. Replies are handled there and can safely touch views. A message whose
     * what matches neither case is ignored.
     */
    Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // obj is null when a request produced no reply. Both result methods turn that into an
            // error toast.
            final JSONObject result = (JSONObject) msg.obj;
            switch(msg.what){
                case GET_VERIFY_CODE:
                    handGetVerifyCodeResult(result);
                    break;
                case CHECKOUT_VERIFY_CODE:
                    handCheckoutVerifyCodeResult(result);
                    break;
            }
        }
    };


    private void handGetVerifyCodeResult(JSONObject result){
        dismiss();
        if (result == null) {
            showToast(R.string.verify_code_request_error);
        } else {
            // fastjson's getIntValue reads a missing code as 0, which falls to the error path.
            // Only 1 counts as success.
            int code = result.getIntValue("code");
            if (1 == code) {
                deviceId = result.getString("deviceId");
                showToast(R.string.verify_code_request_success);
                // The countdown starts only on success, so after a failed request the user can tap
                // again right away.
                btnCheckoutGetVerifyCode.startCountdown();
            } else {
                ToolError.handError(this, code);
            }

        }
    }

    private void handCheckoutVerifyCodeResult(JSONObject result){
        dismiss();
        if (result == null) {
            showToast(R.string.request_error);
        } else {
            int code = result.getIntValue("code");
            if (1 == code) {
                showToast(R.string.checkout_phone_success);
                // No extras are passed on; the next screen receives neither the verified phone nor
                // deviceId.
                readyGo(ChangePhoneActivity.class);
            } else {
                ToolError.handError(this, code);
            }
        }
    }




}
