/*
 * Returns a WorkOrderListFragment_ViewBinding built from target, finder and source to bind the
 * list fragment's views.
 */
package com.minolio.cin.ui.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class WorkOrderListFragment_ViewBinder implements ViewBinder<WorkOrderListFragment> {
  @Override public Unbinder bind(Finder finder, WorkOrderListFragment target, Object source) {
    return new WorkOrderListFragment_ViewBinding<>(target, finder, source);
  }
}
