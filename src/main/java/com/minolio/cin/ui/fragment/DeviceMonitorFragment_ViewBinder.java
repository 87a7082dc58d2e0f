/*
 * Lets ButterKnife bind DeviceMonitorFragment by creating a DeviceMonitorFragment_ViewBinding for
 * the target and returning it as its Unbinder.
 */
package com.minolio.cin.ui.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class DeviceMonitorFragment_ViewBinder implements ViewBinder<DeviceMonitorFragment> {
  @Override public Unbinder bind(Finder finder, DeviceMonitorFragment target, Object source) {
    return new DeviceMonitorFragment_ViewBinding<>(target, finder, source);
  }
}
