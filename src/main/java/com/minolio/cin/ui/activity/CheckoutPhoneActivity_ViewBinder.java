/*
 * Implements ButterKnife's ViewBinder for CheckoutPhoneActivity by returning a new
 * CheckoutPhoneActivity_ViewBinding built from the target and source as its Unbinder.
 */
package com.minolio.cin.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CheckoutPhoneActivity_ViewBinder implements ViewBinder<CheckoutPhoneActivity> {
  @Override
  public Unbinder bind(Finder finder, CheckoutPhoneActivity target, Object source) {
    return new CheckoutPhoneActivity_ViewBinding<>(target, finder, source);
  }
}
