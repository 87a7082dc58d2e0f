/*
 * Builds a ProductionProcessFragment_ViewBinding, which fills the fragment's tab strip and pager
 * fields from source.
 */
package com.minolio.cin.ui.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ProductionProcessFragment_ViewBinder implements ViewBinder<ProductionProcessFragment> {
  @Override public Unbinder bind(Finder finder, ProductionProcessFragment target, Object source) {
    return new ProductionProcessFragment_ViewBinding<>(target, finder, source);
  }
}
