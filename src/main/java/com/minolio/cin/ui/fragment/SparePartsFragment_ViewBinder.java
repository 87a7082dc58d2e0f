/*
 * Builds a SparePartsFragment_ViewBinding, which fills the fragment's refresh layout and grid
 * fields from source.
 */
package com.minolio.cin.ui.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SparePartsFragment_ViewBinder implements ViewBinder<SparePartsFragment> {
  @Override public Unbinder bind(Finder finder, SparePartsFragment target, Object source) {
    return new SparePartsFragment_ViewBinding<>(target, finder, source);
  }
}
