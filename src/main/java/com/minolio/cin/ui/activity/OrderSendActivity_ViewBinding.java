/*
 * Finds OrderSendActivity's people field, opinion field and picture grid, assigns them to its
 * fields and connects their listeners. Clicks on the people field reach selectPeople through
 * DebouncingOnClickListener, which drops quick repeated clicks; grid item clicks and long clicks
 * go to addPicItemClick and addPicItemLongClick, with the long-click result passed back. unbind
 * clears fields and listeners, and calling it twice throws because target is already null.
 */
package com.minolio.cin.ui.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.minolio.cin.R;

public class OrderSendActivity_ViewBinding<T extends OrderSendActivity> implements Unbinder {
  protected T target;

  /**
   * The bound views are kept here so unbind can remove their listeners after the activity's fields
   * are cleared.
   */
  private View etSendPeopleView;
  private View gvSendPicView;

  public OrderSendActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    view = finder.findRequiredView(source, R.id.et_send_people, "field 'etSendPeople' and method 'selectPeople'");
    target.etSendPeople = finder.castView(view, R.id.et_send_people, "field 'etSendPeople'", EditText.class);
    etSendPeopleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectPeople();
      }
    });
    target.etSendOpinion = finder.findRequiredViewAsType(source, R.id.et_send_opinion, "field 'etSendOpinion'", EditText.class);
    // One lookup serves the field and both grid handlers, so the description string names all
    // three for the missing-view error.
    view = finder.findRequiredView(source, R.id.gv_send_pic, "field 'gvSendPic', method 'addPicItemClick', and method 'addPicItemLongClick'");
    target.gvSendPic = finder.castView(view, R.id.gv_send_pic, "field 'gvSendPic'", GridView.class);
    gvSendPicView = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
        target.addPicItemClick(p0, p1, p2, p3);
      }
    });
    ((AdapterView<?>) view).setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
      @Override
      public boolean onItemLongClick(AdapterView<?> p0, View p1, int p2, long p3) {
        // The returned boolean tells the grid whether the long press was consumed.
        return target.addPicItemLongClick(p0, p1, p2, p3);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.etSendPeople = null;
    target.etSendOpinion = null;
    target.gvSendPic = null;

    etSendPeopleView.setOnClickListener(null);
    etSendPeopleView = null;
    ((AdapterView<?>) gvSendPicView).setOnItemClickListener(null);
    ((AdapterView<?>) gvSendPicView).setOnItemLongClickListener(null);
    gvSendPicView = null;

    this.target = null;
  }
}
