/*
 * Generated binding that sets InspectingRecordFragment's record list field and routes its item
 * clicks to recordItemClick. The constructor keeps the target and the list view. unbind clears the
 * field, detaches the click listener and nulls the target, and a second unbind throws
 * IllegalStateException.
 */
package com.minolio.cin.ui.fragment;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.minolio.cin.R;

// Generated code from Butter Knife. Do not modify!
public class InspectingRecordFragment_ViewBinding<T extends InspectingRecordFragment> implements Unbinder {
  protected T target;

  private View recordView;

  public InspectingRecordFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    view = finder.findRequiredView(source, R.id.lv_inspecting_record, "field 'lvInspectingRecord' and method 'recordItemClick'");
    target.lvInspectingRecord = finder.castView(view, R.id.lv_inspecting_record, "field 'lvInspectingRecord'", ListView.class);
    // Kept so unbind can detach the listener from the same view it was set on.
    recordView = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        target.recordItemClick(parent, view, position, id);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // The target is nulled at the end of unbind, so this check catches a repeated call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.lvInspectingRecord = null;

    ((AdapterView<?>) recordView).setOnItemClickListener(null);
    recordView = null;

    this.target = null;
  }
}
