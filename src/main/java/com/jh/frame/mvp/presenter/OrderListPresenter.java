/*
 * Loads paged order lists by state and changes an order's state after the user confirms in a
 * dialog. Both send POST requests built from the activity's common parameters when the context is
 * a BaseActivity. The page counter is shared between loadOrders calls: a refresh resets it, a
 * load-more advances it, and a failed load-more steps it back. A successful state change either
 * reloads one list from page 1 or posts an event so that every list reloads. setView must be
 * called first, since loading indicators and errors go through the BaseView.
 */
package com.jh.frame.mvp.presenter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;

import com.jh.frame.base.BaseActivity;
import com.jh.frame.base.BaseView;
import com.jh.frame.di.scope.ContextLife;
import com.jh.frame.mvp.model.bean.OrderInfo;
import com.jh.frame.mvp.model.bean.OrderStatus;
import com.jh.frame.mvp.model.event.OrderListEvent;
import com.jh.frame.mvp.model.event.UpdateOrderInfoEvent;
import com.jh.frame.mvp.model.response.BaseResponse;
import com.jh.frame.mvp.model.response.OrderListResponse;
import com.jh.frame.mvp.presenter.OrderListContract;
import com.jh.net.NetRequest;
import com.jh.net.RequestParams;
import com.jh.net.ResultCallback;

import org.greenrobot.eventbus.EventBus;

import cn.pedant.SweetAlert.SweetAlertDialog;

public class OrderListPresenter implements OrderListContract {

    private final Context context;
    private BaseView view;
    /**
     * One-based index of the last requested page. It is shared by all states, so a load-more after
     * switching state continues the previous count.
     */
    private int page = 1;

    public OrderListPresenter(@ContextLife("Activity") Context context) {
        this.context = context;
    }

    @Override
    public void onStart() {

    }

    public void setView(@NonNull BaseView view) {
        this.view = view;
    }

    /**
     * The counter moves before the request, so a refresh asks for page 1 and the third load-more
     * after it asks for page 4.
     */
    public void loadOrders(View animationView, final int state, final boolean isRefresh) {
        if (isRefresh) {
            page = 1;
        } else {
            page++;
        }

        // The loader is shown before the request, so every reply has to hide it again, and both
        // callbacks do.
        view.hideEmptyView();
        view.showLoading(animationView, "正在加载订单信息，请稍候〜");
        RequestParams requestParams;
        if (context instanceof BaseActivity) {
            requestParams = ((BaseActivity) context).buildRequestParams();
        } else {
            requestParams = new RequestParams();
        }
        requestParams.put("state", String.valueOf(state));
        requestParams.put("pageIndex", String.valueOf(page));
        requestParams.put("pageSize", String.valueOf(10));

        NetRequest.request("post",
                "https://market.example:9999/supermarketClientTest/order/queryOrdersByState.do",
                requestParams,
                new ResultCallback<OrderListResponse>() {
                    @Override
                    public void onSuccess(OrderListResponse orderListResponse) {
                        view.hideLoading();
                        if (orderListResponse.isSuccess()) {
                            // The trailing true marks a successful load. A failure reported by the
                            // server is passed to onFailure, so it takes the same path as a
                            // network error.
                            EventBus.getDefault().post(new OrderListEvent(isRefresh, orderListResponse.retObj, state, true));
                        } else {
                            onFailure(new RuntimeException(orderListResponse.message));
                        }
                    }

                    @Override
                    public void onFailure(Throwable throwable) {
                        view.hideLoading();
                        // The failure event always carries false and null data, whatever kind of
                        // load failed, plus the state so listeners can tell which list it belongs
                        // to.
                        EventBus.getDefault().post(new OrderListEvent(false, null, state, false));
                        // Stepping back undoes the increment made at the start. If page 3 fails,
                        // the counter returns to 2 and the next load-more asks for page 3 again; a
                        // failed refresh leaves it at 1.
                        if (!isRefresh) {
                            page--;
                        }
                    }
                }, OrderListResponse.class);
    }

    private void updateOrderStatus(final View animationView,
                                   OrderInfo orderInfo,
                                   OrderStatus orderStatus,
                                   final int reloadState) {
        RequestParams requestParams;
        if (context instanceof BaseActivity) {
            requestParams = ((BaseActivity) context).buildRequestParams();
        } else {
            requestParams = new RequestParams();
        }
        requestParams.put("orderId", orderInfo.getOrderId());
        requestParams.put("state", String.valueOf(orderStatus.getValue()));

        NetRequest.request("post",
                "https://market.example:9999/supermarketClientTest/order/updateOrderState.do",
                requestParams,
                new ResultCallback<BaseResponse>() {
                    @Override
                    public void onSuccess(BaseResponse response) {
                        if (response.isSuccess()) {
                            // -100 means every order list has to be refreshed
                            if (reloadState == -100) {
                                EventBus.getDefault().post(new UpdateOrderInfoEvent());
                            } else {
                                // Any other reloadState names the list to reload, and the refresh
                                // load restarts that list at page 1.
                                loadOrders(animationView, reloadState, true);
                            }
                        } else {
                            onFailure(new RuntimeException(response.message));
                        }
                    }

                    @Override
                    public void onFailure(Throwable throwable) {
                        // A failed state change only shows a toast; no list is reloaded and no
                        // event is posted.
                        view.showToast(throwable.getMessage());
                    }
                }, BaseResponse.class);
    }

    public void handleStatusAction(final View animationView,
                                   final OrderInfo orderInfo,
                                   final OrderStatus orderStatus,
                                   final int reloadState) {
        // Only Cancel, Detele and Finished open a dialog; any other status falls through the
        // switch and does nothing.
        switch (orderStatus) {
            case Cancel:
                // The cancel button has no listener, so cancelling only closes the dialog. The
                // state change is sent only from the confirm button, after the dialog starts
                // dismissing.
                SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(context, SweetAlertDialog.WARNING_TYPE);
                sweetAlertDialog.setTitleText("取消订单")
                        .setContentText("确定取消订单吗？")
                        .setCancelText("点错啦")
                        .setConfirmText("残忍取消订单")
                        .showCancelButton(true)
                        .setCancelClickListener(null)
                        .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                                sweetAlertDialog.dismissWithAnimation();
                                updateOrderStatus(animationView,
                                        orderInfo,
                                        orderStatus,
                                        reloadState);
                            }
                        })
                        .show();

                break;
            // Same flow as the Cancel case with its own texts; the order is sent to the server
            // with the Detele status value.
            case Detele:
                SweetAlertDialog sweetAlertDialogDel = new SweetAlertDialog(context, SweetAlertDialog.WARNING_TYPE);
                sweetAlertDialogDel.setTitleText("删除订单")
                        .setContentText("确定删除当前订单吗？")
                        .setCancelText("点错啦")
                        .setConfirmText("删除")
                        .showCancelButton(true)
                        .setCancelClickListener(null)
                        .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                                sweetAlertDialog.dismissWithAnimation();
                                updateOrderStatus(animationView,
                                        orderInfo,
                                        orderStatus,
                                        reloadState);
                            }
                        })
                        .show();
                break;
            case Finished:
                // Confirms receipt through the same flow, sending the Finished status once the
                // user taps confirm.
                SweetAlertDialog sweetAlertDialogReceive = new SweetAlertDialog(context, SweetAlertDialog.WARNING_TYPE);
                sweetAlertDialogReceive.setTitleText("确定收货")
                        .setContentText("请确保您已经收到货物，否则您可能会财货两空哦〜")
                        .setCancelText("点错啦")
                        .setConfirmText("已收到货啦")
                        .showCancelButton(true)
                        .setCancelClickListener(null)
                        .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                                sweetAlertDialog.dismissWithAnimation();
                                updateOrderStatus(animationView,
                                        orderInfo,
                                        orderStatus,
                                        reloadState);
                            }
                        })
                        .show();
                break;
        }
    }
}
