/*
 * Connects the personal center screen's views to its activity. The constructor looks up three text
 * inputs by id and stores them in the activity's fields. It also finds four clickable views and
 * wires each one to a click method on the activity: change phone, change password, about and exit.
 * unbind reverses this by nulling the fields, detaching each listener and dropping the target, and
 * it may run only once.
 */
package com.minolio.cin.ui.activity;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.minolio.cin.R;

public class PersonalCenterActivity_ViewBinding<T extends PersonalCenterActivity> implements Unbinder {
  protected T target;

  /**
   * The four View fields keep the clickable views so unbind can remove their listeners later; each
   * is assigned once in the constructor.
   */
  private View view2131558605;

  private View view2131558606;

  private View view2131558607;

  private View view2131558608;

  public PersonalCenterActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when source has no view with this id or the view is not an
    // EditText, so removing any of these ids from the layout makes binding fail as soon as it is
    // created.
    target.etPersonalName = finder.findRequiredViewAsType(source, R.id.et_personal_name, "field 'etPersonalName'", EditText.class);
    target.etPersonalPhone = finder.findRequiredViewAsType(source, R.id.et_personal_phone, "field 'etPersonalPhone'", EditText.class);
    target.etPersonalEmail = finder.findRequiredViewAsType(source, R.id.et_personal_email, "field 'etPersonalEmail'", EditText.class);
    view = finder.findRequiredView(source, R.id.llyt_personal_change_phone, "method 'changePhoneClick'");
    view2131558605 = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a double tap calls changePhoneClick
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changePhoneClick();
      }
    });
    view = finder.findRequiredView(source, R.id.llyt_personal_change_password, "method 'changePasswordClick'");
    view2131558606 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changePasswordClick();
      }
    });
    view = finder.findRequiredView(source, R.id.llyt_personal_about, "method 'aboutClick'");
    view2131558607 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.aboutClick();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_personal_exit, "method 'exitClick'");
    view2131558608 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.exitClick();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws, so callers must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.etPersonalName = null;
    target.etPersonalPhone = null;
    target.etPersonalEmail = null;

    view2131558605.setOnClickListener(null);
    view2131558605 = null;
    view2131558606.setOnClickListener(null);
    view2131558606 = null;
    view2131558607.setOnClickListener(null);
    view2131558607 = null;
    view2131558608.setOnClickListener(null);
    view2131558608 = null;

    // Clearing target last makes the null check above the marker that this binding has been
    // released.
    this.target = null;
  }
}
