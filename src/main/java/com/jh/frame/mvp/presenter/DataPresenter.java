/*
 * Fetches the home page data and keeps the latest successful response in MarketConfig as JSON,
 * stored under the class's simple name. loadHomeData starts the request and then returns the copy
 * stored by an earlier success, or null, so a screen can draw old data at once. The fresh result
 * is delivered through EventBus: a HomeEvent flagged true plus a CartItemCountEvent, or on failure
 * a HomeEvent with null and false. attachView must be called before a request can fail, since the
 * failure path toasts through the view.
 */
package com.jh.frame.mvp.presenter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.jh.frame.base.BaseActivity;
import com.jh.frame.base.BaseView;
import com.jh.frame.common.MarketConfig;
import com.jh.frame.di.scope.ContextLife;
import com.jh.frame.mvp.model.event.CartItemCountEvent;
import com.jh.frame.mvp.model.event.HomeEvent;
import com.jh.frame.mvp.model.response.HomeResponse;
import com.jh.net.NetRequest;
import com.jh.net.RequestParams;
import com.jh.net.ResultCallback;

import org.greenrobot.eventbus.EventBus;

/**
 * 首页数据: 返回缓存的首页数据, 同时请求最新数据并以 HomeEvent 发出
 */
public class DataPresenter {

    /**
     * Also serves as the storage key for the cached JSON in MarketConfig.
     */
    private static final String TAG = DataPresenter.class.getSimpleName();
    private final Context context;
    private final MarketConfig dataService;
    private BaseView view;

    public DataPresenter(@ContextLife("Activity") Context context, MarketConfig dataService) {
        this.context = context;
        this.dataService = dataService;
    }

    public void attachView(@NonNull BaseView view) {
        this.view = view;
    }

    public HomeResponse loadHomeData() {
        RequestParams params;
        if (context instanceof BaseActivity) {
            params = ((BaseActivity) context).buildRequestParams();
        } else {
            params = new RequestParams();
        }
        NetRequest.request("post", "https://www.market.example:9999/supermarketClientTest/home/home.do", params, new ResultCallback<HomeResponse>() {
            @Override
            public void onSuccess(HomeResponse response) {
                if (response.isSuccess()) {
                    // Saves the whole response, including retObj, so a later loadHomeData can
                    // parse it back into a HomeResponse.
                    dataService.saveString(TAG, new Gson().toJson(response));
                    EventBus.getDefault().post(new HomeEvent(response, true));
                    // The cart count goes out as its own event, so cart listeners need not handle
                    // HomeEvent.
                    EventBus.getDefault().post(new CartItemCountEvent(response.retObj.cartItemCount));
                } else {
                    onFailure(new RuntimeException(response.message));
                }
            }

            @Override
            public void onFailure(Throwable e) {
                EventBus.getDefault().post(new HomeEvent(null, false));
                view.showToast(e.getMessage());
            }
        }, HomeResponse.class);

        String cache = dataService.getString(TAG, "");
        // Returns null when nothing is stored under TAG; otherwise it parses the JSON saved by the
        // last successful request.
        return TextUtils.isEmpty(cache) ? null : new Gson().fromJson(cache, HomeResponse.class);
    }
}
