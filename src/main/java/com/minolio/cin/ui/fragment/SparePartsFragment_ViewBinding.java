/*
 * Fills SparePartsFragment's xsrlSpareParts and gvSpareParts from their view ids on construction
 * and nulls them in unbind. A missing or wrongly typed view makes findRequiredViewAsType fail, and
 * a second unbind throws IllegalStateException.
 */
package com.minolio.cin.ui.fragment;

import android.widget.GridView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.minolio.cin.R;
import com.minolio.cin.widget.XSwipeRefreshLayout;

public class SparePartsFragment_ViewBinding<T extends SparePartsFragment> implements Unbinder {
  protected T target;

  public SparePartsFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.xsrlSpareParts = finder.findRequiredViewAsType(source, R.id.xsrl_SpareParts, "field 'xsrlSpareParts'", XSwipeRefreshLayout.class);
    target.gvSpareParts = finder.findRequiredViewAsType(source, R.id.gv_SpareParts, "field 'gvSpareParts'", GridView.class);
  }

  @Override public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.xsrlSpareParts = null;
    target.gvSpareParts = null;

    this.target = null;
  }
}
