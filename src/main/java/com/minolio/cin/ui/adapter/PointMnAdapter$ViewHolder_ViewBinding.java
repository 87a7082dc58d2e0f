/*
 * Fills a gauge cell holder's gauge and name fields by id when constructed, and nulls both in
 * unbind. A missing or wrongly typed view fails at construction, and a second unbind throws.
 */
package com.minolio.cin.ui.adapter;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.minolio.cin.R;
import com.minolio.cin.widget.dashboard.DashboardView;

public class PointMnAdapter$ViewHolder_ViewBinding<T extends PointMnAdapter.ViewHolder> implements Unbinder {
  protected T target;

  public PointMnAdapter$ViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Must be a DashboardView, because the adapter calls the gauge's own setters on this field.
    target.dashboardPoint = finder.findRequiredViewAsType(source, R.id.dashboard_point, "field 'dashboardPoint'", DashboardView.class);
    target.tvName = finder.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.dashboardPoint = null;
    target.tvName = null;

    this.target = null;
  }
}
