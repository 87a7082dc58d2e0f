package com.minolio.cin.ui.activity;

import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.minolio.cin.R;

// Generated code from Butter Knife. Do not modify!
public class InspectingHistoryActivity_ViewBinding<T extends InspectingHistoryActivity> implements Unbinder {
  protected T target;

  public InspectingHistoryActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.lvInspecHistory = finder.findRequiredViewAsType(source, R.id.lv_inspec_history, "field 'lvInspecHistory'", ListView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.lvInspecHistory = null;

    this.target = null;
  }
}
