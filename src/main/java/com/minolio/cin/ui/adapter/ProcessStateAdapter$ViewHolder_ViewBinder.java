/*
 * Creates the ButterKnife binding that fills a ProcessStateAdapter.ViewHolder's ten view fields
 * from a source, and returns it so they can be cleared again.
 */
package com.minolio.cin.ui.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ProcessStateAdapter$ViewHolder_ViewBinder implements ViewBinder<ProcessStateAdapter.ViewHolder> {
  @Override
  public Unbinder bind(Finder finder, ProcessStateAdapter.ViewHolder target, Object source) {
    return new ProcessStateAdapter$ViewHolder_ViewBinding<>(target, finder, source);
  }
}
