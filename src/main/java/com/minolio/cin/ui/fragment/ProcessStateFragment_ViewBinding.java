/*
 * Fills the three summary text views and the process list of a ProcessStateFragment from the
 * source views, and sets them back to null on unbind. Each lookup is required, so a missing id or
 * a view of the wrong type fails at bind time rather than later inside the fragment.
 */
package com.minolio.cin.ui.fragment;

import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.minolio.cin.R;

public class ProcessStateFragment_ViewBinding<T extends ProcessStateFragment> implements Unbinder {
  protected T target;

  public ProcessStateFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.tvTotalExecutions = finder.findRequiredViewAsType(source, R.id.tv_total_executions, "field 'tvTotalExecutions'", TextView.class);
    target.tvTotalRunTime = finder.findRequiredViewAsType(source, R.id.tv_total_runTime, "field 'tvTotalRunTime'", TextView.class);
    target.tvAveRunTime = finder.findRequiredViewAsType(source, R.id.tv_ave_runTime, "field 'tvAveRunTime'", TextView.class);
    target.lvProcess = finder.findRequiredViewAsType(source, R.id.lv_process, "field 'lvProcess'", ListView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds the target already cleared and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTotalExecutions = null;
    target.tvTotalRunTime = null;
    target.tvAveRunTime = null;
    target.lvProcess = null;

    // Clearing target last marks the binding as used, which the check at the start of unbind
    // relies on.
    this.target = null;
  }
}
