/*
 * Looks up the search view, list and refresh layout that EquipmentFragment declares, assigns them
 * to its fields and forwards item clicks on the list to equipmentItemClick. unbind nulls those
 * fields, removes the listener and may run only once.
 */
package com.minolio.cin.ui.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.AdapterView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.minolio.cin.R;
import com.minolio.cin.widget.LoadMoreListView;
import com.minolio.cin.widget.SearchView;

public class EquipmentFragment_ViewBinding<T extends EquipmentFragment> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can remove the click listener from the same list view.
   */
  private View view2131558760;

  public EquipmentFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.svEquipment = finder.findRequiredViewAsType(source, R.id.sv_equipment, "field 'svEquipment'", SearchView.class);
    // findRequiredView fails when the id is absent; the text names both the field and the click
    // method for that error.
    view = finder.findRequiredView(source, R.id.lv_equipment, "field 'lvEquipment' and method 'equipmentItemClick'");
    target.lvEquipment = finder.castView(view, R.id.lv_equipment, "field 'lvEquipment'", LoadMoreListView.class);
    view2131558760 = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        target.equipmentItemClick(parent, view, position, id);
      }
    });
    target.srlEquipment = finder.findRequiredViewAsType(source, R.id.srl_equipment, "field 'srlEquipment'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target is cleared at the end of the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.svEquipment = null;
    target.lvEquipment = null;
    target.srlEquipment = null;

    ((AdapterView<?>) view2131558760).setOnItemClickListener(null);
    view2131558760 = null;

    this.target = null;
  }
}
