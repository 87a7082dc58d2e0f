/*
 * Butter Knife binding for InspectingActivity. The constructor looks up each required view in
 * source, casts it, stores it in the activity's fields, and attaches click listeners that call
 * previousClick and nextClick. unbind reverses this by nulling the fields and detaching both
 * listeners. It throws if called a second time, because the first call sets target to null.
 */
package com.minolio.cin.ui.activity;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.flyco.tablayout.SlidingTabLayout;
import com.minolio.cin.R;
import com.minolio.cin.widget.NoScrollViewPager;

// Generated code from Butter Knife. Do not modify!
public class InspectingActivity_ViewBinding<T extends InspectingActivity> implements Unbinder {
  protected T target;

  /**
   * The button views are kept here so unbind can still remove their click listeners after the
   * activity's fields have been cleared.
   */
  private View view2131558562;

  private View view2131558563;

  public InspectingActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is absent from the layout or the view has another
    // type.
    target.stlInspecting = finder.findRequiredViewAsType(source, R.id.stl_inspecting, "field 'stlInspecting'", SlidingTabLayout.class);
    target.vpInspecting = finder.findRequiredViewAsType(source, R.id.vp_inspecting, "field 'vpInspecting'", NoScrollViewPager.class);
    view = finder.findRequiredView(source, R.id.btn_inspecting_previous, "field 'btnInspectingPrevious' and method 'previousClick'");
    target.btnInspectingPrevious = finder.castView(view, R.id.btn_inspecting_previous, "field 'btnInspectingPrevious'", Button.class);
    view2131558562 = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a quick double tap does not call the
    // handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.previousClick();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_inspecting_next, "field 'btnInspectingNext' and method 'nextClick'");
    target.btnInspectingNext = finder.castView(view, R.id.btn_inspecting_next, "field 'btnInspectingNext'", Button.class);
    view2131558563 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.nextClick();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.stlInspecting = null;
    target.vpInspecting = null;
    target.btnInspectingPrevious = null;
    target.btnInspectingNext = null;

    view2131558562.setOnClickListener(null);
    view2131558562 = null;
    view2131558563.setOnClickListener(null);
    view2131558563 = null;

    this.target = null;
  }
}
