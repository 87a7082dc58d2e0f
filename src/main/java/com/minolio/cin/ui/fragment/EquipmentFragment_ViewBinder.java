/*
 * Gives ButterKnife the binding for EquipmentFragment by creating an EquipmentFragment_ViewBinding
 * for the target.
 */
package com.minolio.cin.ui.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class EquipmentFragment_ViewBinder implements ViewBinder<EquipmentFragment> {
  @Override public Unbinder bind(Finder finder, EquipmentFragment target, Object source) {
    return new EquipmentFragment_ViewBinding<>(target, finder, source);
  }
}
