/*
 * Gives ButterKnife a factory for EquipmentAdapter.ViewHolder: bind creates the binding that fills
 * the holder's view fields and can later clear them.
 */
package com.minolio.cin.ui.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class EquipmentAdapter$ViewHolder_ViewBinder implements ViewBinder<EquipmentAdapter.ViewHolder> {
  @Override public Unbinder bind(Finder finder, EquipmentAdapter.ViewHolder target, Object source) {
    return new EquipmentAdapter$ViewHolder_ViewBinding<>(target, finder, source);
  }
}
