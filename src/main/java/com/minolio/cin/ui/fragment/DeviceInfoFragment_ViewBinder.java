/*
 * Butter Knife entry point: binds a DeviceInfoFragment by creating its ViewBinding, which is
 * returned as the Unbinder.
 */
package com.minolio.cin.ui.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class DeviceInfoFragment_ViewBinder implements ViewBinder<DeviceInfoFragment> {
  @Override public Unbinder bind(Finder finder, DeviceInfoFragment target, Object source) {
    return new DeviceInfoFragment_ViewBinding<>(target, finder, source);
  }
}
