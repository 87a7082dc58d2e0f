/*
 * Fills the tab layout and pager fields of a MonitorFragment from the source views and clears them
 * again on unbind. Each lookup is required, so a layout missing either id fails at bind time.
 */
package com.minolio.cin.ui.fragment;

import android.support.v4.view.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.flyco.tablayout.SlidingTabLayout;
import com.minolio.cin.R;

public class MonitorFragment_ViewBinding<T extends MonitorFragment> implements Unbinder {
  protected T target;

  public MonitorFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.stlMonitor = finder.findRequiredViewAsType(source, R.id.stl_monitor, "field 'stlMonitor'", SlidingTabLayout.class);
    target.vpMonitor = finder.findRequiredViewAsType(source, R.id.vp_monitor, "field 'vpMonitor'", ViewPager.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Unbind is allowed only once; a second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.stlMonitor = null;
    target.vpMonitor = null;

    this.target = null;
  }
}
