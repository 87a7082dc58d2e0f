/*
 * Collects a new work order's fields, checks the five required ones when commit is tapped, and
 * then opens the new order's chat. commitClick validates the fields, shows progress and calls
 * equipmentIntf.launchNewOrder() on a new Thread. The returned JSONObject comes back as msg.obj
 * through handler, and handResult handles it on the main thread: it dismisses the progress, then
 * either navigates or reports the error code. formText is read only after success, so the chat's
 * first message holds the fields as they stand at that moment.
 */
package com.minolio.cin.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.minolio.cin.R;
import com.minolio.cin.base.activity.BaseActivity;
import com.minolio.cin.tools.ToolError;
import com.minolio.cin.tools.ToolString;

/**
 * 发起新工单：填写后提交，成功后进入该工单的聊天并关闭本页。The remark is optional.
 */
public class NewOrderActivity extends BaseActivity {
    @BindView(R.id.et_production_line)
    EditText etProductionLine;
    @BindView(R.id.et_device)
    EditText etDevice;
    @BindView(R.id.et_dealing_people)
    EditText etDealingPeople;
    @BindView(R.id.et_title)
    EditText etTitle;
    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.et_remark)
    EditText etRemark;
    @BindView(R.id.btn_commit)
    Button btnCommit;

    @Override
    public int bindLayout() {
        return R.layout.activity_new_order;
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

    @OnClick(R.id.btn_commit)
    public void commitClick() {
        // The first empty required field is named in the toast, by its hint.
        EditText[] required = {etProductionLine, etDevice, etDealingPeople, etTitle, etContent};
        // The remark field is left out of this list, so it may be empty at commit.
        for (EditText editText : required) {
            if (ToolString.isEmpty(ToolString.getText(editText))) {
                // new_order_input_empty is a format string whose placeholder is filled with the
                // empty field's hint.
                showToast(String.format(getString(R.string.new_order_input_empty), editText.getHint()));
                // Returning here skips showProgress, so nothing is sent until every required field
                // has text.
                return;
            }
        }
        // handResult dismisses this progress on both the null and the non-null path, so each
        // started request clears it.
        showProgress();
        new Thread(new Runnable() {
            @Override
            public void run() {
                // launchNewOrder blocks on this worker thread, and its result, null included,
                // travels to handler as msg.obj.
                Message msg = new Message();
                msg.obj = equipmentIntf.launchNewOrder();
                handler.sendMessage(msg);
            }
        }).start();
    }

    /**
     * The Handler is created while the activity is constructed on the main thread and uses that
     * thread's looper, so handleMessage can touch views and show toasts.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // A null obj casts to null, and handResult reports that case as a request error.
            handResult((JSONObject) msg.obj);
        }
    };

    /**
     * The filled fields, each labelled by its hint, one a line: the chat sends them as the order's first message.
     */
    private String formText() {
        StringBuilder text = new StringBuilder();
        for (EditText editText : new EditText[]{etProductionLine, etDevice, etDealingPeople, etTitle, etContent, etRemark}) {
            if (!ToolString.isEmpty(ToolString.getText(editText))) {
                // A newline goes only between entries. For example, if the title and remark are
                // filled and the other fields are empty, the text is "<title hint>:
                // <title>\n<remark hint>: <remark>".
                text.append(text.length() == 0 ? "" : "\n").append(editText.getHint()).append(": ").append(ToolString.getText(editText));
            }
        }
        return text.toString();
    }

    /**
     * As in DeviceDetailActivity: the "alarm" object gives the chat group, order code and fault code.
     */
    private void handResult(JSONObject result) {
        dismiss();
        if (result == null) {
            showToast(R.string.request_error);
        } else {
            // getIntValue gives 0 when "code" is missing, and ToolError.handError handles that
            // case.
            int code = result.getIntValue("code");
            if (1 == code) {
                JSONObject alarm = result.getJSONObject("alarm");
                Bundle bundle = new Bundle();
                // The chat gets type 2, with the alarm's groupId passed under "userId".
                bundle.putInt("chatType", 2);
                bundle.putString("userId", alarm.getString("groupId"));
                bundle.putString(ChatActivity.CODE_KEY, alarm.getString("code"));
                bundle.putString(ChatActivity.FAULT_CODE, alarm.getString("fcode"));
                bundle.putString(ChatActivity.FIRST_TEXT, formText());
                readyGo(ChatActivity.class, bundle);
                // Finishing here means Back from the chat does not return to the filled form.
                finish();
            } else {
                ToolError.handError(this, code);
            }
        }
    }
}
