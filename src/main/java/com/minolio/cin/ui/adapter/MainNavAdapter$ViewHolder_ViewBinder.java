/*
 * Creates the ButterKnife binding that fills a MainNavAdapter.ViewHolder's view fields from a
 * source, and returns it so they can be cleared later.
 */
package com.minolio.cin.ui.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MainNavAdapter$ViewHolder_ViewBinder implements ViewBinder<MainNavAdapter.ViewHolder> {
  @Override
  public Unbinder bind(Finder finder, MainNavAdapter.ViewHolder target, Object source) {
    return new MainNavAdapter$ViewHolder_ViewBinding<>(target, finder, source);
  }
}
