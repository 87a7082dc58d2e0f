/*
 * Implements ButterKnife's ViewBinder for DeviceDetailActivity by returning a new
 * DeviceDetailActivity_ViewBinding for the target and source as its Unbinder.
 */
package com.minolio.cin.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class DeviceDetailActivity_ViewBinder implements ViewBinder<DeviceDetailActivity> {
  @Override
  public Unbinder bind(Finder finder, DeviceDetailActivity target, Object source) {
    return new DeviceDetailActivity_ViewBinding<>(target, finder, source);
  }
}
