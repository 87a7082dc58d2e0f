/*
 * Fills the six view fields of an EquipmentAdapter.ViewHolder, meaning picture, name, model,
 * brand, state icon and state text, from a row view, and empties them on unbind. Every lookup
 * happens in the constructor, and unbind may run only once per instance.
 */
package com.minolio.cin.ui.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.minolio.cin.R;

public class EquipmentAdapter$ViewHolder_ViewBinding<T extends EquipmentAdapter.ViewHolder> implements Unbinder {
  protected T target;

  public EquipmentAdapter$ViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup fails at bind time if the row lacks a view with this id, or if that view is not
    // of the given class; the quoted text names the field in that error.
    target.ivPic = finder.findRequiredViewAsType(source, R.id.iv_equipment_pic, "field 'ivPic'", ImageView.class);
    target.tvName = finder.findRequiredViewAsType(source, R.id.tv_equipment_name, "field 'tvName'", TextView.class);
    target.tvModel = finder.findRequiredViewAsType(source, R.id.tv_equipment_model, "field 'tvModel'", TextView.class);
    target.tvBrand = finder.findRequiredViewAsType(source, R.id.tv_equipment_brand, "field 'tvBrand'", TextView.class);
    target.ivStatePic = finder.findRequiredViewAsType(source, R.id.iv_equipment_state_pic, "field 'ivStatePic'", ImageView.class);
    target.tvStateText = finder.findRequiredViewAsType(source, R.id.tv_equipment_state_text, "field 'tvStateText'", TextView.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing the fields drops the holder's references to the row's views, so the views are not
    // kept through it.
    target.ivPic = null;
    target.tvName = null;
    target.tvModel = null;
    target.tvBrand = null;
    target.ivStatePic = null;
    target.tvStateText = null;

    this.target = null;
  }
}
