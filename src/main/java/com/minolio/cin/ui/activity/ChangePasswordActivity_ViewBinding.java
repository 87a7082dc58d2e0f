/*
 * Assigns the three password fields of ChangePasswordActivity by id from source, and gives the
 * commit button a debouncing click listener that calls changePwd. unbind clears the fields,
 * removes the listener and drops target, and throws if it is called a second time.
 */
package com.minolio.cin.ui.activity;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.minolio.cin.R;

public class ChangePasswordActivity_ViewBinding<T extends ChangePasswordActivity> implements Unbinder {
  protected T target;

  /**
   * Keeps the commit button so unbind can remove its click listener.
   */
  private View view2131558544;

  public ChangePasswordActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.etOldPwd = finder.findRequiredViewAsType(source, R.id.et_old_pwd, "field 'etOldPwd'", EditText.class);
    target.etNewPwd = finder.findRequiredViewAsType(source, R.id.et_new_pwd, "field 'etNewPwd'", EditText.class);
    target.etConfirmPwd = finder.findRequiredViewAsType(source, R.id.et_confirm_pwd, "field 'etConfirmPwd'", EditText.class);
    View view = finder.findRequiredView(source, R.id.btn_commit, "method 'changePwd'");
    view2131558544 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changePwd();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.etOldPwd = null;
    target.etNewPwd = null;
    target.etConfirmPwd = null;

    // The listener captures the activity, so removing it drops the button's reference to the
    // activity.
    view2131558544.setOnClickListener(null);
    view2131558544 = null;

    this.target = null;
  }
}
