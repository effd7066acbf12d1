package com.jh.frame.mvp.presenter;

import android.content.Context;
import android.support.annotation.NonNull;

import com.jh.frame.base.BaseView;
import com.jh.frame.common.LoginManager;
import com.jh.frame.di.scope.ContextLife;
import com.jh.frame.mvp.model.event.AddressUpdateEvent;
import com.jh.frame.mvp.model.event.UpdateUserInfoEvent;
import com.jh.frame.mvp.model.response.UserBeanResponse;
import com.jh.net.NetRequest;
import com.jh.net.RequestParams;
import com.jh.net.ResultCallback;

import org.greenrobot.eventbus.EventBus;

/**
 * 修改用户(门店)信息
 */
public class AccountPresenter {

    private BaseView view;
    private final LoginManager userManager;

    public AccountPresenter(@ContextLife("Activity") Context context, LoginManager loginManager) {
        userManager = loginManager;
    }

    public void attachView(@NonNull BaseView view) {
        this.view = view;
    }

    private RequestParams buildParams() {
        RequestParams params = new RequestParams();
        if (userManager.isLoggedIn()) {
            params.put("ut", userManager.getLoginInfo().getUt());
        }
        return params;
    }

    public void updateUserInfo(String field, String value) {
        RequestParams params = buildParams();
        params.put(field, value);
        update(params);
    }

    /**
     * 更新门店地址及其经纬度
     */
    public void updateAddress(AddressUpdateEvent event) {
        RequestParams params = buildParams();
        params.put("storesAddress", event.address);
        params.put("storesLongitude", String.valueOf(event.currentPoint.longitude));
        params.put("storesLatitude", String.valueOf(event.currentPoint.latitude));
        update(params);
    }

    private void update(RequestParams params) {
        String url = "http://shop.example:9999/supermarketClientTest/login/updateUserInfo.do";
        NetRequest.request("post", url, params, new ResultCallback<UserBeanResponse>() {

            @Override
            public void onSuccess(UserBeanResponse result) {
                if (!result.isSuccess()) {
                    onFailure(new RuntimeException(result.message));
                } else {
                    userManager.setUserInfo(result.retObj);
                    view.showToast("修改成功");
                    EventBus.getDefault().post(new UpdateUserInfoEvent());
                }
            }

            @Override
            public void onFailure(Throwable e) {
                view.showToast(e.getMessage());
            }
        }, UserBeanResponse.class);
    }
}
