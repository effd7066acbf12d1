/*
 * Loads one order's details and publishes them as an OrderDetailEvent rather than returning them.
 * Success posts true with the server data; network errors and server-rejected replies both post
 * false with null data and then show the message, so a subscriber receives an event for either
 * outcome. attachView must precede the call because the failure path uses the view.
 */
package com.jh.frame.mvp.presenter;

import android.content.Context;
import android.support.annotation.NonNull;

import com.jh.frame.base.BaseActivity;
import com.jh.frame.base.BaseView;
import com.jh.frame.di.scope.ContextLife;
import com.jh.frame.mvp.base.OrderDetailContract;
import com.jh.frame.mvp.model.event.OrderDetailEvent;
import com.jh.frame.mvp.model.response.OrderDetailResponse;
import com.jh.net.NetRequest;
import com.jh.net.RequestParams;
import com.jh.net.ResultCallback;

import org.greenrobot.eventbus.EventBus;

public class OrderDetailPresenter implements OrderDetailContract {

    private BaseView view;
    private final Context context;

    public OrderDetailPresenter(@ContextLife("Activity") Context context) {
        this.context = context;
    }

    @Override
    public void onStart() {

    }

    public void attachView(@NonNull BaseView view) {
        this.view = view;
    }

    public void loadOrderDetail(String orderId) {
        RequestParams params;
        // Starts from the hosting BaseActivity's params when available, otherwise from an empty
        // set, then adds orderId.
        if (context instanceof BaseActivity) {
            params = ((BaseActivity) context).buildRequestParams();
        } else {
            params = new RequestParams();
        }
        params.put("orderId", orderId);
        String url = "https://shop.example:9999/supermarketClientTest/order/queryOrderInfo.do";

        NetRequest.request("post", url, params, new ResultCallback<OrderDetailResponse>() {

            @Override
            public void onSuccess(OrderDetailResponse result) {
                if (result.isSuccess()) {
                    EventBus.getDefault().post(new OrderDetailEvent(true, result.retObj));
                } else {
                    onFailure(new RuntimeException(result.message));
                }
            }

            @Override
            public void onFailure(Throwable e) {
                // Posted before the toast; subscribers must handle null data whenever the flag is
                // false.
                EventBus.getDefault().post(new OrderDetailEvent(false, null));
                view.showToast(e.getMessage());
            }
        }, OrderDetailResponse.class);
    }
}
