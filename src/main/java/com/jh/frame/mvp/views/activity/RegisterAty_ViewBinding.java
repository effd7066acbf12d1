/*
 * Binds RegisterAty's six views by id and wires their callbacks. The phone, code and password
 * fields each get their own TextWatcher that forwards afterTextChanged to the activity's single
 * afterTextChanged, so any edit recomputes the login button state. The login button, the agreement
 * text and the verify-code button share the activity's onClick through debounced listeners, and
 * onClick tells them apart by view id. Every view and watcher is kept in a field so unbind can
 * detach exactly the instances added here.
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

public class RegisterAty_ViewBinding<T extends RegisterAty> extends BaseActivity_ViewBinding<T> {
  /**
   * Held so unbind can remove phoneWatcher from this same view.
   */
  private View phoneView;

  private TextWatcher phoneWatcher;

  private View verifyView;

  private TextWatcher verifyWatcher;

  private View passwordView;

  private TextWatcher passwordWatcher;

  /**
   * loginView, memoView and verifyCodeView are kept only so unbind can clear their click
   * listeners.
   */
  private View loginView;

  private View memoView;

  private View verifyCodeView;

  @UiThread
  public RegisterAty_ViewBinding(final T target, View source) {
    super(target, source);
    View view;
    // The description string names both the field and the method bound to this id, and labels the
    // error raised if the view is missing from source.
    view = Utils.findRequiredView(source, R.id.etPhone, "field 'etPhone' and method 'afterTextChanged'");
    // castView checks that the found view is a ClearEditText before it is stored in the activity.
    target.etPhone = Utils.castView(view, R.id.etPhone, "field 'etPhone'", ClearEditText.class);
    phoneView = view;
    // Each field gets its own watcher instance because removeTextChangedListener in unbind needs
    // the exact object that was added.
    phoneWatcher = new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        target.afterTextChanged(p0);
      }
    };
    ((TextView) view).addTextChangedListener(phoneWatcher);
    view = Utils.findRequiredView(source, R.id.etVerify, "field 'etVerify' and method 'afterTextChanged'");
    target.etVerify = Utils.castView(view, R.id.etVerify, "field 'etVerify'", EditText.class);
    verifyView = view;
    verifyWatcher = new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        target.afterTextChanged(p0);
      }
    };
    ((TextView) view).addTextChangedListener(verifyWatcher);
    view = Utils.findRequiredView(source, R.id.etPassword, "field 'etPassword' and method 'afterTextChanged'");
    target.etPassword = Utils.castView(view, R.id.etPassword, "field 'etPassword'", PasswordInput.class);
    passwordView = view;
    passwordWatcher = new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        target.afterTextChanged(p0);
      }
    };
    ((TextView) view).addTextChangedListener(passwordWatcher);
    // The three clickable views all call the same onClick, which switches on getId to pick the
    // action.
    view = Utils.findRequiredView(source, R.id.btnLogin, "field 'btnLogin' and method 'onClick'");
    target.btnLogin = Utils.castView(view, R.id.btnLogin, "field 'btnLogin'", Button.class);
    loginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvViewMemo, "field 'tvViewMemo' and method 'onClick'");
    target.tvViewMemo = Utils.castView(view, R.id.tvViewMemo, "field 'tvViewMemo'", TextView.class);
    memoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnVerifyCode, "field 'btnVerifyCode' and method 'onClick'");
    target.btnVerifyCode = Utils.castView(view, R.id.btnVerifyCode, "field 'btnVerifyCode'", Button.class);
    verifyCodeView = view;
    // Debouncing filters rapid repeated taps, so a quick double tap does not send two SMS
    // requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Holding the target in a local before super.unbind keeps the nulling below on the same
    // activity.
    T target = this.target;
    super.unbind();
    target.etPhone = null;
    target.etVerify = null;
    target.etPassword = null;
    target.btnLogin = null;
    target.tvViewMemo = null;
    target.btnVerifyCode = null;

    ((TextView) phoneView).removeTextChangedListener(phoneWatcher);
    // The watcher has just been detached from the view, so edits no longer reach afterTextChanged,
    // and the binding drops both references.
    phoneWatcher = null;
    phoneView = null;

    ((TextView) verifyView).removeTextChangedListener(verifyWatcher);
    verifyWatcher = null;
    verifyView = null;

    ((TextView) passwordView).removeTextChangedListener(passwordWatcher);
    passwordWatcher = null;
    passwordView = null;

    // Clearing the click listeners stops taps from reaching onClick after the activity's view
    // fields have been nulled.
    loginView.setOnClickListener(null);
    loginView = null;
    memoView.setOnClickListener(null);
    memoView = null;
    verifyCodeView.setOnClickListener(null);
    verifyCodeView = null;
  }
}
