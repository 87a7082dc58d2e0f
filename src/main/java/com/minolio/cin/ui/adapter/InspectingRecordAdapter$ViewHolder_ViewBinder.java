/*
 * Gives ButterKnife a factory for InspectingRecordAdapter.ViewHolder: bind creates the binding
 * that fills the holder's view fields and can later clear them.
 */
package com.minolio.cin.ui.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class InspectingRecordAdapter$ViewHolder_ViewBinder implements ViewBinder<InspectingRecordAdapter.ViewHolder> {
  @Override public Unbinder bind(Finder finder, InspectingRecordAdapter.ViewHolder target, Object source) {
    return new InspectingRecordAdapter$ViewHolder_ViewBinding<>(target, finder, source);
  }
}
