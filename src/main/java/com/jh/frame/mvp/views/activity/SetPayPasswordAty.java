/*
 * Lets the user set or change a payment password using an SMS verification code. The phone field,
 * the code field and the six-cell password grid all feed updateSureButton, so the confirm button
 * turns on only when every input is filled in. The verify-code button checks the number with
 * isValidPhone, then requests an SMS and starts a countdown on that button. The confirm button
 * posts the code and the new password. The activity stays registered with EventBus for its whole
 * lifetime and closes itself when a successful login is broadcast.
 */
package com.jh.frame.mvp.views.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.jh.frame.R;
import com.jh.frame.base.BaseActivity;
import com.jh.frame.common.LoginManager;
import com.jh.frame.mvp.model.event.LoginStateEvent;
import com.jh.frame.mvp.model.response.BaseResponse;
import com.jh.frame.mvp.presenter.CountDownHelper;
import com.jh.frame.views.ClearEditText;
import com.jh.net.NetRequest;
import com.jh.net.RequestParams;
import com.jh.net.ResultCallback;
import com.jh.views.gridpasswordview.GridPasswordView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SetPayPasswordAty extends BaseActivity {

    @BindView(R.id.etPhone)
    protected ClearEditText etPhone;
    @BindView(R.id.etVerify)
    protected EditText etVerify;
    @BindView(R.id.btnSure)
    protected Button btnSure;
    @BindView(R.id.btnVerifyCode)
    protected Button btnVerifyCode;
    @BindView(R.id.payPassword)
    protected GridPasswordView payPassword;

    protected LoginManager loginStore;
    protected CountDownHelper countDownHelper;

    /**
     * This runs after every edit of any of the three inputs. The phone number is only checked for
     * being non-empty here, not for its format. A 5-digit password keeps the button disabled; a
     * 6-digit one with a non-empty phone and code enables it.
     */
    private void updateSureButton() {
        btnSure.setEnabled(!TextUtils.isEmpty(payPassword.getPassWord()) && !TextUtils.isEmpty(etPhone.getText().toString()) && !TextUtils.isEmpty(etVerify.getText().toString()) && payPassword.getPassWord().length() == 6);
    }

    // 11-digit mobile number starting with 13, 15, 17 or 18
    public static boolean isValidPhone(String phone) {
        // matches() must cover the whole string. So "13812345678" passes, while "12812345678", a
        // 10-digit number or one with surrounding spaces fails. Null or empty returns false before
        // the regex runs.
        return TextUtils.isEmpty(phone) ? false : phone.matches("[1][3578]\\d{9}");
    }

    /**
     * Both the phone and the code fields are bound to this method. The Editable is ignored because
     * the button state is read from all fields anyway.
     */
    @OnTextChanged(value = {R.id.etPhone, R.id.etVerify}, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void afterTextChanged(Editable s) {

        updateSureButton();
    }

    private void requestVerifyCode() {

        final String phone = etPhone.getText().toString();
        // An invalid number shows a toast and sends no request.
        if (isValidPhone(phone)) {
            RequestParams params = buildRequestParams();
            params.put("telphone", phone);
            params.put("smsType", "payPassword");
            NetRequest.request("post", "https://www.market.example:9999/supermarketClientTest/login/sendSms.do", params, new ResultCallback<BaseResponse>() {
                @Override
                public void onSuccess(BaseResponse data) {

                    // A reply that arrives but reports failure goes into onFailure, so the
                    // server's message is shown the same way as a network error.
                    if (data.isSuccess()) {
                        // Disabling the button before starting the countdown stops further taps
                        // from sending more SMS requests while it runs.
                        btnVerifyCode.setEnabled(false);
                        countDownHelper.startCountDown(btnVerifyCode);
                    } else {
                        onFailure(new RuntimeException(data.message));
                    }
                }

                @Override
                public void onFailure(Throwable ex) {

                    showToast(ex.getMessage());
                }
            }, BaseResponse.class);
        } else {
            showToast("请输入正确的手机号码〜");
        }

    }

    @Override
    public void setupViews() {

        setContentView(R.layout.aty_set_pay_password);
    }

    @Override
    public void setupListeners() {
        // The grid is not part of the bound text-change callback, so it needs its own listener to
        // keep the confirm button in step.
        payPassword.setOnPasswordChangedListener(new GridPasswordView.OnPasswordChangedListener() {
            @Override
            public void onTextChanged(String s) {

                updateSureButton();
            }

            @Override
            public void onInputFinish(String s) {

            }
        });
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

        toolBar.setTitle(R.string.set_or_alter_pay_password);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handLoginStatusChanged(LoginStateEvent event) {
        // Only a successful login closes the screen; other login events are ignored.
        if (event.isLoginSuccess) {
            finish();
        }
    }

    @OnClick({R.id.btnSure, R.id.btnVerifyCode})
    protected void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnSure: {
                // Only the code and the new password are added here; any other request fields come
                // from buildRequestParams.
                RequestParams params = buildRequestParams();
                params.put("type", "payPassword");
                params.put("smsCode", etVerify.getText().toString());
                params.put("newPassword", payPassword.getPassWord());
                // Both callbacks hide this loading dialog, so every outcome clears it.
                showLoading(null, "正在努力修改／设置支付密码，请稍候〜");
                NetRequest.request("post", "https://www.market.example:9999/supermarketClientTest/login/updatePassword.do", params, new ResultCallback<BaseResponse>() {
                    @Override
                    public void onSuccess(BaseResponse data) {

                        hideLoading();
                        // On success the screen stays open; only a toast confirms the change.
                        if (data.isSuccess()) {
                            showToast("支付密码修改／设置成功〜");
                        } else {
                            onFailure(new RuntimeException(data.message));
                        }
                    }

                    @Override
                    public void onFailure(Throwable ex) {

                        hideLoading();
                        showToast(ex.getMessage());
                    }
                }, BaseResponse.class);
            }
            break;
            case R.id.btnVerifyCode:
                requestVerifyCode();
                break;
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // Registering after super.onCreate pairs with unregistering in onDestroy. Without that,
        // EventBus would keep delivering events to a destroyed activity.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {

        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
