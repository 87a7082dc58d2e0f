/*
 * Lets the user close a work order by entering handling content, a plan and an optional remark,
 * attaching up to five pictures, and submitting from the menu. commit checks the input, compresses
 * any pictures with Luban, and hands the result to orderClose. orderClose sends the request on a
 * background thread. The reply comes back through handler on the main thread, and on code 1 both
 * this screen and ChatActivity are closed. Picture paths are kept in the adapter, and imagesPath
 * is read back from it after every add or removal.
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
import butterknife.OnItemClick;
import butterknife.OnItemLongClick;

import com.alibaba.fastjson.JSONObject;
import com.minolio.cin.R;
import com.minolio.cin.base.activity.BaseActivity;
import com.minolio.cin.tools.ToolAtyManager;
import com.minolio.cin.tools.ToolError;
import com.minolio.cin.tools.ToolFile;
import com.minolio.cin.tools.ToolString;
import com.minolio.cin.ui.adapter.AddPicAdapter;

import io.github.lijunguan.imgselector.ImageSelector;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import me.shaohui.advancedluban.Luban;
import me.shaohui.advancedluban.OnMultiCompressListener;

public class OrderCloseActivity extends BaseActivity {
    @BindView(R.id.et_close_content)
    EditText etCloseContent;
    @BindView(R.id.et_close_plan)
    EditText etClosePlan;
    @BindView(R.id.et_close_remark)
    EditText etCloseRemark;
    @BindView(R.id.gv_close_pic)
    GridView gvClosePic;
    private AddPicAdapter addPicAdapter;
    /**
     * Paths of the chosen pictures. commit uploads them, and selectPic uses their count to work
     * out how many slots remain.
     */
    private List<String> imagesPath = new ArrayList<>();
    /**
     * The same cap sizes the adapter, limits the add tile in addPicItemClick and bounds how many
     * the picker may return.
     */
    private static final int IMAGE_NUM = 5;
    /**
     * Tags the message that orderClose posts, so handleMessage can route it to
     * handOrderCloseResult.
     */
    private static final int ORDER_CLOSE = 130;
    private String code;
    private String faultCode;

    @Override
    public int bindLayout() {
        return R.layout.activity_order_close;
    }

    @Override
    public int getStateLayoutId() {
        return 0;
    }

    @Override
    public void getBundleExtras(Bundle bundle) {
        // Both values come from ChatActivity's keys and go unchanged into the close request.
        code = bundle.getString(ChatActivity.CODE_KEY);
        faultCode = bundle.getString(ChatActivity.FAULT_CODE);
    }

    @Override
    public void init() {
        addPicAdapter = new AddPicAdapter(this, IMAGE_NUM);
        gvClosePic.setAdapter(addPicAdapter);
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
        getMenuInflater().inflate(R.menu.menu_order_close, menu);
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
     * Content and plan are required, and the method stops with a toast at the first one that is
     * empty. The remark may be empty.
     */
    private void commit() {
        final String content = ToolString.getText(etCloseContent);
        if (ToolString.isEmpty(content)) {
            showToast(R.string.order_close_input_hand_content);
            return;
        }
        final String plan = ToolString.getText(etClosePlan);
        if (ToolString.isEmpty(plan)) {
            showToast(R.string.order_close_input_plan);
            return;
        }
        final String remark = ToolString.getText(etCloseRemark);
        final List<File> files = ToolFile.getFilesByPath(imagesPath);
        // Progress is shown before the branch. Every later path closes it, either in
        // handOrderCloseResult or in the compression onError.
        showProgress();
        if (files.isEmpty()) {
            // With no pictures, compression is skipped and an empty file list is sent.
            orderClose(content, plan, remark, new ArrayList<File>());
        } else {
            // Compress the selected pictures before uploading
            Luban.get(this)
                    .setMaxSize(100)
                    .putGear(4)
                    .load(files)
                    .launch(new OnMultiCompressListener() {
                        @Override
                        public void onStart() {

                        }

                        @Override
                        public void onSuccess(List<File> fileList) {
                            // The compressed files, not the originals, are what gets uploaded.
                            orderClose(content, plan, remark, fileList);
                        }

                        @Override
                        public void onError(Throwable e) {
                            // If compression fails, no request is sent and only the progress is
                            // closed.
                            dismiss();
                            showToast(R.string.picture_compress_error);
                        }
                    });
        }
    }

    /**
     * equipmentIntf.orderClose blocks, so it runs on a new thread. Its result is posted to handler
     * so the views are only touched on the main thread.
     */
    private void orderClose(final String content, final String plan, final String remark, final List<File> files) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                JSONObject result = equipmentIntf.orderClose(code, faultCode, content, plan, remark, files);
                Message msg = new Message();
                msg.obj = result;
                msg.what = ORDER_CLOSE;
                handler.sendMessage(msg);
            }
        }).start();
    }

    /**
     * Created in a field initializer with no looper, this handler belongs to the thread that
     * builds the activity, which is the main thread.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);

            JSONObject result = (JSONObject) msg.obj;
            switch (msg.what) {
                case ORDER_CLOSE:
                    handOrderCloseResult(result);
                    break;
            }
        }
    };

    private void handOrderCloseResult(JSONObject result) {
        // A null result means the request gave nothing back. The user gets a generic error toast
        // and stays on the screen.
        if (result == null) {
            dismiss();
            showToast(R.string.request_error);
            return;
        }
        int code = result.getIntValue("code");
        // Code 1 is success: this screen finishes and ChatActivity is finished through the
        // activity manager. Any other code goes to ToolError.handError.
        if (1 == code) {
            dismiss();
            showToast(R.string.order_close_hand_success);
            finish();
            ToolAtyManager.getInstance().finishActivity(ChatActivity.class);
        } else {
            dismiss();
            ToolError.handError(this, code);
        }
    }

    /**
     * Only a tap at position equal to size opens the picker, and only while size is below
     * IMAGE_NUM. For example, with 3 pictures, tapping position 3 opens it and tapping 0 to 2 does
     * nothing; with 5, nothing opens.
     */
    @OnItemClick(R.id.gv_close_pic)
    public void addPicItemClick(AdapterView<?> parent, View view, int position, long id) {
        int size = addPicAdapter.getList().size();
        if (size < IMAGE_NUM && position == size) {
            selectPic();
        }
    }

    /**
     * A long press on a picture removes it, and positions at or past size are ignored. Returning
     * true consumes the gesture, so no item click follows.
     */
    @OnItemLongClick(R.id.gv_close_pic)
    public boolean addPicItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        int size = addPicAdapter.getList().size();
        if (position < size) {
            showDeleteDialog(position);
        }
        return true;
    }

    private void selectPic() {
        ImageSelector imageSelector = ImageSelector.getInstance();
        imageSelector.setToolbarColor(ContextCompat.getColor(this, R.color.colorPrimary));
        imageSelector.setShowCamera(true);
        // The picker only allows the slots that are left: with 2 pictures already chosen, at most
        // 3 more can be picked.
        imageSelector.setMaxCount(IMAGE_NUM - imagesPath.size());
        imageSelector.setSelectModel(1);
        imageSelector.startSelect(this);
    }

    /**
     * The picture is removed at once, with a toast giving its 1-based number; position 0 shows
     * picture 1. imagesPath is then refreshed from the adapter.
     */
    private void showDeleteDialog(final int position) {
        showToast("删除第" + (position + 1) + "张图片");
        addPicAdapter.removeItem(position);
        addPicAdapter.notifyDataSetChanged();
        imagesPath = addPicAdapter.getList();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results that are not RESULT_OK are ignored, so a cancelled selection leaves the list
        // unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 4132:
                    // Paths from the selected_result extra are appended, then imagesPath is
                    // refreshed so the next selectPic counts them.
                    addPicAdapter.addItems(data.getStringArrayListExtra("selected_result"));
                    addPicAdapter.notifyDataSetChanged();
                    imagesPath = addPicAdapter.getList();
                    break;
            }
        }
    }
}
