/*
 * Fills ProductionProcessFragment's stlProcess and vpProcess from their view ids on construction
 * and nulls them in unbind. findRequiredViewAsType fails when a view is missing or of another
 * type, and a second unbind throws IllegalStateException.
 */
package com.minolio.cin.ui.fragment;

import android.support.v4.view.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.flyco.tablayout.SlidingTabLayout;
import com.minolio.cin.R;

public class ProductionProcessFragment_ViewBinding<T extends ProductionProcessFragment> implements Unbinder {
  protected T target;

  public ProductionProcessFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.stlProcess = finder.findRequiredViewAsType(source, R.id.stl_process, "field 'stlProcess'", SlidingTabLayout.class);
    target.vpProcess = finder.findRequiredViewAsType(source, R.id.vp_process, "field 'vpProcess'", ViewPager.class);
  }

  @Override public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.stlProcess = null;
    target.vpProcess = null;

    this.target = null;
  }
}
