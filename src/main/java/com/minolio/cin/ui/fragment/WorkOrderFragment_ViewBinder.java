/*
 * Builds a WorkOrderFragment_ViewBinding, which fills the fragment's tab strip and pager fields
 * from source.
 */
package com.minolio.cin.ui.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class WorkOrderFragment_ViewBinder implements ViewBinder<WorkOrderFragment> {
  @Override public Unbinder bind(Finder finder, WorkOrderFragment target, Object source) {
    return new WorkOrderFragment_ViewBinding<>(target, finder, source);
  }
}
