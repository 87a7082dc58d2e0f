/*
 * Creates InspectingDetailActivity_ViewBinding, which fills the target's four text fields from
 * source and returns the Unbinder that later clears them.
 */
package com.minolio.cin.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

// Generated code from Butter Knife. Do not modify!
public final class InspectingDetailActivity_ViewBinder implements ViewBinder<InspectingDetailActivity> {
  @Override public Unbinder bind(Finder finder, InspectingDetailActivity target, Object source) {
    return new InspectingDetailActivity_ViewBinding<>(target, finder, source);
  }
}
