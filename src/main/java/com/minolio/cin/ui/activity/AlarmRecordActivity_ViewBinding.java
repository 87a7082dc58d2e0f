/*
 * Assigns the activity's drop-down menu and load-more list by id from source, failing if either
 * view is missing or has the wrong type. unbind clears both fields again.
 */
package com.minolio.cin.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.baiiu.filter.DropDownMenu;
import com.minolio.cin.R;
import com.minolio.cin.widget.LoadMoreListView;

public class AlarmRecordActivity_ViewBinding<T extends AlarmRecordActivity> implements Unbinder {
  protected T target;

  public AlarmRecordActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.ddmAlarm = finder.findRequiredViewAsType(source, R.id.ddm_alarm, "field 'ddmAlarm'", DropDownMenu.class);
    target.lvAlarm = finder.findRequiredViewAsType(source, R.id.lv_alarm, "field 'lvAlarm'", LoadMoreListView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target is nulled at the end of the first unbind, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ddmAlarm = null;
    target.lvAlarm = null;

    this.target = null;
  }
}
