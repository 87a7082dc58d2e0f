/*
 * Fills a switch cell holder's name, icon, on-label and off-label fields by id when constructed,
 * and nulls all four in unbind. Each lookup is required and typed, so a missing or mismatched view
 * fails at construction. A second unbind throws because target is already null.
 */
package com.minolio.cin.ui.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.minolio.cin.R;

public class PointSzAdapter$ViewHolder_ViewBinding<T extends PointSzAdapter.ViewHolder> implements Unbinder {
  protected T target;

  public PointSzAdapter$ViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.pointName = finder.findRequiredViewAsType(source, R.id.point_name, "field 'pointName'", TextView.class);
    target.ivSwitch = finder.findRequiredViewAsType(source, R.id.iv_switch, "field 'ivSwitch'", ImageView.class);
    target.pointValueOn = finder.findRequiredViewAsType(source, R.id.point_value_on, "field 'pointValueOn'", TextView.class);
    target.pointValueOff = finder.findRequiredViewAsType(source, R.id.point_value_off, "field 'pointValueOff'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.pointName = null;
    target.ivSwitch = null;
    target.pointValueOn = null;
    target.pointValueOff = null;

    this.target = null;
  }
}
