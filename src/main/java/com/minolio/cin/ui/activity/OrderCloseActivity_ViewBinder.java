/*
 * Builds an OrderCloseActivity_ViewBinding for the target and view source, and returns it as the
 * Unbinder that later clears those bindings.
 */
package com.minolio.cin.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class OrderCloseActivity_ViewBinder implements ViewBinder<OrderCloseActivity> {
  @Override
  public Unbinder bind(Finder finder, OrderCloseActivity target, Object source) {
    return new OrderCloseActivity_ViewBinding<>(target, finder, source);
  }
}
