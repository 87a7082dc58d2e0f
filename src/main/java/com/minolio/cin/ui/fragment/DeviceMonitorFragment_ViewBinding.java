/*
 * Generated binding that sets DeviceMonitorFragment's two grid fields from the inflated source and
 * routes item clicks on the gv_device_point_mn grid to mnItemClick. The constructor keeps the
 * target and the clickable view. unbind uses them to null the fields, detach the listener and mark
 * the binding cleared, and a second unbind throws IllegalStateException.
 */
package com.minolio.cin.ui.fragment;

import android.view.View;
import android.widget.AdapterView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.minolio.cin.R;
import com.minolio.cin.widget.InnerGridView;

// Generated code from Butter Knife. Do not modify!
public class DeviceMonitorFragment_ViewBinding<T extends DeviceMonitorFragment> implements Unbinder {
  protected T target;

  private View mnView;

  public DeviceMonitorFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.gvDevicePointSz = finder.findRequiredViewAsType(source, R.id.gv_device_point_sz, "field 'gvDevicePointSz'", InnerGridView.class);
    view = finder.findRequiredView(source, R.id.gv_device_point_mn, "field 'gvDevicePointMn' and method 'mnItemClick'");
    target.gvDevicePointMn = finder.castView(view, R.id.gv_device_point_mn, "field 'gvDevicePointMn'", InnerGridView.class);
    // Kept so unbind can remove the click listener from this exact view.
    mnView = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        target.mnItemClick(parent, view, position, id);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind has already run on this binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.gvDevicePointSz = null;
    target.gvDevicePointMn = null;

    ((AdapterView<?>) mnView).setOnItemClickListener(null);
    // Dropping the view and target references lets the fragment's views be released once unbound.
    mnView = null;

    this.target = null;
  }
}
