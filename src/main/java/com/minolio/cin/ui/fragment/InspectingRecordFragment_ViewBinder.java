/*
 * Binds an InspectingRecordFragment by building an InspectingRecordFragment_ViewBinding from the
 * target, finder and source, and returns it as the Unbinder.
 */
package com.minolio.cin.ui.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class InspectingRecordFragment_ViewBinder
    implements ViewBinder<InspectingRecordFragment> {
  @Override
  public Unbinder bind(Finder finder, InspectingRecordFragment target, Object source) {
    return new InspectingRecordFragment_ViewBinding<>(target, finder, source);
  }
}
