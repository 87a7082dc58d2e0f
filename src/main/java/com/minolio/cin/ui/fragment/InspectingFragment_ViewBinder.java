/*
 * Gives ButterKnife the binding for InspectingFragment by creating an
 * InspectingFragment_ViewBinding for the target.
 */
package com.minolio.cin.ui.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class InspectingFragment_ViewBinder implements ViewBinder<InspectingFragment> {
  @Override public Unbinder bind(Finder finder, InspectingFragment target, Object source) {
    return new InspectingFragment_ViewBinding<>(target, finder, source);
  }
}
