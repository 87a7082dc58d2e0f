/*
 * Looks up the eight views InspectingFragment declares, assigns each to its field by id and type,
 * and forwards item clicks on the picture grid to addPicItemClick. unbind nulls every field and
 * removes that listener, then clears target so it may run only once. Until unbind runs, the
 * fragment can reach all its views and the grid keeps calling back into it.
 */
package com.minolio.cin.ui.fragment;

import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.minolio.cin.R;

public class InspectingFragment_ViewBinding<T extends InspectingFragment> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can remove the click listener from the same grid view.
   */
  private View view2131558767;

  public InspectingFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.tvName = finder.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvDesc = finder.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
    target.rgRadio = finder.findRequiredViewAsType(source, R.id.rg_radio, "field 'rgRadio'", RadioGroup.class);
    target.llytMultiple = finder.findRequiredViewAsType(source, R.id.llyt_multiple, "field 'llytMultiple'", LinearLayout.class);
    target.llytText = finder.findRequiredViewAsType(source, R.id.llyt_text, "field 'llytText'", LinearLayout.class);
    target.etText = finder.findRequiredViewAsType(source, R.id.et_text, "field 'etText'", EditText.class);
    target.etRemark = finder.findRequiredViewAsType(source, R.id.et_remark, "field 'etRemark'", EditText.class);
    // findRequiredView fails when the id is absent; the text names both the field and the click
    // method for that error.
    view = finder.findRequiredView(source, R.id.gv_pic, "field 'gvPic' and method 'addPicItemClick'");
    target.gvPic = finder.castView(view, R.id.gv_pic, "field 'gvPic'", GridView.class);
    view2131558767 = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        target.addPicItemClick(parent, view, position, id);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target is cleared at the end of the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvName = null;
    target.tvDesc = null;
    target.rgRadio = null;
    target.llytMultiple = null;
    target.llytText = null;
    target.etText = null;
    target.etRemark = null;
    target.gvPic = null;

    ((AdapterView<?>) view2131558767).setOnItemClickListener(null);
    view2131558767 = null;

    this.target = null;
  }
}
