/*
 * Creates the binding that wires OrderSendActivity's fields and click handlers, returned as the
 * Unbinder that later releases them.
 */
package com.minolio.cin.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class OrderSendActivity_ViewBinder implements ViewBinder<OrderSendActivity> {
  @Override public Unbinder bind(Finder finder, OrderSendActivity target, Object source) {
    return new OrderSendActivity_ViewBinding<>(target, finder, source);
  }
}
