/*
 * Gives ButterKnife a factory for AlarmRecordAdapter.ViewHolder: bind creates the binding that
 * fills the holder's view fields and can later clear them.
 */
package com.minolio.cin.ui.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AlarmRecordAdapter$ViewHolder_ViewBinder implements ViewBinder<AlarmRecordAdapter.ViewHolder> {
  @Override public Unbinder bind(Finder finder, AlarmRecordAdapter.ViewHolder target, Object source) {
    return new AlarmRecordAdapter$ViewHolder_ViewBinding<>(target, finder, source);
  }
}
