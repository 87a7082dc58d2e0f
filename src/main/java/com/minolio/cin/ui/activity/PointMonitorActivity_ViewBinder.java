/*
 * Creates the PointMonitorActivity_ViewBinding that fills chartPointMonitor; the returned Unbinder
 * clears it again.
 */
package com.minolio.cin.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class PointMonitorActivity_ViewBinder implements ViewBinder<PointMonitorActivity> {
  @Override
  public Unbinder bind(Finder finder, PointMonitorActivity target, Object source) {
    return new PointMonitorActivity_ViewBinding<>(target, finder, source);
  }
}
