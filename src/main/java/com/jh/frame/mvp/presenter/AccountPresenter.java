/*
 * Sends user or store info changes to the server through the inherited update call. Every request
 * starts from buildParams, which adds ut when the user is logged in.
 */
package com.jh.frame.mvp.presenter;

import android.content.Context;

import com.jh.frame.common.LoginManager;
import com.jh.frame.di.scope.ContextLife;
import com.jh.frame.mvp.model.event.AddressUpdateEvent;
import com.jh.net.RequestParams;

/**
 * 修改用户(门店)信息
 */
public class AccountPresenter extends HeadImgPresenter {

    private static final String UPDATE_URL = "https://shop.example:9999/supermarketClientTest/login/updateUserInfo.do";

    public AccountPresenter(@ContextLife("Activity") Context context, LoginManager loginManager) {
        super(context, loginManager);
    }

    private RequestParams buildParams() {
        RequestParams params = new RequestParams();
        // When logged out, the params stay empty and only the changed fields are sent.
        if (userManager.isLoggedIn()) {
            params.put("ut", userManager.getLoginInfo().getUt());
        }
        return params;
    }

    public void updateUserInfo(String field, String value) {
        RequestParams params = buildParams();
        // field is the server's parameter name; for example, updateUserInfo("a", "b") sends ut
        // plus a=b.
        params.put(field, value);
        update(UPDATE_URL, params);
    }

    /**
     * 更新门店地址及其经纬度
     */
    public void updateAddress(AddressUpdateEvent event) {
        RequestParams params = buildParams();
        params.put("storesAddress", event.address);
        // The coordinates are sent as decimal strings through String.valueOf.
        params.put("storesLongitude", String.valueOf(event.currentPoint.longitude));
        params.put("storesLatitude", String.valueOf(event.currentPoint.latitude));
        update(UPDATE_URL, params);
    }
}
