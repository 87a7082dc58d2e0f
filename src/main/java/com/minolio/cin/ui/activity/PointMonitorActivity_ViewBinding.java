/*
 * Binds chartPointMonitor by id from source and fails when the view is absent or is not a
 * LineChart. unbind nulls the field and throws if it is called a second time.
 */
package com.minolio.cin.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.github.mikephil.charting.charts.LineChart;
import com.minolio.cin.R;

public class PointMonitorActivity_ViewBinding<T extends PointMonitorActivity> implements Unbinder {
  protected T target;

  public PointMonitorActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.chartPointMonitor = finder.findRequiredViewAsType(source, R.id.chart_point_monitor, "field 'chartPointMonitor'", LineChart.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.chartPointMonitor = null;

    this.target = null;
  }
}
