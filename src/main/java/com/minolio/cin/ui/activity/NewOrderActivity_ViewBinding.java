/*
 * Binds the six text fields and the commit button of NewOrderActivity to views looked up in
 * source, and sends taps on the button to commitClick. unbind reverses all of it and can run only
 * once.
 */
package com.minolio.cin.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.minolio.cin.R;

public class NewOrderActivity_ViewBinding<T extends NewOrderActivity> implements Unbinder {
  protected T target;

  /**
   * The button view is held here as well as in target.btnCommit, so unbind can still detach its
   * listener after the target's field is cleared.
   */
  private View btnCommitView;

  public NewOrderActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.etProductionLine = finder.findRequiredViewAsType(source, R.id.et_production_line, "field 'etProductionLine'", EditText.class);
    target.etDevice = finder.findRequiredViewAsType(source, R.id.et_device, "field 'etDevice'", EditText.class);
    target.etDealingPeople = finder.findRequiredViewAsType(source, R.id.et_dealing_people, "field 'etDealingPeople'", EditText.class);
    target.etTitle = finder.findRequiredViewAsType(source, R.id.et_title, "field 'etTitle'", EditText.class);
    target.etContent = finder.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
    target.etRemark = finder.findRequiredViewAsType(source, R.id.et_remark, "field 'etRemark'", EditText.class);
    // One lookup serves both the field and the click handler, so the description names both uses
    // for the error a missing view raises.
    view = finder.findRequiredView(source, R.id.btn_commit, "field 'btnCommit' and method 'commitClick'");
    target.btnCommit = finder.castView(view, R.id.btn_commit, "field 'btnCommit'", Button.class);
    btnCommitView = view;
    // The debouncing listener drops taps that come in quick succession, so a double tap does not
    // call commitClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.commitClick();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target is set to null at the end of unbind, so a second call fails here instead of doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.etProductionLine = null;
    target.etDevice = null;
    target.etDealingPeople = null;
    target.etTitle = null;
    target.etContent = null;
    target.etRemark = null;
    target.btnCommit = null;

    // Removing the listener stops the button's anonymous listener from holding on to the finished
    // activity.
    btnCommitView.setOnClickListener(null);
    btnCommitView = null;

    this.target = null;
  }
}
