/*
 * Creates InspectingHistoryActivity_ViewBinding for the target and source, and returns the
 * Unbinder that later releases the bound views.
 */
package com.minolio.cin.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

// Generated code from Butter Knife. Do not modify!
public final class InspectingHistoryActivity_ViewBinder implements ViewBinder<InspectingHistoryActivity> {
  @Override public Unbinder bind(Finder finder, InspectingHistoryActivity target, Object source) {
    return new InspectingHistoryActivity_ViewBinding<>(target, finder, source);
  }
}
