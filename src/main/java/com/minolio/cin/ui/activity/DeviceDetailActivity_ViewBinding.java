/*
 * Assigns the device detail layout's tab strip and view pager to DeviceDetailActivity's fields,
 * failing when either id is missing or has another type. unbind nulls both fields and then target,
 * so a second unbind throws IllegalStateException.
 */
package com.minolio.cin.ui.activity;

import android.support.v4.view.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.flyco.tablayout.SlidingTabLayout;
import com.minolio.cin.R;

public class DeviceDetailActivity_ViewBinding<T extends DeviceDetailActivity> implements Unbinder {
  protected T target;

  public DeviceDetailActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.stlEquipment = finder.findRequiredViewAsType(source, R.id.stl_equipment, "field 'stlEquipment'", SlidingTabLayout.class);
    target.vpEquipment = finder.findRequiredViewAsType(source, R.id.vp_equipment, "field 'vpEquipment'", ViewPager.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.stlEquipment = null;
    target.vpEquipment = null;

    this.target = null;
  }
}
