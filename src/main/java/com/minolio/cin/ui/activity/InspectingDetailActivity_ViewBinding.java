/*
 * Butter Knife binding for InspectingDetailActivity. The constructor finds each of the four
 * required EditText views in source and stores it in the matching field, and unbind sets those
 * fields and target back to null. No listeners are attached, so unbind has nothing else to detach.
 * A second unbind throws IllegalStateException because target is already null.
 */
package com.minolio.cin.ui.activity;

import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.minolio.cin.R;

// Generated code from Butter Knife. Do not modify!
public class InspectingDetailActivity_ViewBinding<T extends InspectingDetailActivity> implements Unbinder {
  protected T target;

  public InspectingDetailActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // A missing id or a view of another type makes the lookup throw instead of leaving a field
    // null.
    target.etInspectingTitle = finder.findRequiredViewAsType(source, R.id.et_inspecting_title, "field 'etInspectingTitle'", EditText.class);
    target.etInspectingStartTime = finder.findRequiredViewAsType(source, R.id.et_inspecting_start_time, "field 'etInspectingStartTime'", EditText.class);
    target.etInspectingPeriod = finder.findRequiredViewAsType(source, R.id.et_inspecting_period, "field 'etInspectingPeriod'", EditText.class);
    target.etInspectingAdvanceDays = finder.findRequiredViewAsType(source, R.id.et_inspecting_advance_days, "field 'etInspectingAdvanceDays'", EditText.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.etInspectingTitle = null;
    target.etInspectingStartTime = null;
    target.etInspectingPeriod = null;
    target.etInspectingAdvanceDays = null;

    this.target = null;
  }
}
