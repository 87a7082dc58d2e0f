/*
 * Wires LoginActivity to its layout: the constructor looks up each required view in source, fills
 * the activity's four view fields, and attaches listeners that forward to textChange,
 * passwordSeeClick, lanClick and loginClick. The views carrying listeners are kept in fields so
 * unbind can detach exactly what was attached, then clear both the activity's fields and its own.
 * One unbind per binding is allowed.
 */
package com.minolio.cin.ui.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.minolio.cin.R;

// Generated code from Butter Knife. Do not modify!
public class LoginActivity_ViewBinding<T extends LoginActivity> implements Unbinder {
  protected T target;

  private View passwordView;

  private View seeView;

  private View languageView;

  private View loginView;

  public LoginActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.etLoginAccount = finder.findRequiredViewAsType(source, R.id.et_login_account, "field 'etLoginAccount'", EditText.class);
    // One lookup feeds both the field and the text watcher, and the view is kept in passwordView
    // for removal in unbind.
    view = finder.findRequiredView(source, R.id.et_login_password, "field 'etLoginPassword' and method 'textChange'");
    target.etLoginPassword = finder.castView(view, R.id.et_login_password, "field 'etLoginPassword'", EditText.class);
    passwordView = view;
    // Only afterTextChanged forwards, matching the AFTER_TEXT_CHANGED callback declared on
    // textChange.
    passwordTextWatcher = new TextWatcher() {
      @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override public void afterTextChanged(Editable s) {
        target.textChange(s);
      }
    };
    ((TextView) view).addTextChangedListener(passwordTextWatcher);
    view = finder.findRequiredView(source, R.id.iv_password_see, "field 'ivPasswordSee' and method 'passwordSeeClick'");
    target.ivPasswordSee = finder.castView(view, R.id.iv_password_see, "field 'ivPasswordSee'", ImageView.class);
    seeView = view;
    // The debouncing listener collapses rapid repeated taps into one call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.passwordSeeClick();
      }
    });
    view = finder.findRequiredView(source, R.id.et_login_language, "field 'etLoginLanguage' and method 'lanClick'");
    target.etLoginLanguage = finder.castView(view, R.id.et_login_language, "field 'etLoginLanguage'", EditText.class);
    languageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.lanClick();
      }
    });
    // The login button has no field on the activity, only a click method.
    view = finder.findRequiredView(source, R.id.btn_login, "method 'loginClick'");
    loginView = view;
    // Because of debouncing, a quick double tap on login starts one login thread rather than two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.loginClick();
      }
    });
  }

  @Override public void unbind() {
    T target = this.target;
    // A cleared target marks this binding as already unbound.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.etLoginAccount = null;
    target.etLoginPassword = null;
    target.ivPasswordSee = null;
    target.etLoginLanguage = null;

    ((TextView) passwordView).removeTextChangedListener(passwordTextWatcher);
    passwordTextWatcher = null;
    passwordView = null;
    seeView.setOnClickListener(null);
    seeView = null;
    languageView.setOnClickListener(null);
    languageView = null;
    loginView.setOnClickListener(null);
    loginView = null;

    // Clearing target makes a second unbind call throw.
    this.target = null;
  }

  /**
   * Declared last but assigned in the constructor and read in unbind to remove the same watcher
   * that was added.
   */
  private TextWatcher passwordTextWatcher;
}
