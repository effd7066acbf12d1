/*
 * Connects LoginAty to its layout: each field is looked up by id and assigned into the activity,
 * and listeners route events back to it. All four text inputs send to one target method,
 * afterTextChanged, each through its own watcher. The verify-code, login, mode-switch and
 * forgot-password views all send debounced clicks to the single onClick, which tells them apart by
 * view id. Every listened view and watcher is kept in a field here so unbind can detach exactly
 * those instances and drop every reference to the activity.
 */
package com.jh.frame.mvp.views.activity;

import android.support.annotation.UiThread;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jh.frame.R;
import com.jh.frame.base.BaseActivity_ViewBinding;
import com.jh.frame.views.ClearEditText;
import com.jh.frame.views.PasswordInput;

public class LoginAty_ViewBinding<T extends LoginAty> extends BaseActivity_ViewBinding<T> {
  /**
   * Paired watcher and view references exist only so unbind can reach the objects that were
   * attached. Views with no listener, such as the two login panels, need no field here.
   */
  private TextWatcher etNameWatcher;
  private View etNameView;
  private TextWatcher etPasswordWatcher;
  private View etPasswordView;
  private View btnVerifyCodeView;
  private TextWatcher etPhoneWatcher;
  private View etPhoneView;
  private TextWatcher etVerifyWatcher;
  private View etVerifyView;
  private View btnLoginView;
  private View tvChangeLoginTypeView;
  private View tvForgetPasswordView;

  @UiThread
  public LoginAty_ViewBinding(final T target, View source) {
    super(target, source);

    View view;
    // A required lookup throws if the id is missing from the layout, and the description names the
    // field and method in that error. castView then checks that the view has the declared type.
    view = Utils.findRequiredView(source, R.id.etName, "field 'etName' and method 'afterTextChanged'");
    target.etName = Utils.castView(view, R.id.etName, "field 'etName'", ClearEditText.class);
    etNameView = view;
    // Each watcher captures the final target, so while attached the view keeps the activity
    // reachable. Only afterTextChanged forwards, passing the Editable of whichever field changed.
    etNameWatcher = new TextWatcher() {
      @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override public void afterTextChanged(Editable p0) {
        target.afterTextChanged(p0);
      }
    };
    ((TextView) view).addTextChangedListener(etNameWatcher);
    view = Utils.findRequiredView(source, R.id.etPassword, "field 'etPassword' and method 'afterTextChanged'");
    target.etPassword = Utils.castView(view, R.id.etPassword, "field 'etPassword'", PasswordInput.class);
    etPasswordView = view;
    etPasswordWatcher = new TextWatcher() {
      @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override public void afterTextChanged(Editable p0) {
        target.afterTextChanged(p0);
      }
    };
    ((TextView) view).addTextChangedListener(etPasswordWatcher);
    view = Utils.findRequiredView(source, R.id.btnVerifyCode, "field 'btnVerifyCode' and method 'onClick'");
    target.btnVerifyCode = Utils.castView(view, R.id.btnVerifyCode, "field 'btnVerifyCode'", Button.class);
    btnVerifyCodeView = view;
    // DebouncingOnClickListener ignores clicks that come in quick succession, so a double tap
    // yields one onClick rather than two requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.etPhone, "field 'etPhone' and method 'afterTextChanged'");
    target.etPhone = Utils.castView(view, R.id.etPhone, "field 'etPhone'", ClearEditText.class);
    etPhoneView = view;
    etPhoneWatcher = new TextWatcher() {
      @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override public void afterTextChanged(Editable p0) {
        target.afterTextChanged(p0);
      }
    };
    ((TextView) view).addTextChangedListener(etPhoneWatcher);
    view = Utils.findRequiredView(source, R.id.etVerify, "field 'etVerify' and method 'afterTextChanged'");
    target.etVerify = Utils.castView(view, R.id.etVerify, "field 'etVerify'", EditText.class);
    etVerifyView = view;
    etVerifyWatcher = new TextWatcher() {
      @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override public void afterTextChanged(Editable p0) {
        target.afterTextChanged(p0);
      }
    };
    ((TextView) view).addTextChangedListener(etVerifyWatcher);
    view = Utils.findRequiredView(source, R.id.btnLogin, "field 'btnLogin' and method 'onClick'");
    target.btnLogin = Utils.castView(view, R.id.btnLogin, "field 'btnLogin'", Button.class);
    btnLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvChangeLoginType, "field 'tvChangeLoginType' and method 'onClick'");
    target.tvChangeLoginType = Utils.castView(view, R.id.tvChangeLoginType, "field 'tvChangeLoginType'", TextView.class);
    tvChangeLoginTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvForgetPassword, "field 'tvForgetPassword' and method 'onClick'");
    target.tvForgetPassword = Utils.castView(view, R.id.tvForgetPassword, "field 'tvForgetPassword'", TextView.class);
    tvForgetPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The two panels are bound without any listener; LoginAty only toggles their visibility.
    target.viewPasswordLogin = Utils.findRequiredView(source, R.id.viewPasswordLogin, "field 'viewPasswordLogin'");
    target.viewVerifyLogin = Utils.findRequiredView(source, R.id.viewVerifyLogin, "field 'viewVerifyLogin'");
  }

  @Override public void unbind() {
    // Captured before super.unbind() so clearing the fields below does not depend on what the
    // superclass leaves in this.target.
    T target = this.target;

    super.unbind();

    // Fields are cleared first; the listener references held by this class stay available for the
    // detaching that follows.
    target.etName = null;
    target.etPassword = null;
    target.btnVerifyCode = null;
    target.etPhone = null;
    target.etVerify = null;
    target.btnLogin = null;
    target.tvChangeLoginType = null;
    target.tvForgetPassword = null;
    target.viewPasswordLogin = null;
    target.viewVerifyLogin = null;

    ((TextView) etNameView).removeTextChangedListener(etNameWatcher);
    // After each detach both references are dropped, so this binding no longer holds the views or,
    // through the anonymous listeners, the activity.
    etNameWatcher = null;
    etNameView = null;

    ((TextView) etPasswordView).removeTextChangedListener(etPasswordWatcher);
    etPasswordWatcher = null;
    etPasswordView = null;

    // Setting the click listener to null releases the anonymous listener that captured the target.
    btnVerifyCodeView.setOnClickListener(null);
    btnVerifyCodeView = null;

    ((TextView) etPhoneView).removeTextChangedListener(etPhoneWatcher);
    etPhoneWatcher = null;
    etPhoneView = null;

    ((TextView) etVerifyView).removeTextChangedListener(etVerifyWatcher);
    etVerifyWatcher = null;
    etVerifyView = null;

    btnLoginView.setOnClickListener(null);
    btnLoginView = null;

    tvChangeLoginTypeView.setOnClickListener(null);
    tvChangeLoginTypeView = null;

    tvForgetPasswordView.setOnClickListener(null);
    tvForgetPasswordView = null;
  }
}
