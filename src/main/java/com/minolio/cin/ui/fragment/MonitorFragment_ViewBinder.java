/*
 * Binds a MonitorFragment by creating a MonitorFragment_ViewBinding for the target, finder and
 * source, and returns it as its Unbinder.
 */
package com.minolio.cin.ui.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MonitorFragment_ViewBinder implements ViewBinder<MonitorFragment> {
  @Override
  public Unbinder bind(Finder finder, MonitorFragment target, Object source) {
    return new MonitorFragment_ViewBinding<>(target, finder, source);
  }
}
