/*
 * Binds a ProductionLineFragment's list and refresh layout from the source views and routes item
 * clicks on the list to the fragment's itemClick, passing the arguments through unchanged. The
 * list view is kept in its own field so unbind can remove that click listener after the fragment's
 * fields are cleared. Lookups are required, so a missing id fails at bind time, and unbind throws
 * if it is called twice.
 */
package com.minolio.cin.ui.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.minolio.cin.R;

public class ProductionLineFragment_ViewBinding<T extends ProductionLineFragment> implements Unbinder {
  protected T target;

  private View lvProductionView;

  public ProductionLineFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    View view;
    view = finder.findRequiredView(source, R.id.lv_production, "field 'lvProduction' and method 'itemClick'");
    target.lvProduction = finder.castView(view, R.id.lv_production, "field 'lvProduction'", ListView.class);
    // Held separately because target.lvProduction is set to null on unbind, yet the listener still
    // has to be detached from this view.
    lvProductionView = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
        target.itemClick(p0, p1, p2, p3);
      }
    });
    target.srlProduction = finder.findRequiredViewAsType(source, R.id.srl_production, "field 'srlProduction'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.lvProduction = null;
    target.srlProduction = null;

    ((AdapterView<?>) lvProductionView).setOnItemClickListener(null);
    lvProductionView = null;

    this.target = null;
  }
}
