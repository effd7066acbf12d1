/*
 * Runs checkout in two server steps: confirmOrder asks for the order preview, and commitOrder
 * creates the order from it. Each builds POST parameters from the activity's common set when the
 * context is a BaseActivity, shows a loading indicator on the BaseView, and hides it on every
 * reply path. The preview comes back as an OrderInfoResponseEvent. A created order is announced by
 * several EventBus events, while errors appear only as toasts. setView must be called first,
 * because both methods use the view before any reply arrives.
 */
package com.jh.frame.mvp.presenter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;

import com.jh.frame.base.BaseActivity;
import com.jh.frame.base.BaseView;
import com.jh.frame.di.scope.ContextLife;
import com.jh.frame.mvp.model.event.CartItemCountEvent;
import com.jh.frame.mvp.model.event.CommitOrderEvent;
import com.jh.frame.mvp.model.event.OrderInfoResponseEvent;
import com.jh.frame.mvp.model.event.RefreshShoppingCartEvent;
import com.jh.frame.mvp.model.response.CommitOrderResponse;
import com.jh.frame.mvp.model.response.OrderInfoResponse;
import com.jh.frame.mvp.presenter.OrderCommitContract;
import com.jh.net.HttpClient;
import com.jh.net.NetRequest;
import com.jh.net.RequestParams;
import com.jh.net.ResultCallback;

import org.greenrobot.eventbus.EventBus;

import java.math.BigDecimal;

public class OrderCommitPresenter implements OrderCommitContract {

    private final Context context;
    private final HttpClient client;
    private BaseView view;

    public OrderCommitPresenter(@ContextLife("Activity") Context context) {
        this.context = context;
        client = HttpClient.getInstance();
    }

    @Override
    public void onStart() {

    }

    public void setView(@NonNull BaseView view) {
        this.view = view;
    }

    public void confirmOrder(View animationView) {
        view.showLoading(animationView, "正在生成确认订单，请稍候〜");
        RequestParams requestParams;
        if (context instanceof BaseActivity) {
            requestParams = ((BaseActivity) context).buildRequestParams();
        } else {
            requestParams = new RequestParams();
        }
        NetRequest.request("post",
                "https://market.example:9999/supermarketClientTest/order/confirmOrder.do",
                requestParams,
                new ResultCallback<OrderInfoResponse>() {
                    @Override
                    public void onSuccess(OrderInfoResponse orderInfoResponse) {
                        view.hideLoading();
                        // A reply flagged as unsuccessful goes through onFailure with the server
                        // message, so the preview screen always gets one event, with false and
                        // null data on any error.
                        if (orderInfoResponse.isSuccess()) {
                            EventBus.getDefault().post(new OrderInfoResponseEvent(true, orderInfoResponse.retObj));
                        } else {
                            onFailure(new RuntimeException(orderInfoResponse.message));
                        }
                    }

                    @Override
                    public void onFailure(Throwable throwable) {
                        view.hideLoading();
                        view.showToast(throwable.getMessage());
                        EventBus.getDefault().post(new OrderInfoResponseEvent(false, null));
                    }
                }, OrderInfoResponse.class);
    }

    public void commitOrder(final OrderInfoResponse.Data data,
                            String deliveryTime,
                            final int payType,
                            float payPrice) {
        RequestParams requestParams;
        if (context instanceof BaseActivity) {
            requestParams = ((BaseActivity) context).buildRequestParams();
        } else {
            requestParams = new RequestParams();
        }
        // A missing address is sent as an empty string and a missing coupon as "0", so the request
        // always carries both keys.
        requestParams.put("addrId", data.address == null ? "" : String.valueOf(data.address.getAddressId()));
        requestParams.put("couponId", data.coupon == null ? "0" : String.valueOf(data.coupon.getCouponId()));
        requestParams.put("deliveryTime", deliveryTime);

        // The float is widened, rounded half up to two places, and turned back into a double, so
        // trailing zeros drop: 9.999f becomes 10.00 and is sent as "10.0".
        requestParams.put("payPrice", String.valueOf(new BigDecimal(payPrice)
                .setScale(2, BigDecimal.ROUND_HALF_UP)
                .doubleValue()));

        // pay type 1 is online payment, anything else is cash on delivery
        if (payType == 1) {
            requestParams.put("payType", "payonline");
        } else {
            requestParams.put("payType", "COD");
        }

        // The loading indicator appears only after the parameters are built, and with no animation
        // view.
        view.showLoading(null, "正在努力提交订单，请稍候〜");
        NetRequest.request("post",
                "https://market.example:9999/supermarketClientTest/order/createOrder.do",
                requestParams,
                new ResultCallback<CommitOrderResponse>() {
                    @Override
                    public void onSuccess(CommitOrderResponse commitOrderResponse) {
                        view.hideLoading();
                        if (commitOrderResponse.isSuccess()) {
                            // Order matters for listeners. The cart badge is zeroed, the cart is
                            // told to refresh, and only then does the payment step get the pay
                            // type, the confirmed data, and the price and order id taken from the
                            // reply rather than from the values sent.
                            EventBus.getDefault().post(new CartItemCountEvent(0));
                            EventBus.getDefault().post(new RefreshShoppingCartEvent());
                            EventBus.getDefault().post(new CommitOrderEvent(payType,
                                    data,
                                    commitOrderResponse.retObj.payPrice,
                                    commitOrderResponse.retObj.orderId));
                        } else {
                            onFailure(new RuntimeException(commitOrderResponse.message));
                        }
                    }

                    @Override
                    public void onFailure(Throwable throwable) {
                        // Unlike confirmOrder, a failed commit posts no event; only the toast
                        // reports it.
                        view.hideLoading();
                        view.showToast(throwable.getMessage());
                    }
                }, CommitOrderResponse.class);
    }

}
