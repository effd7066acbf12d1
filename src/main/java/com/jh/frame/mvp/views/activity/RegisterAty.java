/*
 * Registration screen taking a phone number, an SMS code and a password. The login button is
 * enabled only while all three fields are non-empty, and this is recomputed after every edit. The
 * verify-code button checks the phone format and posts an SMS request; on success it disables
 * itself and is handed to CountDownHelper. The login button passes the three values to
 * registerPresenter.register. A successful LoginStateEvent, received between onCreate and
 * onDestroy, moves on to UpdateUserLogoAty and closes this screen.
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
import com.jh.frame.common.LoginManager;
import com.jh.frame.mvp.presenter.CountDownHelper;
import com.jh.frame.mvp.model.event.LoginStateEvent;
import com.jh.frame.mvp.model.response.BaseResponse;
import com.jh.frame.mvp.views.activity.browser.WebBrowserAty;
import com.jh.frame.views.ClearEditText;
import com.jh.frame.views.PasswordInput;
import com.jh.net.NetRequest;
import com.jh.net.RequestParams;
import com.jh.net.ResultCallback;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RegisterAty extends BaseActivity {

    @BindView(R.id.etPhone)
    protected ClearEditText etPhone;

    @BindView(R.id.etVerify)
    protected EditText etVerify;

    @BindView(R.id.etPassword)
    protected PasswordInput etPassword;

    @BindView(R.id.tvViewMemo)
    protected TextView tvViewMemo;

    @BindView(R.id.btnVerifyCode)
    protected Button btnVerifyCode;

    @BindView(R.id.btnLogin)
    protected Button btnLogin;

    /**
     * Has no initializer in this class, yet onClick and the SMS callback dereference it.
     */
    protected CountDownHelper registerPresenter;

    protected LoginManager loginManager;

    /**
     * Example: phone and password filled but the code empty makes emptyVerify true, so the button
     * is disabled.
     */
    private void updateLoginButton() {
        boolean emptyPassword = TextUtils.isEmpty(etPassword.getText().toString());
        boolean emptyPhone = TextUtils.isEmpty(etPhone.getText().toString());
        boolean emptyVerify = TextUtils.isEmpty(etVerify.getText().toString());
        btnLogin.setEnabled(!(emptyPassword || emptyPhone || emptyVerify));
    }

    /**
     * Accepts exactly 11 digits: a 1, then 3, 5, 7 or 8, then nine more digits. matches() needs
     * the whole string to fit, so "13812345678" passes while "12812345678" or any 12-digit string
     * fails. Null and empty strings return false before matching.
     */
    public static boolean isValidPhone(String phone) {
        if (TextUtils.isEmpty(phone)) {
            return false;
        }
        String reg = "[1][3578]\\d{9}";
        return phone.matches(reg);
    }

    private void sendVerifyCode() {
        String phone = etPhone.getText().toString();
        if (!isValidPhone(phone)) {
            showToast("请输入正确的手机号码〜");
            return;
        }

        RequestParams params = buildRequestParams();
        params.put("telphone", phone);
        params.put("smsType", "registValidate");
        NetRequest.request("post", "https://www.api.example:9999/supermarketClientTest/login/sendSms.do", params,
                new ResultCallback<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse resp) {
                if (resp.isSuccess()) {
                    // Disabled as soon as the request succeeds, so the button cannot trigger a
                    // second SMS while the countdown is starting.
                    btnVerifyCode.setEnabled(false);
                    registerPresenter.startCountDown(btnVerifyCode);
                } else {
                    // A rejected response is routed into onFailure with the server message, so
                    // network errors and refusals show the same toast.
                    onFailure(new RuntimeException(resp.message));
                }
            }

            @Override
            public void onFailure(Throwable e) {
                showToast(e.getMessage());
            }
        }, BaseResponse.class);
    }

    /**
     * One handler serves all three fields; the edited text s is ignored and every field is
     * re-read.
     */
    @OnTextChanged(value = {R.id.etPhone, R.id.etVerify, R.id.etPassword}, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void afterTextChanged(Editable s) {
        updateLoginButton();
    }

    @Override
    public void setupViews() {
        setContentView(R.layout.aty_register);
    }

    @Override
    public void setupListeners() {

    }

    @Override
    protected void loadData() {
    }

    @Override
    public void setupToolbar() {
        component.inject(this);
    }

    @Override
    public void setupStatus() {
    }

    @Override
    public void setupParams() {
        toolBar.setTitle(R.string.register);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handLoginStatusChanged(LoginStateEvent event) {
        // Only a successful login state moves on; a failed one is ignored here.
        if (event.isLoginSuccess) {
            // 开始更新用户的帐户信息
            startActivity(new Intent(this, UpdateUserLogoAty.class));
            finish();
        }
    }

    @OnClick({R.id.btnLogin, R.id.tvViewMemo, R.id.btnVerifyCode})
    protected void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnVerifyCode:
                sendVerifyCode();
                break;
            case R.id.btnLogin:
                // Arguments go in the order phone, password, code, which differs from the field
                // order on screen.
                registerPresenter.register(etPhone.getText().toString(), etPassword.getText().toString(), etVerify.getText().toString());
                break;
            case R.id.tvViewMemo:
                // 浏览服务协议
                Intent intent = new Intent(this, WebBrowserAty.class);
                intent.putExtra("url", "https://www.api.example:9999/supermarketClientTest/common/html/fuwuxieyi.html");
                startActivity(intent);
                break;
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered after super.onCreate and removed in onDestroy, which bounds when
        // handLoginStatusChanged can be called.
        EventBus.getDefault().register(this);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
