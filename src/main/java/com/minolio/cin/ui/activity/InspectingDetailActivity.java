/*
 * Shows the title, start time, period and advance days of an inspection configuration, which
 * arrive as bundle strings. getBundleExtras stores the four strings, and doBusiness writes them
 * into the bound text fields. The start time is converted from milliseconds, and the other two
 * values are formatted with the inspecting_time_unit string.
 */
package com.minolio.cin.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.widget.EditText;

import butterknife.BindView;

import com.minolio.cin.R;
import com.minolio.cin.base.activity.BaseActivity;
import com.minolio.cin.tools.ToolString;
import com.minolio.cin.tools.ToolTime;

/**
 * 描述：巡检项详情
 */
public class InspectingDetailActivity extends BaseActivity {

  /**
   * Bundle keys that InspectingActivity uses when it opens this screen.
   */
  public static final String INSPECTING_TITLE = "INSPECTING_TITLE";
  public static final String INSPECTING_START_TIME = "INSPECTING_START_TIME";
  public static final String INSPECTING_PERIOD = "INSPECTING_PERIOD";
  public static final String INSPECTING_ADVANCE_DAYS = "INSPECTING_ADVANCE_DAYS";

  @BindView(R.id.et_inspecting_title)
  EditText etInspectingTitle;
  @BindView(R.id.et_inspecting_start_time)
  EditText etInspectingStartTime;
  @BindView(R.id.et_inspecting_period)
  EditText etInspectingPeriod;
  @BindView(R.id.et_inspecting_advance_days)
  EditText etInspectingAdvanceDays;

  private String inspectingTitle;
  private String inspectingStartTime;
  private String inspectingPeriod;
  private String inspectingAdvanceDays;

  @Override
  public int bindLayout() {
    return R.layout.activity_inspecting_detail;
  }

  @Override
  public int getStateLayoutId() {
    return 0;
  }

  @Override
  public void getBundleExtras(Bundle extras) {
    inspectingTitle = extras.getString(INSPECTING_TITLE);
    inspectingStartTime = extras.getString(INSPECTING_START_TIME);
    inspectingPeriod = extras.getString(INSPECTING_PERIOD);
    inspectingAdvanceDays = extras.getString(INSPECTING_ADVANCE_DAYS);
  }

  @Override
  public boolean hideBackButton() {
    return false;
  }

  @Override
  public void init() {

  }

  @Override
  public void bindListener() {

  }

  @Override
  public void doBusiness(Context mContext) {
    etInspectingTitle.setText(inspectingTitle);
    // The start time must be a decimal count of milliseconds, because Long.valueOf throws
    // NumberFormatException otherwise; when ToolString.isEmpty reports it empty, the field is left
    // unset.
    if (!ToolString.isEmpty(inspectingStartTime)) {
      etInspectingStartTime.setText(ToolTime.milliseconds2String(Long.valueOf(inspectingStartTime)));
    }
    // Period and advance days share one format string, and each fills its placeholder.
    etInspectingPeriod.setText(String.format(getString(R.string.inspecting_time_unit), inspectingPeriod));
    etInspectingAdvanceDays.setText(String.format(getString(R.string.inspecting_time_unit), inspectingAdvanceDays));
  }
}
