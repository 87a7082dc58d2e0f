/*
 * Binds a ProductionLineFragment by creating a ProductionLineFragment_ViewBinding for the target,
 * finder and source, and returns it as its Unbinder.
 */
package com.minolio.cin.ui.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ProductionLineFragment_ViewBinder
    implements ViewBinder<ProductionLineFragment> {
  @Override
  public Unbinder bind(Finder finder, ProductionLineFragment target, Object source) {
    return new ProductionLineFragment_ViewBinding<>(target, finder, source);
  }
}
