/*
 * Hands an order over to another user with a written opinion and up to five pictures. Tapping the
 * people field fetches candidates on a worker thread and shows them in a wheel dialog, which sets
 * targetUser. Grid clicks add pictures through an image selector and long clicks remove them,
 * while imagesPath follows the adapter's list. The confirm menu item checks user and opinion,
 * compresses any pictures and uploads on a worker thread; the handler routes both replies back to
 * the UI thread, and success returns the chosen name to the caller.
 */
package com.minolio.cin.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnItemClick;
import butterknife.OnItemLongClick;

import com.alibaba.fastjson.JSONObject;
import com.minolio.cin.R;
import com.minolio.cin.base.activity.BaseActivity;
import com.minolio.cin.dialog.ListenerInfo;
import com.minolio.cin.dialog.OneWheelDialog;
import com.minolio.cin.tools.ToolError;
import com.minolio.cin.tools.ToolFile;
import com.minolio.cin.tools.ToolSet;
import com.minolio.cin.tools.ToolString;
import com.minolio.cin.ui.adapter.AddPicAdapter;

import io.github.lijunguan.imgselector.ImageSelector;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import me.shaohui.advancedluban.Luban;
import me.shaohui.advancedluban.OnMultiCompressListener;

/**
 * 传单转派
 */

public class OrderSendActivity extends BaseActivity {

    private String orderCode;
    private AddPicAdapter addPicAdapter;
    /**
     * Message codes for the handler; each worker thread posts one of them with its JSON reply.
     */
    private static final int SEND_PEOPLE_LIST = 107;
    private static final int SEND_ORDER = 108;
    /**
     * Upper limit on pictures, shared by the adapter, the add-cell check and the selector's count.
     */
    private static final int IMAGE_NUM = 5;
    /**
     * Starts empty, then is re-pointed to the adapter's own list after each add or delete.
     */
    private List<String> imagesPath = new ArrayList<>();
    /**
     * Set only from the wheel dialog; commit refuses to send while it is null.
     */
    private JSONObject targetUser;
    public static final String SEND_TEXT = "SEND_TEXT";

    @BindView(R.id.et_send_people)
    EditText etSendPeople;
    @BindView(R.id.et_send_opinion)
    EditText etSendOpinion;
    @BindView(R.id.gv_send_pic)
    GridView gvSendPic;

    /**
     * Bound to the main looper since the activity is built on the UI thread, so replies are
     * handled there.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            JSONObject result = (JSONObject) msg.obj;
            switch (msg.what) {
                case SEND_PEOPLE_LIST:
                    handSendPeopleResult(result);
                    break;
                case SEND_ORDER:
                    handSendOrderResult(result);
                    break;
            }
        }
    };


    @Override
    public int bindLayout() {
        return R.layout.activity_order_send;
    }

    @Override
    public int getStateLayoutId() {
        return 0;
    }

    @Override
    public void getBundleExtras(Bundle extras) {
        orderCode = extras.getString(ChatActivity.CODE_KEY);
    }

    @Override
    public void init() {
        addPicAdapter = new AddPicAdapter(this, IMAGE_NUM);
        gvSendPic.setAdapter(addPicAdapter);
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
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_order_send, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_commit:
                commit();
                break;

        }
        return true;
    }


    /**
     * 选择要转派的人
     */
    @OnClick(R.id.et_send_people)
    public void selectPeople() {
        // Dismissed in handSendPeopleResult once the list reply arrives.
        showProgress();
        new Thread(new Runnable() {
            @Override
            public void run() {
                JSONObject result = equipmentIntf.getSendUserList(true);
                Message msg = new Message();
                msg.obj = result;
                msg.what = SEND_PEOPLE_LIST;
                handler.sendMessage(msg);
            }
        }).start();
    }

    /**
     * 图片操作
     */
    @OnItemClick(R.id.gv_send_pic)
    public void addPicItemClick(AdapterView<?> parent, View view, int position, long id) {
        int size = addPicAdapter.getList().size();
        // Only the cell just past the last picture opens the selector, and only below the limit.
        // Example: with 2 pictures position 2 opens it and positions 0 and 1 do nothing; with 5
        // pictures no cell does.
        if (size < IMAGE_NUM && position == size) {
            selectPic();
        }
    }

    @OnItemLongClick(R.id.gv_send_pic)
    public boolean addPicItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        int size = addPicAdapter.getList().size();
        // A long press on a picture cell deletes it; returning true consumes the press so no item
        // click follows.
        if (position < size) {
            showDeleteDialog(position);
        }
        return true;
    }

    /**
     * 选择图片
     */
    private void selectPic() {
        ImageSelector imageSelector = ImageSelector.getInstance();
        imageSelector.setToolbarColor(ContextCompat.getColor(this, R.color.colorPrimary));
        imageSelector.setShowCamera(true);
        // Allows only the remaining slots. Example: with 2 pictures already chosen the maximum is
        // 3.
        imageSelector.setMaxCount(IMAGE_NUM - imagesPath.size());
        imageSelector.setSelectModel(1);
        imageSelector.startSelect(this);
    }

    /**
     * 图片删除提示
     *
     * @param position
     */
    private void showDeleteDialog(final int position) {
        // Removes at once without asking; the toast shows a 1-based index, so position 0 reads
        // "删除第1张图片".
        showToast("删除第" + (position + 1) + "张图片");
        addPicAdapter.removeItem(position);
        addPicAdapter.notifyDataSetChanged();
        imagesPath = addPicAdapter.getList();
    }

    /**
     * 提交操作
     */
    private void commit() {
        // Checks run in order, user first and then a non-empty opinion, before any progress or
        // upload starts.
        if (targetUser == null) {
            showToast(R.string.order_send_select_people);
        } else {
            final String targetUserCode = targetUser.getString("code");
            final String content = ToolString.getText(etSendOpinion);
            if (ToolString.isEmpty(content)) {
                showToast(R.string.order_send_input_hand_opinion);
            } else {
                // The progress blocks input until the request returns, so the order is sent once.
                showProgress();
                final List<File> files = ToolFile.getFilesByPath(imagesPath);
                // With no pictures the upload starts directly with an empty list and compression
                // is skipped.
                if (files.isEmpty()) {
                    orderSend(content, targetUserCode, new ArrayList<File>());
                } else {
                    Luban.get(this)
                            .setMaxSize(100)
                            .putGear(4)
                            .load(files)                     //传入要压缩的图片
                            .launch(new OnMultiCompressListener() {
                                @Override
                                public void onStart() {
                                }

                                @Override
                                public void onSuccess(List<File> fileList) {
                                    // Sends the compressed files, not the originals held in files.
                                    orderSend(content, targetUserCode, fileList);
                                }

                                @Override
                                public void onError(Throwable e) {
                                    // Closes the progress opened above, since no request will be
                                    // made.
                                    dismiss();
                                    showToast(R.string.picture_compress_error);
                                }
                            });
                }
            }
        }
    }

    /**
     * 传单操作
     *
     * @param content
     * @param targetUserCode
     * @param files
     */
    private void orderSend(final String content, final String targetUserCode, final List<File> files) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // orderCode comes from the launching extras; files may be empty.
                JSONObject result = equipmentIntf.orderSend(orderCode, content, targetUserCode, files);
                Message msg = new Message();
                msg.obj = result;
                msg.what = SEND_ORDER;
                handler.sendMessage(msg);
            }
        }).start();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 4132:
                    // Appends the returned path list to the adapter; imagesPath then shares that
                    // list so selectPic's remaining count sees the new size.
                    addPicAdapter.addItems(data.getStringArrayListExtra("selected_result"));
                    addPicAdapter.notifyDataSetChanged();
                    imagesPath = addPicAdapter.getList();
                    break;
            }
        }
    }

    /**
     * 获取可以转派的人的回调处理
     *
     * @param jsonObject
     */
    private void handSendPeopleResult(JSONObject jsonObject) {
        dismiss();
        if (jsonObject != null) {
            int code = jsonObject.getIntValue("code");
            if (code == 1) {
                final List<JSONObject> userList = (List<JSONObject>) jsonObject.get("users");
                // The names array is built from userList in order, so the wheel's selection index
                // maps straight back. Example: picking the third name sets targetUser to
                // userList.get(2).
                String[] personArray = ToolSet.list2StringArray(userList, "name");
                OneWheelDialog.Builder builder = new OneWheelDialog.Builder(this);
                builder.setTitle("请选择").setData(personArray);
                builder.setListener(new ListenerInfo.SelectListener() {
                    @Override
                    public void click(int selection, String text) {
                        // The field shows the chosen name, which handSendOrderResult later sends
                        // back to the caller.
                        etSendPeople.setText(text);
                        OrderSendActivity.this.targetUser = userList.get(selection);
                    }
                });
                builder.create().show();
            } else {
                ToolError.handError(OrderSendActivity.this, code);
            }
        }
    }


    /**
     * 传单转派回调处理
     *
     * @param result
     */
    private void handSendOrderResult(JSONObject result) {
        dismiss();
        if (result == null) {
            // Unlike the people list, a null reply here is reported to the user.
            showToast(R.string.request_error);
        } else {
            int code = result.getIntValue("code");
            if (code == 1) {
                Intent intent = new Intent();
                // Returns the shown name wrapped in braces. Example: name X becomes "{X}".
                intent.putExtra(SEND_TEXT, String.format("{%s}", ToolString.getText(etSendPeople)));
                setResult(RESULT_OK, intent);
                finish();
            } else {
                ToolError.handError(this, code);
            }
        }
    }

}
