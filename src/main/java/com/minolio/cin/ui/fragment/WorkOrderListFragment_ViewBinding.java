/*
 * Binds a WorkOrderListFragment's views. The constructor finds the required list and swipe-refresh
 * views in source, stores them in the target's fields, and sends every list item click to
 * workorderItemClick. unbind undoes all of this: it clears both fields, removes the click listener
 * and drops the target, so calling it a second time throws.
 */
package com.minolio.cin.ui.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.AdapterView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.minolio.cin.R;
import com.minolio.cin.widget.LoadMoreListView;

public class WorkOrderListFragment_ViewBinding<T extends WorkOrderListFragment> implements Unbinder {
  protected T target;

  private View lvWorkorderView;

  public WorkOrderListFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // The message names the field and the method that need this view, for the error raised when
    // the id is missing from source.
    view = finder.findRequiredView(source, R.id.lv_workorder, "field 'lvWorkorder' and method 'workorderItemClick'");
    target.lvWorkorder = finder.castView(view, R.id.lv_workorder, "field 'lvWorkorder'", LoadMoreListView.class);
    // This reference is kept so unbind can still detach the listener after the target's field has
    // been cleared.
    lvWorkorderView = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
        target.workorderItemClick(p0, p1, p2, p3);
      }
    });
    target.srlWorkorder = finder.findRequiredViewAsType(source, R.id.srl_workorder, "field 'srlWorkorder'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.lvWorkorder = null;
    target.srlWorkorder = null;

    ((AdapterView<?>) lvWorkorderView).setOnItemClickListener(null);
    lvWorkorderView = null;

    this.target = null;
  }
}
