/*
 * Butter Knife's entry point for NewOrderActivity: bind gives the target, finder and source to a
 * new NewOrderActivity_ViewBinding, which is returned as the Unbinder.
 */
package com.minolio.cin.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

// Generated code from Butter Knife. Do not modify!
public final class NewOrderActivity_ViewBinder implements ViewBinder<NewOrderActivity> {
  @Override
  public Unbinder bind(Finder finder, NewOrderActivity target, Object source) {
    return new NewOrderActivity_ViewBinding<>(target, finder, source);
  }
}
