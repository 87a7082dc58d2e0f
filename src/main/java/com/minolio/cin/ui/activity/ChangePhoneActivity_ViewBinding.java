package com.minolio.cin.ui.activity;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.minolio.cin.R;
import com.minolio.cin.widget.CountdownButton;

// Generated code from Butter Knife. Do not modify!
public class ChangePhoneActivity_ViewBinding<T extends ChangePhoneActivity> implements Unbinder {
  protected T target;

  private View verifyCodeView;

  private View commitView;

  public ChangePhoneActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.etNewPhone = finder.findRequiredViewAsType(source, R.id.et_new_phone, "field 'etNewPhone'", EditText.class);
    view = finder.findRequiredView(source, R.id.btn_get_verify_code, "field 'btnGetVerifyCode' and method 'onClick'");
    target.btnGetVerifyCode = finder.castView(view, R.id.btn_get_verify_code, "field 'btnGetVerifyCode'", CountdownButton.class);
    verifyCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.etVerifyCode = finder.findRequiredViewAsType(source, R.id.et_verify_code, "field 'etVerifyCode'", EditText.class);
    view = finder.findRequiredView(source, R.id.btn_commit, "method 'commit'");
    commitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.commit();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.etNewPhone = null;
    target.btnGetVerifyCode = null;
    target.etVerifyCode = null;

    verifyCodeView.setOnClickListener(null);
    verifyCodeView = null;
    commitView.setOnClickListener(null);
    commitView = null;

    this.target = null;
  }
}
