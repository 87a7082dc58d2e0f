/*
 * Walks the user through the work items of one inspection configuration, with one tab and one
 * pager page per item. doBusiness starts a worker thread that fetches the configuration, and the
 * result comes back through handler on the main thread. That handler fills inspectingList, jumps
 * to the server's current index and sets up the pager, tabs and buttons. nextClick checks the
 * current page's fragment, compresses its images if there are any, and commits on another worker
 * thread. The commit result returns through the same handler, which either advances index or
 * finishes the activity; index, inspectingList and fragment are shared across all these steps.
 */
package com.minolio.cin.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.flyco.tablayout.SlidingTabLayout;
import com.socks.library.KLog;
import com.minolio.cin.R;
import com.minolio.cin.base.activity.BaseActivity;
import com.minolio.cin.tools.ToolError;
import com.minolio.cin.tools.ToolFile;
import com.minolio.cin.tools.ToolString;
import com.minolio.cin.ui.fragment.InspectingFragment;
import com.minolio.cin.widget.NoScrollViewPager;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import me.shaohui.advancedluban.Luban;
import me.shaohui.advancedluban.OnMultiCompressListener;

/**
 * 描述：巡检项
 */
public class InspectingActivity extends BaseActivity {

  /**
   * Message codes that tell handler which request a result belongs to; they only need to differ
   * from each other.
   */
  private static final int GET_INSPECTING_CONFIG = 190;
  private static final int COMMIT_INSPECTING_CONFIG = 191;

  /**
   * Bundle key read by getBundleExtras for the configuration code that both server calls send.
   */
  public static final String CONFIG_CODE = "CONFIG_CODE";

  @BindView(R.id.stl_inspecting)
  SlidingTabLayout stlInspecting;
  @BindView(R.id.vp_inspecting)
  NoScrollViewPager vpInspecting;
  @BindView(R.id.btn_inspecting_previous)
  Button btnInspectingPrevious;
  @BindView(R.id.btn_inspecting_next)
  Button btnInspectingNext;

  /**
   * Page fragment read by the latest nextClick; handCommitInspectingConfig clears its images after
   * a successful commit, so it must still be the page that was committed.
   */
  private InspectingFragment fragment;
  private InspectingPagerAdapter adapter;

  /**
   * Position in inspectingList; it starts at the server's currentIndex and moves with the Previous
   * button, and with Next once a commit succeeds.
   */
  private int index; // 当前巡检项
  List<JSONObject> inspectingList;
  private JSONObject inspectingObject;
  private String configCode; // 巡检配置code

  /**
   * Set to false only after a successful load has assigned inspectingObject, so the detail item is
   * hidden until that object exists.
   */
  private boolean isDetailHidden = true; // 是否隐藏详情按钮

  @Override
  public int bindLayout() {
    return R.layout.activity_inspecting;
  }

  @Override
  public int getStateLayoutId() {
    return R.id.sl_inspecting;
  }

  @Override
  public void getBundleExtras(Bundle extras) {
    configCode = extras.getString(CONFIG_CODE);
  }

  @Override
  public boolean hideBackButton() {
    return false;
  }

  @Override
  public void init() {
    // The adapter reads inspectingList only when the pager asks, so it can be built here and
    // attached once the list arrives.
    adapter = new InspectingPagerAdapter(getSupportFragmentManager());
  }

  @Override
  public void bindListener() {

  }

  @Override
  public void doBusiness(Context mContext) {
    // The loading state stays until handGetInspectingConfigResult switches to content, the empty
    // state or the error state.
    showLoading();
    getInspectingConfig();
  }

  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
    // Inflate the menu; this adds items to the action bar if it is present.
    getMenuInflater().inflate(R.menu.menu_inspecting, menu);
    return true;
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    Bundle bundle;
    int id = item.getItemId();
    switch (id) {

      case R.id.action_detail:
        bundle = new Bundle();
        // All four values go over as strings, and InspectingDetailActivity formats them for
        // display.
        bundle.putString(InspectingDetailActivity.INSPECTING_TITLE, inspectingObject.getString("title"));
        bundle.putString(InspectingDetailActivity.INSPECTING_START_TIME, inspectingObject.getString("beginDate"));
        bundle.putString(InspectingDetailActivity.INSPECTING_PERIOD, inspectingObject.getString("period"));
        bundle.putString(InspectingDetailActivity.INSPECTING_ADVANCE_DAYS, inspectingObject.getString("advanceDays"));
        readyGo(InspectingDetailActivity.class, bundle);
        break;
    }

    return true;
  }

  @Override
  public boolean onPrepareOptionsMenu(Menu menu) {
    // 隐藏详情
    menu.findItem(R.id.action_detail).setVisible(!isDetailHidden);

    return super.onPrepareOptionsMenu(menu);
  }

  // 上一个
  @OnClick(R.id.btn_inspecting_previous)
  public void previousClick() {
    // index is decremented first, and the tab and buttons change only when the result is still 0
    // or more.
    index--;
    if (index >= 0) {
      stlInspecting.setCurrentTab(index);
      refresh(index);
    }
  }

  // 下一个
  @OnClick(R.id.btn_inspecting_next)
  public void nextClick() {
    if (index <= inspectingList.size() - 1) {

      // instantiateItem finds the fragment already added for this position, so getValue reads what
      // was entered on the current page.
      fragment = (InspectingFragment) adapter.instantiateItem(vpInspecting, index);
      // For type 3 any non-empty value passes; for every other type the value must also contain
      // "true", so for example "false" or an empty string stops here with a toast and nothing is
      // committed.
      final String result = fragment.getValue();
      KLog.d("------>" + result);
      // 巡检类型
      if (3 == fragment.getType()) {
        // 必须输入内容
        if (ToolString.isEmpty(result)) {
          showToast(R.string.inspecting_perfect_info);
          return;
        }
      } else {
        // 提交的内容非正常
        if (ToolString.isEmpty(result) || !result.contains("true")) {
          showToast(R.string.inspecting_perfect_info);
          return;
        }
      }

      // These are captured as finals because the compress callback and the worker thread run after
      // this method has returned.
      final String workItemCode = fragment.getWorkItemCode();
      final int selectType = fragment.getType();
      final String remark = fragment.getRemark();
      // The paths go into a new list, and the commit uses this snapshot. The fragment's paths are
      // cleared only once the commit succeeds, so a failed one keeps them for the retry.
      final List<String> fileNames = new ArrayList<>();
      fileNames.addAll(fragment.getImagesPath());
      // The progress dialog is closed in the compress error path or when the commit result is
      // handled.
      showProgress();

      if (!fileNames.isEmpty()) {
        // Images are compressed before upload, and the commit happens only in onSuccess, with the
        // compressed files instead of the original paths.
        Luban.get(this)
            .setMaxSize(100)
                // 压缩限额 100kb
            .putGear(4)
            .load(ToolFile.getFilesByPath(fileNames))
            .launch(new OnMultiCompressListener() {
              @Override
              public void onStart() {
                KLog.d("start");
              }

              @Override
              public void onSuccess(List<File> fileList) {
                commitInspectingConfig(configCode, workItemCode, selectType,
                    result, remark, fileList);
              }

              @Override
              public void onError(Throwable e) {
                KLog.d("error");
                // A compress failure closes the progress dialog and sends nothing, so index stays
                // on this item.
                dismiss();
                showToast(R.string.picture_compress_error);
              }
            });

      } else {
        // With no images, the commit runs at once with an empty file list.
        commitInspectingConfig(configCode, workItemCode, selectType,
            result, remark, new ArrayList<File>());
      }
    }
  }

  /**
   * Builds each page from its JSON work item; getCount and getPageTitle read the same
   * inspectingList, so the list must be set before setAdapter.
   */
  private class InspectingPagerAdapter extends FragmentPagerAdapter {

    public InspectingPagerAdapter(FragmentManager fm) {
      super(fm);
    }

    @Override
    public Fragment getItem(int position) {
      return InspectingFragment.newInstance(inspectingList.get(position));
    }

    @Override
    public int getCount() {
      return inspectingList.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
      // The tab title is the item's "name" field.
      return inspectingList.get(position).getString("name");
    }
  }

  /**
   * Created while the activity is constructed on the main thread, so handleMessage runs there for
   * the results that the worker threads post.
   */
  Handler handler = new Handler() {
    @Override
    public void handleMessage(Message msg) {
      super.handleMessage(msg);
      // obj is null when the interface call returned null, and both result handlers check for
      // that.
      JSONObject result = (JSONObject) msg.obj;
      switch (msg.what) {

        case GET_INSPECTING_CONFIG:
          handGetInspectingConfigResult(result);
          break;

        case COMMIT_INSPECTING_CONFIG:
          handCommitInspectingConfig(result);
          break;

        default:
          break;
      }
    }
  };

  private void getInspectingConfig() {
    new Thread(new Runnable() {
      @Override
      public void run() {
        // The network call runs off the main thread, and its result, which may be null, is handed
        // back through handler.
        JSONObject result = equipmentIntf.getInspectingConfig(configCode);
        Message msg = new Message();
        msg.obj = result;
        msg.what = GET_INSPECTING_CONFIG;
        handler.sendMessage(msg);
      }
    }).start();
  }

  private void commitInspectingConfig(final String configCode, final String workItemCode,
                                       final int selectType, final String result, final String desc,
                                       final List<File> images) {
    new Thread(new Runnable() {
      @Override
      public void run() {
        JSONObject object = equipmentIntf.saveInspectingConfig(configCode, workItemCode,
            selectType, "2", result, desc, images);
        Message msg = new Message();
        msg.obj = object;
        msg.what = COMMIT_INSPECTING_CONFIG;
        handler.sendMessage(msg);
      }
    }).start();
  }

  private void handGetInspectingConfigResult(JSONObject result) {

    if (result == null) {
      showError();
    } else {
      int code = result.getIntValue("code");
      if (1 == code) {
        inspectingObject = result.getJSONObject("model");
        // workItems is cast directly to a list of JSON objects, which the adapter and refresh then
        // read.
        inspectingList = (List<JSONObject>) inspectingObject.get("workItems");

        if (inspectingList.isEmpty()) {
          showEmpty();
        } else {

          // The server picks the item to resume at; an offscreen limit equal to the list size
          // keeps every page created while the user moves between them.
          index = inspectingObject.getIntValue("currentIndex");
          vpInspecting.setOffscreenPageLimit(inspectingList.size());
          vpInspecting.setAdapter(adapter);
          stlInspecting.setViewPager(vpInspecting);

          // 当前巡检项
          stlInspecting.setCurrentTab(index);
          refresh(index);
          showContent();
        }

        isDetailHidden = false;

      } else {
        showError();
        // Any code other than 1 shows the error screen, and ToolError.handError is given the code.
        ToolError.handError(this, code);
      }

      // Rebuilds the menu so that onPrepareOptionsMenu applies the new isDetailHidden value.
      invalidateOptionsMenu();
    }
  }

  private void handCommitInspectingConfig(JSONObject result) {
    if (result == null) {
      dismiss();
      showToast(R.string.request_error);
    } else {
      int code = result.getIntValue("code");
      if (1 == code) {
        dismiss();
        fragment.imagePathClear();

        // Example with three items: a commit at index 2 finishes the activity, while a commit at
        // index 0 makes index 1 and moves the tabs and buttons to the second item.
        if (index == inspectingList.size() - 1) {
          finish();
        } else {
          index++;
          stlInspecting.setCurrentTab(index);
          refresh(index);
        }
      } else {
        // On failure index is unchanged, so pressing Next again retries this item.
        dismiss();
        ToolError.handError(this, code);
      }
    }
  }

  /**
   * 刷新 btn 的显示文本
   */
  private void refresh(int index) {
    // The first item hides Previous and the last shows the commit text, so a single item shows
    // both. An index out of range leaves both buttons as they are.
    int size = inspectingList.size();
    // size comes from inspectingList, so refresh needs the configuration to have loaded.
    if (index < size && index >= 0) {
      if (index == 0) {
        btnInspectingPrevious.setVisibility(View.GONE);
        btnInspectingNext.setText(size == 1 ? R.string.inspecting_commit : R.string.inspecting_next);
      } else if (index == size - 1) {
        btnInspectingPrevious.setVisibility(View.VISIBLE);
        btnInspectingNext.setText(R.string.inspecting_commit);
      } else {
        btnInspectingPrevious.setVisibility(View.VISIBLE);
        btnInspectingNext.setText(R.string.inspecting_next);
      }
    }
  }
}
