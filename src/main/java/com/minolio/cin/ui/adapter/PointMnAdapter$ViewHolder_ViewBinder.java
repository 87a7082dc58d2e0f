/*
 * Creates the ButterKnife binding that fills a PointMnAdapter.ViewHolder's gauge and name fields
 * from a source, and returns it for later clearing.
 */
package com.minolio.cin.ui.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class PointMnAdapter$ViewHolder_ViewBinder implements ViewBinder<PointMnAdapter.ViewHolder> {
  @Override
  public Unbinder bind(Finder finder, PointMnAdapter.ViewHolder target, Object source) {
    return new PointMnAdapter$ViewHolder_ViewBinding<>(target, finder, source);
  }
}
