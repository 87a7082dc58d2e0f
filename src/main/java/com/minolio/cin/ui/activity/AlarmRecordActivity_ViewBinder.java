/*
 * Butter Knife view binder for AlarmRecordActivity; bind returns an
 * AlarmRecordActivity_ViewBinding that sets the target's views from source.
 */
package com.minolio.cin.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AlarmRecordActivity_ViewBinder implements ViewBinder<AlarmRecordActivity> {
  @Override
  public Unbinder bind(Finder finder, AlarmRecordActivity target, Object source) {
    return new AlarmRecordActivity_ViewBinding<>(target, finder, source);
  }
}
