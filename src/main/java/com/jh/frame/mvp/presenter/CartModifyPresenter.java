/*
 * Sends the add, change-quantity and remove requests for cart lines and reports each result to
 * both the caller's ResultCallback and EventBus. modifyQuantity maps a plus, minus or edit action
 * to addToCart, updateQuantity or removeFromCart, and updateQuantity itself falls back to removal
 * at zero. Every successful change posts a CartItemCountEvent with the server's item count; a
 * RefreshShoppingCartEvent follows when a callback was supplied, while removal posts it whatever
 * the outcome. Errors reach only the view as a toast, never the callback, and attachView must run
 * first.
 */
package com.jh.frame.mvp.presenter;

import android.content.Context;
import android.support.annotation.NonNull;

import com.jh.frame.R;
import com.jh.frame.base.BaseActivity;
import com.jh.frame.base.BaseView;
import com.jh.frame.di.scope.ContextLife;
import com.jh.frame.mvp.base.CartModifyContract;
import com.jh.frame.mvp.model.bean.SpecInfo;
import com.jh.frame.mvp.model.event.CartItemCountEvent;
import com.jh.frame.mvp.model.event.RefreshShoppingCartEvent;
import com.jh.frame.mvp.model.response.BaseResponse;
import com.jh.frame.mvp.model.response.ProductAmountModifyResponse;
import com.jh.frame.views.MinusAddEditText;
import com.jh.net.HttpClient;
import com.jh.net.NetRequest;
import com.jh.net.RequestParams;
import com.jh.net.ResultCallback;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;

public class CartModifyPresenter implements CartModifyContract {

    private final Context context;
    private BaseView view;
    private final HttpClient http;

    public CartModifyPresenter(@ContextLife("Activity") Context context) {
        this.context = context;
        this.http = HttpClient.getInstance();
    }

    /**
     * Starts from the hosting BaseActivity's request params when the context is one, otherwise
     * from an empty set; addToCart repeats the same choice inline.
     */
    private RequestParams buildParams() {
        RequestParams params;
        if (context instanceof BaseActivity) {
            params = ((BaseActivity) context).buildRequestParams();
        } else {
            params = new RequestParams();
        }
        return params;
    }

    @Override
    public void onStart() {

    }

    public void attachView(@NonNull BaseView view) {
        this.view = view;
    }

    /**
     * Sent as a GET carrying only prodId and specId on top of the base params.
     */
    public void addToCart(SpecInfo specInfo, int oldQuantity, ResultCallback<ProductAmountModifyResponse> responseCallback) {
        RequestParams params;
        if (context instanceof BaseActivity) {
            params = ((BaseActivity) context).buildRequestParams();
        } else {
            params = new RequestParams();
        }
        params.put("prodId", String.valueOf(specInfo.getProdId()));
        params.put("specId", String.valueOf(specInfo.getSpecId()));
        String url = "https://shop.example:9999/supermarketClientTest/cart/addCart.do";
        NetRequest.request("get", url, params, new ResultCallback<ProductAmountModifyResponse>() {

            @Override
            public void onSuccess(ProductAmountModifyResponse result) {
                if (!result.isSuccess()) {
                    onFailure(new RuntimeException(result.message));
                    return;
                }
                // The cart count is posted before the callback runs; the refresh event is posted
                // only when a callback was given.
                EventBus.getDefault().post(new CartItemCountEvent(result.retObj.cartItemQuant));
                if (responseCallback != null) {
                    responseCallback.onSuccess(result);
                    EventBus.getDefault().post(new RefreshShoppingCartEvent());
                }
            }

            @Override
            public void onFailure(Throwable e) {
                view.showToast(e.getMessage());
            }
        }, ProductAmountModifyResponse.class);
    }

    @Override
    public void modifyQuantity(SpecInfo specInfo, int oldQuantity, ResultCallback<ProductAmountModifyResponse> responseCallback, MinusAddEditText.OperatorType operatorType) {
        // Increase from 0 adds the spec and from 3 updates to 4; Decrease from 1 removes it and
        // from 3 updates to 2; Modify sends oldQuantity unchanged as the new quantity, so for that
        // case the caller passes the edited value.
        switch (operatorType) {
            case Increase:
                if (oldQuantity == 0) {
                    addToCart(specInfo, 1, responseCallback);
                } else {
                    updateQuantity(specInfo, oldQuantity + 1, responseCallback);
                }
                break;
            case Decrease:
                // A Decrease from 0 asks for -1, which updateQuantity turns into a removal.
                if (oldQuantity == 1) {
                    removeFromCart(specInfo, responseCallback);
                } else {
                    updateQuantity(specInfo, oldQuantity - 1, responseCallback);
                }
                break;
            case Modify:
                updateQuantity(specInfo, oldQuantity, responseCallback);
                break;
        }
    }

    /**
     * Wraps a single spec in a list so single and batch removal share one request path.
     */
    public void removeFromCart(SpecInfo specInfo, ResultCallback<ProductAmountModifyResponse> responseCallback) {
        ArrayList<SpecInfo> itemsList = new ArrayList<>();
        itemsList.add(specInfo);
        removeCartItems(itemsList, responseCallback);
    }

    /**
     * A null or empty list sends nothing, posts no events and never calls the callback.
     */
    public void removeCartItems(ArrayList<SpecInfo> itemsList, ResultCallback<ProductAmountModifyResponse> responseCallback) {
        RequestParams params = buildParams();
        if (itemsList != null && itemsList.size() > 0) {
            StringBuilder builder = new StringBuilder();
            for (int i = 0; i < itemsList.size(); i++) {
                // prodIds comes from the first item only, while specIds lists every item; specs
                // with ids 11, 12 and 13 yield specIds "11,12,13".
                if (i == 0) {
                    params.put("prodIds", String.valueOf(itemsList.get(i).getProdId()));
                    builder.append(itemsList.get(i).getSpecId());
                } else {
                    builder.append(",").append(itemsList.get(i).getSpecId());
                }
            }
            params.put("specIds", builder.toString());
            String url = "https://shop.example:9999/supermarketClientTest/cart/removeCartItem.do";
            NetRequest.request("post", url, params, new ResultCallback<BaseResponse>() {

                @Override
                public void onSuccess(BaseResponse result) {
                    // The refresh is posted before the result is checked, so the cart reloads even
                    // when the server rejects the removal.
                    EventBus.getDefault().post(new RefreshShoppingCartEvent());
                    if (result.isSuccess()) {
                        // The removal reply carries no quantity fields, so a
                        // ProductAmountModifyResponse is assembled for the callback: the cart
                        // count comes from retObj and the product's own quantity is set to 0.
                        ProductAmountModifyResponse modifyResponse = new ProductAmountModifyResponse();
                        modifyResponse.retObj = new ProductAmountModifyResponse.Data();
                        try {
                            // retObj is parsed as a decimal and truncated, so "3.0" becomes 3; a
                            // missing or non-numeric value lands in the catch and gives 0.
                            modifyResponse.retObj.cartItemQuant = (int) Double.parseDouble(result.retObj.toString());
                        } catch (Exception e) {
                            modifyResponse.retObj.cartItemQuant = 0;
                        }
                        modifyResponse.retObj.prodQuant = 0;
                        EventBus.getDefault().post(new CartItemCountEvent(modifyResponse.retObj.cartItemQuant));
                        if (responseCallback != null) {
                            responseCallback.onSuccess(modifyResponse);
                        }
                    } else {
                        onFailure(new RuntimeException(result.message));
                    }
                }

                @Override
                public void onFailure(Throwable e) {
                    view.showToast(e.getMessage());
                }
            }, BaseResponse.class);
        }
    }


    /**
     * The purchase limit is checked before anything else: with a limit of 5, a request for 6 only
     * shows the limit toast and sends nothing.
     */
    public void updateQuantity(SpecInfo specInfo, final int quantity, final ResultCallback<ProductAmountModifyResponse> responseCallback) {
        if (specInfo.getLimitBuyNum() < quantity) {
            view.showToast(context.getString(R.string.limit_goods, specInfo.getLimitBuyNum()));
            return;
        }
        // Zero or negative quantities become a removal, so callers can count down without a
        // separate branch.
        if (quantity <= 0) {
            removeFromCart(specInfo, responseCallback);
            return;
        }
        RequestParams params = buildParams();
        params.put("prodId", String.valueOf(specInfo.getProdId()));
        params.put("quantity", String.valueOf(quantity));
        params.put("specId", String.valueOf(specInfo.getSpecId()));
        String url = "https://shop.example:9999/supermarketClientTest/cart/editCartItemQuantity.do";
        NetRequest.request("post", url, params, new ResultCallback<ProductAmountModifyResponse>() {

            @Override
            public void onSuccess(ProductAmountModifyResponse result) {
                if (result.isSuccess()) {
                    EventBus.getDefault().post(new CartItemCountEvent(result.retObj.cartItemQuant));
                    if (responseCallback != null) {
                        // As in addToCart, the refresh event follows the callback and is skipped
                        // when no callback is given.
                        responseCallback.onSuccess(result);
                        EventBus.getDefault().post(new RefreshShoppingCartEvent());
                    }
                } else {
                    onFailure(new RuntimeException(result.message));
                }
            }

            @Override
            public void onFailure(Throwable e) {
                view.showToast(e.getMessage());
            }
        }, ProductAmountModifyResponse.class);
    }

}
