/*
 * Shows a grid of users who can be invited to an order and sends the chosen users' codes as one
 * joined string. doBusiness starts a background fetch, and each background request posts its JSON
 * reply to the handler, which routes it by message code to a result method on the UI thread. Grid
 * clicks keep selectUserList in step with the adapter's selection and rebuild the menu, whose
 * confirm item appears only while something is selected. On a successful invitation the joined
 * codes are returned to the caller as the activity result and the screen closes.
 */
package com.minolio.cin.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import butterknife.BindView;
import butterknife.OnItemClick;

import com.alibaba.fastjson.JSONObject;
import com.minolio.cin.R;
import com.minolio.cin.base.activity.BaseActivity;
import com.minolio.cin.tools.ToolError;
import com.minolio.cin.ui.adapter.InvitationUserListAdapter;
import com.minolio.cin.widget.stateLayout.StateLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 传单邀请
 */

public class OrderInvitationActivity extends BaseActivity {

    /**
     * Order code read from the launching extras under ChatActivity.CODE_KEY and sent with the
     * invitation.
     */
    private String code;
    private InvitationUserListAdapter userListAdapter;
    /**
     * Users currently checked, in click order; the joined string follows this order.
     */
    private List<JSONObject> selectUserList;
    /**
     * Joined code string of the last request, kept so the success handler can return it.
     */
    private String padding;
    public static final String PADDING_TEXT = "PADDING_TEXT";

    @BindView(R.id.gv_invitation)
    GridView gvInvitation;
    @BindView(R.id.sl_invitation)
    StateLayout slInvitation;

    private static final int INVITATION_GET_USER = 106;
    private static final int INVITATION_USER = 107;


    /**
     * Created with the no-argument constructor while the activity is built, so it binds to the
     * main looper and the worker threads' replies are handled on the UI thread.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Both request kinds put a JSONObject, possibly null, in obj.
            JSONObject result = (JSONObject) msg.obj;
            switch (msg.what) {
                case INVITATION_GET_USER:
                    handGetInvitationUserListResult(result);
                    break;
                case INVITATION_USER:
                    handInvitationResult(result);
                    break;
            }
        }
    };


    @Override
    public int bindLayout() {
        return R.layout.activity_order_invitation;
    }

    @Override
    public int getStateLayoutId() {
        return 0;
    }

    @Override
    public void getBundleExtras(Bundle extras) {
        code = extras.getString(ChatActivity.CODE_KEY);
    }

    @Override
    public void init() {
        selectUserList = new ArrayList<>();
        userListAdapter = new InvitationUserListAdapter(this);
        gvInvitation.setAdapter(userListAdapter);
    }

    @Override
    public void bindListener() {

    }

    @Override
    public void doBusiness(Context mContext) {
        getUserList();
    }

    @Override
    public boolean hideBackButton() {
        return false;
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_order_invitation, menu);
        return true;
    }

    /**
     * Event handling for individual menu items
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_sure://确定邀请
                // The progress is closed in handInvitationResult whatever the reply.
                showProgress();
                padding = getPaddingStr(selectUserList);
                invitationUsers(code, padding);
                break;
        }
        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // Reads the count from the adapter rather than from selectUserList. Example: 3 checked
        // gives the title "确定(3)", 1 gives "确定", and 0 hides the item.
        int checkedNum = userListAdapter.getSelectedList().size();
        if (checkedNum == 0) {
            menu.findItem(R.id.action_sure).setVisible(false);
        } else {
            menu.findItem(R.id.action_sure).setVisible(true);
            if (checkedNum > 1) {
                menu.findItem(R.id.action_sure).setTitle(String.format("确定(%d)", checkedNum));
            } else {
                menu.findItem(R.id.action_sure).setTitle("确定");
            }
        }
        return super.onPrepareOptionsMenu(menu);
    }

    /**
     * 用户列表
     *
     * @param parent
     * @param view
     * @param position
     * @param id
     */
    @OnItemClick(R.id.gv_invitation)
    public void invitationItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The adapter toggles the position and returns the new state; true adds the user to
        // selectUserList, false removes it.
        boolean isChecked = userListAdapter.addSelectedList(position);
        JSONObject user = userListAdapter.getItem(position);
        if (isChecked) {
            selectUserList.add(user);
        } else {
            selectUserList.remove(user);
        }
        // Triggers onPrepareOptionsMenu so the confirm item's visibility and count follow the
        // selection.
        invalidateOptionsMenu();
    }

    /**
     * 获取用户列表
     */
    private void getUserList() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The network call runs off the UI thread; the reply, even when null, is handed to
                // the handler.
                JSONObject object = equipmentIntf.getInvitationUserList(true);
                Message msg = new Message();
                msg.obj = object;
                msg.what = INVITATION_GET_USER;
                handler.sendMessage(msg);
            }
        }).start();
    }

    /**
     * 发起邀请
     *
     * @param code    ：工单编号
     * @param padding :被邀请人拼接
     */
    private void invitationUsers(final String code, final String padding) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                JSONObject result = equipmentIntf.orderInvitation(code, padding);
                Message msg = new Message();
                msg.obj = result;
                msg.what = INVITATION_USER;
                handler.sendMessage(msg);
            }
        }).start();
    }

    /**
     * 用户列表处理
     *
     * @param result
     */
    private void handGetInvitationUserListResult(JSONObject result) {
        if (result != null) {
            // This local code is the response status, not the order code field; 1 means success
            // and anything else goes to ToolError. A null reply is ignored and the grid stays
            // empty.
            int code = result.getIntValue("code");
            if (1 == code) {
                List<JSONObject> userList = (List<JSONObject>) result.get("users");
                userListAdapter.addItems(userList);
                userListAdapter.notifyDataSetChanged();
            } else {
                ToolError.handError(this, code);
            }
        }
    }

    /**
     * 邀请返回处理
     *
     * @param result
     */
    private void handInvitationResult(JSONObject result) {
        // Closes the progress opened in onOptionsItemSelected before either branch runs.
        dismiss();
        if (result != null) {
            int code = result.getIntValue("code");
            if (1 == code) {
                Intent intent = new Intent();
                // The caller reads the joined codes under PADDING_TEXT.
                intent.putExtra(PADDING_TEXT, padding);
                setResult(RESULT_OK, intent);
                finish();
            } else {
                ToolError.handError(this, code);
            }
        }
    }

    /**
     * 用户的code拼接
     *
     * @param list
     * @return
     */
    private String getPaddingStr(List<JSONObject> list) {
        // Each code is followed by "、" and the last character is then dropped. Example: codes A
        // and B build "A、B、", trimmed to "A、B".
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < list.size(); i++) {
            sb.append(list.get(i).getString("code"));
            sb.append("、");
        }
        return sb.substring(0, sb.length() - 1);

    }

}
