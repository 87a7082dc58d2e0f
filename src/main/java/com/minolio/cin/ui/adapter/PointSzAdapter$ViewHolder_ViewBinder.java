/*
 * Creates the ButterKnife binding that fills a PointSzAdapter.ViewHolder's name, icon and label
 * fields from a source, and returns it for later clearing.
 */
package com.minolio.cin.ui.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class PointSzAdapter$ViewHolder_ViewBinder implements ViewBinder<PointSzAdapter.ViewHolder> {
  @Override
  public Unbinder bind(Finder finder, PointSzAdapter.ViewHolder target, Object source) {
    return new PointSzAdapter$ViewHolder_ViewBinding<>(target, finder, source);
  }
}
