/*
 * Binds the three text fields and the picture grid of OrderCloseActivity. Grid item clicks and
 * long clicks are forwarded to addPicItemClick and addPicItemLongClick. unbind clears the fields
 * and both listeners, and fails if called a second time.
 */
package com.minolio.cin.ui.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.minolio.cin.R;

public class OrderCloseActivity_ViewBinding<T extends OrderCloseActivity> implements Unbinder {
  protected T target;

  /**
   * The grid is held separately so unbind can still remove its listeners after target.gvClosePic
   * is set to null.
   */
  private View gvClosePicView;

  public OrderCloseActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.etCloseContent = finder.findRequiredViewAsType(source, R.id.et_close_content, "field 'etCloseContent'", EditText.class);
    target.etClosePlan = finder.findRequiredViewAsType(source, R.id.et_close_plan, "field 'etClosePlan'", EditText.class);
    target.etCloseRemark = finder.findRequiredViewAsType(source, R.id.et_close_remark, "field 'etCloseRemark'", EditText.class);
    // One lookup serves the field and both handlers, so the description names all three for the
    // error a missing view raises.
    view = finder.findRequiredView(source, R.id.gv_close_pic, "field 'gvClosePic', method 'addPicItemClick', and method 'addPicItemLongClick'");
    target.gvClosePic = finder.castView(view, R.id.gv_close_pic, "field 'gvClosePic'", GridView.class);
    gvClosePicView = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(
        AdapterView<?> p0,
        View p1,
        int p2,
        long p3
      ) {
        // Position and id pass through unchanged, so the target compares position directly with
        // its adapter's list size.
        target.addPicItemClick(p0, p1, p2, p3);
      }
    });
    ((AdapterView<?>) view).setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
      @Override
      public boolean onItemLongClick(
        AdapterView<?> p0,
        View p1,
        int p2,
        long p3
      ) {
        // The target's return value is passed back, so its true marks the long press as handled.
        return target.addPicItemLongClick(p0, p1, p2, p3);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.etCloseContent = null;
    target.etClosePlan = null;
    target.etCloseRemark = null;
    target.gvClosePic = null;

    ((AdapterView<?>) gvClosePicView).setOnItemClickListener(null);
    ((AdapterView<?>) gvClosePicView).setOnItemLongClickListener(null);
    // Both listeners are detached just above, so the grid no longer keeps the anonymous listeners
    // or, through them, the activity.
    gvClosePicView = null;

    this.target = null;
  }
}
