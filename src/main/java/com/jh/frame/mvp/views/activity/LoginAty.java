/*
 * Runs the login screen, which has two modes chosen by isPasswordLogin: account name plus
 * password, or phone plus an SMS code requested with btnVerifyCode. The mode decides which input
 * panel is visible, which pair of fields must be non-empty to enable the login button, and which
 * pair is passed to the user center's requestLogin. A login click does not wait for a result. The
 * screen stays registered with the default EventBus for its whole lifetime and reacts to
 * LoginStateEvent, closing on success and showing the reason otherwise.
 */
package com.jh.frame.mvp.views.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.jh.frame.R;
import com.jh.frame.base.BaseActivity;
import com.jh.frame.common.MarketConfig;
import com.jh.frame.mvp.model.event.LoginStateEvent;
import com.jh.frame.mvp.model.response.BaseResponse;
import com.jh.frame.mvp.presenter.VerifyCodeCountdown;
import com.jh.frame.views.ClearEditText;
import com.jh.frame.views.PasswordInput;
import com.jh.net.NetRequest;
import com.jh.net.RequestParams;
import com.jh.net.ResultCallback;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LoginAty extends BaseActivity {
  @BindView(R.id.etName) protected ClearEditText etName;
  @BindView(R.id.etPassword) protected PasswordInput etPassword;
  @BindView(R.id.btnVerifyCode) protected Button btnVerifyCode;
  @BindView(R.id.etPhone) protected ClearEditText etPhone;
  @BindView(R.id.etVerify) protected EditText etVerify;
  @BindView(R.id.btnLogin) protected Button btnLogin;
  @BindView(R.id.tvChangeLoginType) protected TextView tvChangeLoginType;
  @BindView(R.id.tvForgetPassword) protected TextView tvForgetPassword;
  @BindView(R.id.viewPasswordLogin) protected View viewPasswordLogin;
  @BindView(R.id.viewVerifyLogin) protected View viewVerifyLogin;

  protected VerifyCodeCountdown verifyCodeCountdown;
  protected MarketConfig marketConfig;

  /**
   * Sole mode flag, starting in password mode. onClick, switchLoginMode and updateLoginButton all
   * read it, so any change must be followed by both of the latter two.
   */
  private boolean isPasswordLogin = true;

  @OnClick({R.id.btnVerifyCode, R.id.btnLogin, R.id.tvChangeLoginType, R.id.tvForgetPassword}) protected void onClick(View view) {
    switch (view.getId()) {
      case R.id.btnVerifyCode:
        // The SMS request carries the base params plus the phone text and a fixed sms type. On a
        // success response the button is disabled and handed to the countdown. A response that
        // reports failure is routed into onFailure, so its message is toasted the same way as a
        // network error.
        RequestParams params = buildRequestParams();
        params.put("telphone", etPhone.getText().toString());
        params.put("smsType", "loginValidate");
        NetRequest.request("post", "https://shop.example:9999/supermarketClientTest/login/sendSms.do", params,
            new ResultCallback<BaseResponse>() {
              @Override public void onSuccess(BaseResponse response) {
                if (response.isSuccess()) {
                  btnVerifyCode.setEnabled(false);
                  verifyCodeCountdown.startDefaultCountdown(btnVerifyCode);
                } else {
                  onFailure(new RuntimeException(response.message));
                }
              }

              @Override public void onFailure(Throwable e) {
                showToast(e.getMessage());
              }
            }, BaseResponse.class);
        break;

      case R.id.btnLogin:
        // Only the pair of the active mode is sent; the hidden panel's fields are ignored even
        // when filled.
        if (isPasswordLogin) {
          component.getUserCenter()
              .requestLogin(etName.getText().toString(), etPassword.getText().toString());
        } else {
          component.getUserCenter().requestLogin(etPhone.getText().toString(), etVerify.getText().toString());
        }
        break;

      case R.id.tvChangeLoginType:
        // Flipping the mode changes which fields gate the button, so it is recomputed. With name
        // and password filled but phone empty, switching to code login disables it.
        isPasswordLogin = !isPasswordLogin;
        switchLoginMode();
        updateLoginButton();
        break;

      case R.id.tvForgetPassword:
        Intent intent = new Intent(this, ForgetPwdAty.class);
        intent.putExtra(ForgetPwdAty.class.getSimpleName(), 1);
        startActivity(intent);
        break;
    }
  }

  /**
   * The label on tvChangeLoginType names the other mode, and the forgot-password link appears only
   * in password mode.
   */
  private void switchLoginMode() {
    if (isPasswordLogin) {
      viewPasswordLogin.setVisibility(View.VISIBLE);
      viewVerifyLogin.setVisibility(View.GONE);

      tvChangeLoginType.setText(R.string.login_by_verify);
      tvForgetPassword.setVisibility(View.VISIBLE);
    } else {
      viewPasswordLogin.setVisibility(View.GONE);
      viewVerifyLogin.setVisibility(View.VISIBLE);

      tvChangeLoginType.setText(R.string.login_by_password);
      tvForgetPassword.setVisibility(View.GONE);
    }
  }

  @Override protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    EventBus.getDefault().register(this);
  }

  @Override protected void onDestroy() {
    super.onDestroy();
    EventBus.getDefault().unregister(this);
  }

  @Subscribe(threadMode = ThreadMode.MAIN) public void handLoginStatusChanged(
      LoginStateEvent event) {
    // ThreadMode.MAIN delivers this on the main thread, where finish and toasts belong. A failure
    // whose reason is null or empty falls back to a fixed message.
    if (event.isLoginSuccess) {
      finish();
    } else {
      if (TextUtils.isEmpty(event.resone)) {
        showToast("登录失败");
      } else {
        showToast(event.resone);
      }
    }
  }

  @Override public void setupViews() {
    setContentView(R.layout.aty_login);
  }

  @Override protected void loadData() {

  }

  @Override public void setupToolbar() {
    component.inject(this);
  }

  @Override public void setupListeners() {
    // Brings the panels in line with the initial password mode. The login button keeps the enabled
    // state set by the layout until the first text change or mode switch.
    switchLoginMode();
  }

  @Override public void setupStatus() {

  }

  @Override public void setupParams() {
    toolBar.setTitle(R.string._login);
    toolBar.setRightText(getString(R.string.register), new View.OnClickListener() {
      @Override public void onClick(View v) {
        Intent intent = new Intent(LoginAty.this, RegisterAty.class);
        startActivity(intent);
      }
    });
  }

  /**
   * All four inputs report here, including those in the hidden panel, and every edit simply
   * recomputes the button.
   */
  @OnTextChanged(value = {R.id.etName, R.id.etPassword, R.id.etPhone, R.id.etVerify},
      callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED) public void afterTextChanged(Editable editable) {
    updateLoginButton();
  }

  private void updateLoginButton() {
    if (isPasswordLogin) {
      // Enabled only when both fields of the active mode are non-empty, and whitespace counts as
      // text. For example, name "a" with an empty password leaves it disabled.
      btnLogin.setEnabled(
          !TextUtils.isEmpty(etPassword.getText().toString()) && !TextUtils.isEmpty(
              etName.getText().toString()));
    } else {
      btnLogin.setEnabled(
          !TextUtils.isEmpty(etVerify.getText().toString()) && !TextUtils.isEmpty(
              etPhone.getText().toString()));
    }
  }
}
