/*
 * Creates the binding object for a target. That object binds the views when it is built and is
 * returned as the Unbinder that clears them.
 */
package com.minolio.cin.ui.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

@SuppressWarnings("deprecation")
public final class WorkbenchFragment_ViewBinder implements ViewBinder<WorkbenchFragment> {
  @Override public Unbinder bind(Finder finder, WorkbenchFragment target, Object source) {
    return new WorkbenchFragment_ViewBinding<>(target, finder, source);
  }
}
