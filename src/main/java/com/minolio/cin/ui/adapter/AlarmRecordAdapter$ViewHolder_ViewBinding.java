/*
 * Fills the five view fields of an AlarmRecordAdapter.ViewHolder from a row view, and empties them
 * again on unbind. The constructor does every lookup at once, and unbind may run only once per
 * instance.
 */
package com.minolio.cin.ui.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.minolio.cin.R;

public class AlarmRecordAdapter$ViewHolder_ViewBinding<T extends AlarmRecordAdapter.ViewHolder> implements Unbinder {
  protected T target;

  public AlarmRecordAdapter$ViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup fails at bind time if the row has no view with this id, or if that view is not
    // of the given class; the quoted text names the field in that error.
    target.ivAlarmPic = finder.findRequiredViewAsType(source, R.id.iv_alarm_pic, "field 'ivAlarmPic'", ImageView.class);
    target.tvAlarmName = finder.findRequiredViewAsType(source, R.id.tv_alarm_name, "field 'tvAlarmName'", TextView.class);
    target.tvAlarmFaultcode = finder.findRequiredViewAsType(source, R.id.tv_alarm_faultcode, "field 'tvAlarmFaultcode'", TextView.class);
    target.tvAlarmDesc = finder.findRequiredViewAsType(source, R.id.tv_alarm_desc, "field 'tvAlarmDesc'", TextView.class);
    target.tvAlarmTime = finder.findRequiredViewAsType(source, R.id.tv_alarm_time, "field 'tvAlarmTime'", TextView.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing the fields drops the holder's references to the row's views.
    target.ivAlarmPic = null;
    target.tvAlarmName = null;
    target.tvAlarmFaultcode = null;
    target.tvAlarmDesc = null;
    target.tvAlarmTime = null;

    this.target = null;
  }
}
