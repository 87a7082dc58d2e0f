package com.minolio.cin.ui.activity;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.minolio.cin.R;
import com.minolio.cin.widget.CountdownButton;

// Generated code from Butter Knife. Do not modify!
public class CheckoutPhoneActivity_ViewBinding<T extends CheckoutPhoneActivity> implements Unbinder {
  protected T target;

  private View verifyCodeView;

  private View nextView;

  public CheckoutPhoneActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.etCheckoutPhone = finder.findRequiredViewAsType(source, R.id.et_checkout_phone, "field 'etCheckoutPhone'", EditText.class);
    view = finder.findRequiredView(source, R.id.btn_checkout_get_verify_code, "field 'btnCheckoutGetVerifyCode' and method 'onClick'");
    target.btnCheckoutGetVerifyCode = finder.castView(view, R.id.btn_checkout_get_verify_code, "field 'btnCheckoutGetVerifyCode'", CountdownButton.class);
    verifyCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.etCheckoutVerifyCode = finder.findRequiredViewAsType(source, R.id.et_checkout_verify_code, "field 'etCheckoutVerifyCode'", EditText.class);
    view = finder.findRequiredView(source, R.id.btn_commit_change_password, "method 'next'");
    nextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.next();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.etCheckoutPhone = null;
    target.btnCheckoutGetVerifyCode = null;
    target.etCheckoutVerifyCode = null;

    verifyCodeView.setOnClickListener(null);
    verifyCodeView = null;
    nextView.setOnClickListener(null);
    nextView = null;

    this.target = null;
  }
}
