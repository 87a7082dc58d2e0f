/*
 * Lists the work items of one inspection configuration in a ListView. doBusiness shows the loading
 * state and starts a worker thread that calls equipmentIntf.getInspectingConfig. The result
 * returns through handler on the main thread. handGetInspectingConfigResult then shows the error
 * state, the empty state or the refilled adapter.
 */
package com.minolio.cin.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.ListView;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;
import com.minolio.cin.R;
import com.minolio.cin.base.activity.BaseActivity;
import com.minolio.cin.tools.ToolError;
import com.minolio.cin.ui.adapter.InspectingHistoryAdapter;

import java.util.List;

public class InspectingHistoryActivity extends BaseActivity {

  /**
   * Message code the handler uses to recognise the configuration result; it is the only code
   * posted in this class.
   */
  private static final int GET_INSPECTING_CONFIG = 190;

  @BindView(R.id.lv_inspec_history)
  ListView lvInspecHistory;

  private InspectingHistoryAdapter adapter;
  List<JSONObject> inspectingList;
  private String configCode;
  private JSONObject inspectingObject;

  public static final String CONFIG_CODE = "CONFIG_CODE";

  @Override
  public int bindLayout() {
    return R.layout.activity_inspecting_history;
  }

  @Override
  public int getStateLayoutId() {
    return R.id.sl_inspec_history;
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
    // The adapter is attached once here, and later loads only replace its items.
    adapter = new InspectingHistoryAdapter(this);
    lvInspecHistory.setAdapter(adapter);
  }

  @Override
  public void bindListener() {

  }

  @Override
  public void doBusiness(Context mContext) {
    showLoading();
    getInspectingConfig();
  }

  private void getInspectingConfig() {
    new Thread(new Runnable() {
      @Override
      public void run() {
        JSONObject result = equipmentIntf.getInspectingConfig(configCode);
        Message msg = new Message();
        msg.obj = result;
        msg.what = GET_INSPECTING_CONFIG;
        handler.sendMessage(msg);
      }
    }).start();
  }

  /**
   * Built while the activity is constructed on the main thread, so results from the worker thread
   * are handled there.
   */
  Handler handler = new Handler() {
    @Override
    public void handleMessage(Message msg) {
      super.handleMessage(msg);
      JSONObject result = (JSONObject) msg.obj;
      switch (msg.what) {

        case GET_INSPECTING_CONFIG:
          handGetInspectingConfigResult(result);
          break;
      }
    }
  };

  private void handGetInspectingConfigResult(JSONObject result) {

    // A null result means the call returned nothing, and only the error screen is shown.
    if (result == null) {
      showError();
    } else {
      int code = result.getIntValue("code");
      if (1 == code) {
        inspectingObject = result.getJSONObject("model");
        inspectingList = (List<JSONObject>) inspectingObject.get("workItems");

        if (inspectingList.isEmpty()) {
          showEmpty();
        } else {

          // Clearing before adding keeps a repeated load from listing the items twice.
          adapter.clear();
          adapter.addItems(inspectingList);
          adapter.notifyDataSetChanged();
          showContent();
        }

      } else {
        showError();
        // Any code other than 1 counts as failure and is passed to ToolError.handError.
        ToolError.handError(this, code);
      }

      invalidateOptionsMenu();
    }
  }
}
