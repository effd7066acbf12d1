/*
 * Sends the registration request for a phone number, password and SMS code, and on success logs
 * the new user in through the injected LoginManager. The request parameters start from the hosting
 * BaseActivity's common set when the context is one, and from an empty set otherwise. A
 * server-side refusal is turned into an exception and handled by the same failure path as a
 * network error, which shows its message as a long toast.
 */
package com.jh.frame.mvp.presenter;

import android.content.Context;
import android.widget.Button;
import android.widget.Toast;

import com.jh.frame.base.BaseActivity;
import com.jh.frame.common.LoginManager;
import com.jh.frame.di.scope.ContextLife;
import com.jh.frame.mvp.model.response.UserRegisterResponse;
import com.jh.net.NetRequest;
import com.jh.net.RequestParams;
import com.jh.net.ResultCallback;

/**
 * 验证码倒计时与注册
 */
public class CountDownHelper extends VerifyCodeCountdown {

    private final Context context;
    private final LoginManager userManager;

    public CountDownHelper(@ContextLife("Activity") Context context, LoginManager loginManager) {
        super(context, null);
        this.context = context;
        userManager = loginManager;
    }

    /**
     * Delegates to the countdown that the superclass provides, driven on the given button.
     */
    public void startCountDown(Button button) {
        startDefaultCountdown(button);
    }

    /**
     * 注册成功后即登录, LoginManager 发出 LoginStateEvent
     */
    public void register(String phone, final String password, String smsCode) {
        RequestParams params;
        if (context instanceof BaseActivity) {
            params = ((BaseActivity) context).buildRequestParams();
        } else {
            params = new RequestParams();
        }
        params.put("telphone", phone);
        params.put("password", password);
        params.put("smsCode", smsCode);
        String url = "https://shop.example:9999/supermarketClientTest/login/register.do";
        NetRequest.request("post", url, params, new ResultCallback<UserRegisterResponse>() {
            @Override
            public void onSuccess(UserRegisterResponse response) {
                if (response.isSuccess()) {
                    // The password typed here is written into the returned user info before login,
                    // so LoginManager receives it with the rest of the account.
                    response.retObj.getUserInfo().setPassword(password);
                    userManager.login(response.retObj);
                } else {
                    // Routes a non-success response into onFailure, so server errors and network
                    // errors end in the same toast.
                    onFailure(new RuntimeException(response.message));
                }
            }

            @Override
            public void onFailure(Throwable e) {
                Toast.makeText(context, e.getMessage(), Toast.LENGTH_LONG).show();
            }
        }, UserRegisterResponse.class);
    }
}
