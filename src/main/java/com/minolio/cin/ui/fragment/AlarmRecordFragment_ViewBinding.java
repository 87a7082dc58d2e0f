/*
 * Fills the fragment's list and drop-down menu fields from the source view when constructed, and
 * clears them again in unbind.
 */
package com.minolio.cin.ui.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.baiiu.filter.DropDownMenu;
import com.minolio.cin.R;
import com.minolio.cin.widget.LoadMoreListView;

public class AlarmRecordFragment_ViewBinding<T extends AlarmRecordFragment> implements Unbinder {
  protected T target;

  public AlarmRecordFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup throws at bind time if the id is absent or the view has another type, so the
    // field is never left null.
    target.lvAlarm = finder.findRequiredViewAsType(source, R.id.lv_alarm, "field 'lvAlarm'", LoadMoreListView.class);
    target.ddmAlarm = finder.findRequiredViewAsType(source, R.id.ddm_alarm, "field 'ddmAlarm'", DropDownMenu.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // A second unbind throws, since the first one ends by setting target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.lvAlarm = null;
    target.ddmAlarm = null;

    this.target = null;
  }
}
