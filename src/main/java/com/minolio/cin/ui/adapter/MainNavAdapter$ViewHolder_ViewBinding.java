/*
 * Fills a navigation row holder's three view fields by id when constructed, and nulls them again
 * in unbind. Each lookup is required, so a layout that lacks any of the ids fails at construction
 * with an error that names the field.
 */
package com.minolio.cin.ui.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.minolio.cin.R;

public class MainNavAdapter$ViewHolder_ViewBinding<T extends MainNavAdapter.ViewHolder> implements Unbinder {
  protected T target;

  public MainNavAdapter$ViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.viewSelected = finder.findRequiredView(source, R.id.view_selected, "field 'viewSelected'");
    target.itemIcon = finder.findRequiredViewAsType(source, R.id.list_item_navigation_icon, "field 'itemIcon'", ImageView.class);
    target.itemName = finder.findRequiredViewAsType(source, R.id.list_item_navigation_name, "field 'itemName'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws, because the first one cleared it.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.viewSelected = null;
    target.itemIcon = null;
    target.itemName = null;

    this.target = null;
  }
}
