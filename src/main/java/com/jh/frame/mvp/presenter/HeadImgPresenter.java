/*
 * Uploads a new avatar image and, on success, stores the user record the server returns, confirms
 * with a toast and posts UpdateUserInfoEvent. uploadHeadImg builds the multipart params and checks
 * the file, then hands off to update, which handles the reply and is open to subclasses through
 * its protected access. attachView must run first because every outcome ends in a view call.
 */
package com.jh.frame.mvp.presenter;

import android.content.Context;
import android.support.annotation.NonNull;

import com.jh.frame.base.BaseView;
import com.jh.frame.common.LoginManager;
import com.jh.frame.di.scope.ContextLife;
import com.jh.frame.mvp.base.HeadImgContract;
import com.jh.frame.mvp.model.event.UpdateUserInfoEvent;
import com.jh.frame.mvp.model.response.UserBeanResponse;
import com.jh.net.HttpClient;
import com.jh.net.NetRequest;
import com.jh.net.RequestParams;
import com.jh.net.ResultCallback;

import org.greenrobot.eventbus.EventBus;

import java.io.File;

public class HeadImgPresenter implements HeadImgContract {

    private BaseView view;
    private final HttpClient http;
    protected LoginManager userManager;

    public HeadImgPresenter(@ContextLife("Activity") Context context, LoginManager loginManager) {
        http = HttpClient.getInstance();
        userManager = loginManager;
    }

    @Override
    public void onStart() {

    }

    public void attachView(@NonNull BaseView view) {
        this.view = view;
    }

    public void uploadHeadImg(File headFile) {
        RequestParams params = new RequestParams();
        // The user token is added only when logged in; a logged-out upload is still sent, just
        // without it.
        if (userManager.isLoggedIn()) {
            params.put("ut", userManager.getLoginInfo().getUt());
        }
        // A null or missing file stops here with a toast, before any request is made.
        if (headFile != null && headFile.exists()) {
            params.putFile("headImg", headFile);
        } else {
            view.showToast("头像文件不存在");
            return;
        }
        String url = "https://shop.example:9999/supermarketClientTest/login/updateMyHead.do";
        update(url, params);
    }

    /**
     * 提交用户信息修改, 成功后保存返回的用户信息
     */
    protected void update(String url, RequestParams params) {
        NetRequest.request("post", url, params, new ResultCallback<UserBeanResponse>() {

            @Override
            public void onSuccess(UserBeanResponse result) {
                if (!result.isSuccess()) {
                    onFailure(new RuntimeException(result.message));
                } else {
                    // Stored before the event is posted, so subscribers reading LoginManager on
                    // UpdateUserInfoEvent see the new data.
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
