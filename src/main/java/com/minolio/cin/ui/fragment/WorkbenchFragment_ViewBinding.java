/*
 * Binds a WorkbenchFragment's views. The constructor finds the required list and swipe-refresh
 * views in source, stores them in lvWorkbench and srlWorkbench, and passes each list item click
 * unchanged to orderItemClick, which handles the header offset itself. unbind clears both fields
 * and the listener and drops the target, so a second call throws.
 */
package com.minolio.cin.ui.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.minolio.cin.R;

public class WorkbenchFragment_ViewBinding<T extends WorkbenchFragment> implements Unbinder {
  protected T target;

  private View lvWorkbenchView;

  public WorkbenchFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    view = finder.findRequiredView(source, R.id.lv_workbench, "field 'lvWorkbench' and method 'orderItemClick'");
    target.lvWorkbench = finder.castView(view, R.id.lv_workbench, "field 'lvWorkbench'", ListView.class);
    // This reference is kept because unbind must detach the listener after the target's field has
    // been set to null.
    lvWorkbenchView = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
        target.orderItemClick(p0, p1, p2, p3);
      }
    });
    target.srlWorkbench = finder.findRequiredViewAsType(source, R.id.srl_workbench, "field 'srlWorkbench'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.lvWorkbench = null;
    target.srlWorkbench = null;

    ((AdapterView<?>) lvWorkbenchView).setOnItemClickListener(null);
    lvWorkbenchView = null;

    this.target = null;
  }
}
