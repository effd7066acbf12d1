/*
 * CountDownHelper subclass for the password-reset screen, built without a LoginManager.
 */
package com.jh.frame.mvp.presenter;

import android.content.Context;

import com.jh.frame.di.scope.ContextLife;

/**
 * 找回密码页的验证码倒计时
 */
public class ForgetPwdImpl extends CountDownHelper {

    public ForgetPwdImpl(@ContextLife("Activity") Context context) {
        super(context, null);
    }
}
