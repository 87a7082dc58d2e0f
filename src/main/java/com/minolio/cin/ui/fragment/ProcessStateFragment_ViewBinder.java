/*
 * Binds a ProcessStateFragment by creating a ProcessStateFragment_ViewBinding for the target,
 * finder and source, and returns it as its Unbinder.
 */
package com.minolio.cin.ui.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ProcessStateFragment_ViewBinder
    implements ViewBinder<ProcessStateFragment> {
  @Override
  public Unbinder bind(Finder finder, ProcessStateFragment target, Object source) {
    return new ProcessStateFragment_ViewBinding<>(target, finder, source);
  }
}
