/*
 * Creates the binding that attaches OrderInvitationActivity's views and grid click handler,
 * returning it as the Unbinder for later release.
 */
package com.minolio.cin.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class OrderInvitationActivity_ViewBinder implements ViewBinder<OrderInvitationActivity> {
  @Override public Unbinder bind(Finder finder, OrderInvitationActivity target, Object source) {
    return new OrderInvitationActivity_ViewBinding<>(target, finder, source);
  }
}
