/*
 * Changes the account's phone number in three server steps: request a code for the typed number,
 * check the code the user enters, then submit the change. Each step runs its blocking call on a
 * new thread and posts the JSON result to the handler, which sends it by message type to the
 * matching result method. A result with code 1 moves the flow on, a null result shows an error
 * toast, and any other code goes to ToolError. The check sends the deviceId saved by a successful
 * code request, and the change sends codePhone, so a code must be requested first. On success the
 * stored user phone is updated, and both this screen and CheckoutPhoneActivity close.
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
import com.minolio.cin.tools.ToolAtyManager;
import com.minolio.cin.tools.ToolDB;
import com.minolio.cin.tools.ToolError;
import com.minolio.cin.tools.ToolString;
import com.minolio.cin.widget.CountdownButton;

public class ChangePhoneActivity extends BaseActivity {
    /**
     * Message types for the handler, one per server call; they only need to differ from each
     * other.
     */
    private static final int GET_VERIFY_CODE=0XBE;
    private static final int CHECKOUT_VERIFY_CODE=0XBF;
    private static final int CHANGE_PHONE=0XC0;
    /**
     * ButterKnife fills these views after the layout from bindLayout is set.
     */
    @BindView(R.id.et_new_phone) EditText etNewPhone;
    @BindView(R.id.btn_get_verify_code) CountdownButton btnGetVerifyCode;
    @BindView(R.id.et_verify_code)EditText etVerifyCode;

    /**
     * Set by a successful code request and sent with the code check.
     */
    private String deviceId;
    /**
     * The number of the last code request, and the number that code was sent to; the change uses
     * the latter.
     */
    private String requestPhone, codePhone;
    @Override
    public int bindLayout() {
        return R.layout.activity_change_phone;
    }

    @Override
    public int getStateLayoutId() {
        return 0;
    }

    @Override
    public void init() {

    }

    @Override
    public void bindListener() {

    }

    @Override
    public void getBundleExtras(Bundle mBundle) {

    }

    @Override
    public void doBusiness(Context mContext) {

    }

    @Override
    public boolean hideBackButton() {
        return false;
    }




    /**
     * An empty number only shows a toast and starts no request; the progress shown here is
     * dismissed in handGetVerifyCodeResult.
     */
    @OnClick(R.id.btn_get_verify_code)
    public void onClick() {
        final String phone=ToolString.getText(etNewPhone);
        if(ToolString.isEmpty(phone)){
            showToast(R.string.input_phone_num);
        }else{
            showProgress();
            // Kept before the call so that a later success is tied to the number that was
            // requested, even if the field is edited while the request runs.
            requestPhone=phone;
            new Thread(
                    new Runnable() {
                        @Override
                        public void run() {
                            // Blocking network call, so it runs off the main thread; the result,
                            // which may be null, goes to the handler unchanged.
                            JSONObject jsonObject=accountIntf.getVerifyCode(phone, Config.VERIFY_CHANGE_PHONE);
                            Message message=new Message();
                            message.obj=jsonObject;
                            message.what=GET_VERIFY_CODE;
                            handler.sendMessage(message);
                        }
                    }
            ).start();
        }
    }
    /**
     * The Handler is created with the activity, so messages from the worker threads run on the
     * main thread, where views and toasts can be used.
     */
    Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            JSONObject jsonObject=(JSONObject) msg.obj;
            switch (msg.what){
                case GET_VERIFY_CODE:{
                    handGetVerifyCodeResult(jsonObject);
                    break;
                }
                case CHECKOUT_VERIFY_CODE:{
                 handCheckoutVerifyCodeResult(jsonObject);
                 break;
                }
                case CHANGE_PHONE:{
                    handChangePhoneResult(jsonObject);
                    break;
                }
            }
        }
    };

    /**
     * Code 1 saves deviceId, marks requestPhone as the number the code went to and starts the
     * button countdown; other codes go to ToolError.
     */
    private void handGetVerifyCodeResult(JSONObject jsonObject) {
        dismiss();
        if(jsonObject==null){
            showToast(R.string.verify_code_request_error);
        }else{
            int code=jsonObject.getIntValue("code");
            if(1==code){
                showToast(R.string.verify_code_request_success);
                deviceId=jsonObject.getString("deviceId");
                codePhone=requestPhone;
                btnGetVerifyCode.startCountdown();
            }else{
                ToolError.handError(ChangePhoneActivity.this,code);
            }
        }
    }
    /**
     * Sends the typed code with the saved deviceId; the progress shown here stays up through both
     * the check and the change call.
     */
    @OnClick(R.id.btn_commit)
    public void commit() {
        final String verify=ToolString.getText(etVerifyCode);
        if(ToolString.isEmpty(verify)){
            showToast(R.string.input_verify_code);
        }else{
            showProgress();
            new Thread( new Runnable() {
                @Override public void run() {
                    JSONObject jsonObject=accountIntf
                            .checkoutVerifyCode(deviceId,Config.VERIFY_CHANGE_PHONE,verify);
                    Message message=new Message();
                    message.obj=jsonObject;
                    message.what=CHECKOUT_VERIFY_CODE;
                    handler.sendMessage(message);
                }}
            ).start();
        }
    }

    /**
     * Progress is dismissed on each failing path; on success changePhone continues and
     * handChangePhoneResult dismisses it.
     */
    private void handCheckoutVerifyCodeResult(JSONObject jsonObject) {
        if(jsonObject==null){
            dismiss();
            showToast(R.string.request_error);
        }else{
            int code=jsonObject.getIntValue("code");
            if(1==code){
                   changePhone();
            }else{
                dismiss();
                ToolError.handError(ChangePhoneActivity.this,code);
            }
        }
    }

    /**
     * Submits codePhone, not the current field text, so the number that received the code is the
     * one changed.
     */
    private void changePhone() {
        final String phone=codePhone;
        // Without a number that a code was sent to, the flow ends here, so the progress left from
        // the check step is dismissed.
        if(ToolString.isEmpty(phone)){
            dismiss();
            showToast(R.string.input_phone_num);
        }else{
            new Thread(
                    new Runnable() {
                        @Override
                        public void run() {
                            JSONObject jsonObject=accountIntf.changePhone(phone, Config.VERIFY_CHANGE_PHONE);
                            Message message=new Message();
                            message.obj=jsonObject;
                            message.what=CHANGE_PHONE;
                            handler.sendMessage(message);
                        }
                    }
            ).start();
        }
    }

    /**
     * Dismisses progress first because every path here ends the flow.
     */
    private void handChangePhoneResult(JSONObject jsonObject) {
        dismiss();
        if(jsonObject==null){
            showToast(R.string.change_phone_error);
        }else{
            int code=jsonObject.getIntValue("code");
            if(1==code){
                showToast(R.string.change_phone_success);
                // Stores the number the code was sent to. Closing CheckoutPhoneActivity too means
                // back does not return to the earlier step.
                ToolDB.getInstance().updateUserPhone(codePhone);
                finish();
                ToolAtyManager.getInstance().finishActivity(CheckoutPhoneActivity.class);
            }else{
                ToolError.handError(ChangePhoneActivity.this,code);
            }
        }
    }
}
