/*
 * Butter Knife entry point: binds an AlarmRecordFragment by creating its ViewBinding, which is
 * returned as the Unbinder.
 */
package com.minolio.cin.ui.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AlarmRecordFragment_ViewBinder implements ViewBinder<AlarmRecordFragment> {
  @Override public Unbinder bind(Finder finder, AlarmRecordFragment target, Object source) {
    return new AlarmRecordFragment_ViewBinding<>(target, finder, source);
  }
}
