/*
 * Drives order payment: it fetches the payment methods, fetches the Alipay request parameters for
 * an order, and pays from the wallet after asking for a payment password. Results go out as
 * EventBus events while every failure only produces a toast, so subscribers hear nothing when a
 * call fails. All requests share buildBaseParams, which, unlike the other presenters, does not
 * start from the activity's params. attachView must run before any call.
 */
package com.jh.frame.mvp.presenter;

import android.content.Context;
import android.support.annotation.NonNull;

import com.jh.frame.AppConstants;
import com.jh.frame.base.BaseView;
import com.jh.frame.common.LoginManager;
import com.jh.frame.di.scope.ContextLife;
import com.jh.frame.mvp.base.PayContract;
import com.jh.frame.mvp.model.event.AlipayInfoEvent;
import com.jh.frame.mvp.model.event.PayTypeListEvent;
import com.jh.frame.mvp.model.event.UpdateOrderInfoEvent;
import com.jh.frame.mvp.model.response.AlipayOrderInfoResponse;
import com.jh.frame.mvp.model.response.BaseResponse;
import com.jh.frame.mvp.model.response.PayItemListResponse;
import com.jh.frame.mvp.views.dialog.PayPasswordDialog;
import com.jh.net.HttpClient;
import com.jh.net.NetRequest;
import com.jh.net.RequestParams;
import com.jh.net.ResultCallback;

import org.greenrobot.eventbus.EventBus;

public class PayPresenter implements PayContract {

    private final Context context;
    private BaseView view;
    private final HttpClient http;
    private final LoginManager userManager;

    public PayPresenter(@ContextLife("Activity") Context context, LoginManager loginManager) {
        this.context = context;
        this.http = HttpClient.getInstance();
        userManager = loginManager;
    }

    /**
     * Adds the user token only for a logged-in user and always adds the configured city code; a
     * logged-out call therefore sends cityId alone.
     */
    private RequestParams buildBaseParams() {
        RequestParams params = new RequestParams();
        if (userManager.isLoggedIn()) {
            params.put("ut", userManager.getLoginInfo().getUt());
        }
        params.put("cityId", AppConstants.CityConfig.AREA_CODE);
        return params;
    }

    @Override
    public void onStart() {

    }

    public void attachView(@NonNull BaseView view) {
        this.view = view;
    }

    /**
     * The server's reply is posted unchanged inside AlipayInfoEvent; there is no failure event.
     */
    public void loadAlipayInfo(String orderId) {
        RequestParams params = buildBaseParams();
        params.put("orderId", orderId);
        String url = "https://shop.example:9999/supermarketClientTest/pay/buildAlipayRequestPara.do";
        NetRequest.request("post", url, params, new ResultCallback<AlipayOrderInfoResponse>() {

            @Override
            public void onSuccess(AlipayOrderInfoResponse result) {
                if (result.isSuccess()) {
                    EventBus.getDefault().post(new AlipayInfoEvent(result.retObj));
                } else {
                    onFailure(new RuntimeException(result.message));
                }
            }

            @Override
            public void onFailure(Throwable e) {
                view.showToast(e.getMessage());
            }
        }, AlipayOrderInfoResponse.class);
    }

    /**
     * Sends only the base params; only a successful reply posts PayTypeListEvent, and always with
     * true.
     */
    public void loadPayTypes() {
        RequestParams params = buildBaseParams();

        String url = "https://shop.example:9999/supermarketClientTest/order/queryPayTypes.do";
        NetRequest.request("post", url, params, new ResultCallback<PayItemListResponse>() {

            @Override
            public void onSuccess(PayItemListResponse result) {
                if (result.isSuccess()) {
                    EventBus.getDefault().post(new PayTypeListEvent(true, result.retObj));
                } else {
                    onFailure(new RuntimeException(result.message));
                }
            }

            @Override
            public void onFailure(Throwable e) {
                view.showToast(e.getMessage());
            }
        }, PayItemListResponse.class);
    }

    /**
     * The request is built inside onConfirm, so no network call happens unless the user confirms
     * the password dialog.
     */
    public void payByWallet(final String orderId) {
        PayPasswordDialog passwordDialog = new PayPasswordDialog(context);
        passwordDialog.showPayDialog(new PayPasswordDialog.PayListener() {
            @Override
            public void onConfirm(final PayPasswordDialog dialog, String payPwd) {
                // The loading indicator is shown on each confirmation and hidden again on both
                // outcomes, together with the dialog.
                view.showLoading(null, "正在排队结算，请稍候~");
                RequestParams params = buildBaseParams();
                params.put("payPassword", payPwd);
                params.put("orderId", orderId);
                params.put("type", "wallet");
                String url = "https://shop.example:9999/supermarketClientTest/pay/payByWallet.do";
                NetRequest.request("post", url, params, new ResultCallback<BaseResponse>() {

                    @Override
                    public void onSuccess(BaseResponse result) {
                        // The dialog and loading indicator close before the result is checked, so
                        // a rejected payment also closes the dialog and leaves only the toast.
                        dialog.dismiss();
                        view.hideLoading();
                        if (!result.isSuccess()) {
                            onFailure(new RuntimeException(result.message));
                        } else {
                            // Success shows no toast; UpdateOrderInfoEvent is its only signal.
                            EventBus.getDefault().post(new UpdateOrderInfoEvent());
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        dialog.dismiss();
                        view.hideLoading();
                        view.showToast(e.getMessage());
                    }
                }, BaseResponse.class);
            }
        });
    }

}
