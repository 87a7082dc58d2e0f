/*
 * Creates the binding that fills InspectingActivity's views and click handlers, and returns it as
 * the Unbinder that later clears them.
 */
package com.minolio.cin.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

// Generated code from Butter Knife. Do not modify!
public final class InspectingActivity_ViewBinder implements ViewBinder<InspectingActivity> {
  @Override public Unbinder bind(Finder finder, InspectingActivity target, Object source) {
    return new InspectingActivity_ViewBinding<>(target, finder, source);
  }
}
