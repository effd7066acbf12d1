/*
 * Fetches the logged-in user's shopping cart and publishes it on the default EventBus as a
 * ShoppingCartInfoEvent instead of returning it. attachView must run before loadCart, because the
 * login check and both response callbacks call the view without a null check. Before publishing,
 * cart lines that share a product id are folded into one line whose spec list holds every spec, so
 * subscribers receive one entry per product. Failures, including replies the server marks
 * unsuccessful, end in a false event with null data plus a toast.
 */
package com.jh.frame.mvp.presenter;

import android.content.Context;
import android.support.annotation.NonNull;

import com.jh.frame.R;
import com.jh.frame.base.BaseActivity;
import com.jh.frame.base.BaseView;
import com.jh.frame.common.LoginManager;
import com.jh.frame.di.scope.ContextLife;
import com.jh.frame.mvp.base.CartListContract;
import com.jh.frame.mvp.model.bean.ShoppingCartProductInfo;
import com.jh.frame.mvp.model.bean.SpecInfo;
import com.jh.frame.mvp.model.event.ShoppingCartInfoEvent;
import com.jh.frame.mvp.model.response.ShoppingCartListResponse;
import com.jh.net.HttpClient;
import com.jh.net.NetRequest;
import com.jh.net.RequestParams;
import com.jh.net.ResultCallback;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class CartListPresenter implements CartListContract {

    private final Context context;
    private BaseView view;
    private final HttpClient http;
    private final LoginManager userManager;

    public CartListPresenter(@ContextLife("Activity") Context context, LoginManager loginManager) {
        this.context = context;
        this.http = HttpClient.getInstance();
        userManager = loginManager;
    }

    @Override
    public void onStart() {

    }

    public void attachView(@NonNull BaseView view) {
        this.view = view;
    }

    public void loadCart() {
        // When the user is not logged in, only a toast is shown: no request is sent and no
        // ShoppingCartInfoEvent is posted, so subscribers get nothing.
        if (!userManager.isLoggedIn()) {
            view.showToast(context.getString(R.string.to_login));
            return;
        }
        RequestParams params;
        // Reuses the hosting BaseActivity's prepared params when the context is one; any other
        // context starts from an empty RequestParams.
        if (context instanceof BaseActivity) {
            params = ((BaseActivity) context).buildRequestParams();
        } else {
            params = new RequestParams();
        }
        String url = "https://shop.example:9999/supermarketClientTest/cart/queryCart.do";

        NetRequest.request("post", url, params, new ResultCallback<ShoppingCartListResponse>() {

            @Override
            public void onSuccess(ShoppingCartListResponse result) {
                // A server-side rejection is routed through onFailure, so it ends exactly like a
                // network error: loading hidden, false event, toast.
                if (!result.isSuccess()) {
                    onFailure(new RuntimeException(result.message));
                    return;
                }
                view.hideLoading();
                // 规格对同一个商品的重复的情况
                Map<Object, ShoppingCartProductInfo> mapItems = new HashMap<>();
                if (result.retObj != null) {
                    if (result.retObj.cartItemList.size() > 0) {
                        // Keeps the first line seen for each product id and appends later lines'
                        // specs to its spec list; e.g. lines (prod 5, spec A), (prod 7, spec B),
                        // (prod 5, spec C) become prod 5 with [A, C] and prod 7 with [B].
                        for (ShoppingCartProductInfo cartItem : result.retObj.cartItemList) {
                            if (mapItems.containsKey(cartItem.getProdId())) {
                                ShoppingCartProductInfo cartProdItem = mapItems.get(cartItem.getProdId());
                                ArrayList<SpecInfo> specList = cartProdItem.getProdBean().getSpecs();
                                // The first line for a product may carry no spec list, so one is
                                // created here and set back on it after later specs are added.
                                if (specList == null) {
                                    specList = new ArrayList<>();
                                }
                                if (cartItem.getProdBean().getSpecs() != null) {
                                    specList.addAll(cartItem.getProdBean().getSpecs());
                                }
                                cartProdItem.getProdBean().setSpecs(specList);
                            } else {
                                mapItems.put(cartItem.getProdId(), cartItem);
                            }
                        }
                        // The rebuilt list follows HashMap iteration order, not the order in which
                        // the server sent the lines.
                        ArrayList<ShoppingCartProductInfo> cartItemList = new ArrayList<>();
                        if (mapItems != null && mapItems.size() > 0) {
                            for (ShoppingCartProductInfo itemValue : mapItems.values()) {
                                cartItemList.add(itemValue);
                            }
                        }
                        // Replaces the server's list, so subscribers only ever see merged lines;
                        // an empty list skips the merge and is passed on unchanged.
                        result.retObj.cartItemList = cartItemList;
                    }
                }
                // Posted with success true even when retObj is null, so subscribers must handle
                // null data on the success flag too.
                EventBus.getDefault().post(new ShoppingCartInfoEvent(true, result.retObj));
            }

            @Override
            public void onFailure(Throwable e) {
                // Posts a false event with null data so subscribers can leave their loading state,
                // then shows the error message.
                view.hideLoading();
                EventBus.getDefault().post(new ShoppingCartInfoEvent(false, null));
                view.showToast(e.getMessage());
            }
        }, ShoppingCartListResponse.class);
    }


}
