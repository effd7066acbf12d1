/*
 * Pairs the ut string with a UserInfo profile and reports the user as logged in only when both are
 * present.
 */
package com.jh.frame.mvp.model.bean;

import android.text.TextUtils;

import java.io.Serializable;

/**
 * 登录用户信息
 */

public class UserLoginInfo implements Serializable{
    private static final long serialVersionUID = -2031110036264235391L;

    private UserInfo userInfo;
    private String ut;

    /**
     * @return true 当前用户已登录，false 当前用户未登录
     */
    public boolean isLogin(){
        // Both parts are required. A null or "" ut gives false, and a non-empty ut with a null
        // userInfo also gives false.
        return !TextUtils.isEmpty(ut) && userInfo != null;
    }


    public UserInfo getUserInfo() {
        return userInfo;
    }

    public String getUt() {
        return ut;
    }


    public void setUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
    }

    public void setUt(String ut) {
        this.ut = ut;
    }

}
