/*
 * Fills the five view fields of an InspectingRecordAdapter.ViewHolder from a grid cell view, and
 * empties them again on unbind. Every lookup happens in the constructor, and unbind may run only
 * once per instance.
 */
package com.minolio.cin.ui.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.minolio.cin.R;

public class InspectingRecordAdapter$ViewHolder_ViewBinding<T extends InspectingRecordAdapter.ViewHolder> implements Unbinder {
  protected T target;

  public InspectingRecordAdapter$ViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup fails at bind time if the cell has no view with this id, or if that view is not
    // of the given class; the quoted text names the field in that error.
    target.ivState = finder.findRequiredViewAsType(source, R.id.iv_state, "field 'ivState'", ImageView.class);
    target.tvTime = finder.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvInspectTitle = finder.findRequiredViewAsType(source, R.id.tv_inspect_title, "field 'tvInspectTitle'", TextView.class);
    target.tvInspectStartTime = finder.findRequiredViewAsType(source, R.id.tv_inspect_start_time, "field 'tvInspectStartTime'", TextView.class);
    target.tvInspectPeriod = finder.findRequiredViewAsType(source, R.id.tv_inspect_period, "field 'tvInspectPeriod'", TextView.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing the fields drops the holder's references to the cell's views.
    target.ivState = null;
    target.tvTime = null;
    target.tvInspectTitle = null;
    target.tvInspectStartTime = null;
    target.tvInspectPeriod = null;

    this.target = null;
  }
}
