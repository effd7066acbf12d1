/*
 * Fetches one product's details and adds the product to or removes it from the user's stored
 * collection, using POST requests. Both requests start from the activity's common parameters when
 * the context is a BaseActivity, and from an empty set otherwise. Product details reach the screen
 * only as an EventBus GoodsInfoEvent, while errors and login prompts go to the BaseView, so
 * setView must be called before either request can report back. The collection toggle flips the
 * bean's flag and the view's selected state only after the server confirms.
 */
package com.jh.frame.mvp.presenter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.widget.TextView;

import com.jh.frame.R;
import com.jh.frame.base.BaseActivity;
import com.jh.frame.base.BaseView;
import com.jh.frame.common.LoginManager;
import com.jh.frame.di.scope.ContextLife;
import com.jh.frame.mvp.model.bean.GoodsInfo;
import com.jh.frame.mvp.model.event.GoodsInfoEvent;
import com.jh.frame.mvp.model.response.BaseResponse;
import com.jh.frame.mvp.model.response.GoodsInfoResponse;
import com.jh.frame.mvp.presenter.GoodsDetailContract;
import com.jh.net.HttpClient;
import com.jh.net.NetRequest;
import com.jh.net.RequestParams;
import com.jh.net.ResultCallback;

import org.greenrobot.eventbus.EventBus;

public class GoodsDetailPresenter implements GoodsDetailContract {
    private final Context context;
    private final HttpClient client;
    private final LoginManager sessionService;
    private BaseView view;

    public GoodsDetailPresenter(@ContextLife("Activity") Context context,
                                LoginManager sessionService) {
        this.context = context;
        this.client = HttpClient.getInstance();
        this.sessionService = sessionService;
    }

    @Override
    public void onStart() {

    }

    /**
     * The product id is sent as its decimal string under "prodId", so id 42 goes out as "42".
     */
    public void loadGoodsInfo(int productId) {
        RequestParams requestParams;
        if (context instanceof BaseActivity) {
            requestParams = ((BaseActivity) context).buildRequestParams();
        } else {
            requestParams = new RequestParams();
        }

        requestParams.put("prodId", String.valueOf(productId));

        NetRequest.request("post",
                "https://market.example:9999/supermarketClientTest/product/queryProdInfo.do",
                requestParams,
                new ResultCallback<GoodsInfoResponse>() {
                    @Override
                    public void onSuccess(GoodsInfoResponse goodsInfoResponse) {
                        // A reply that arrives but reports failure is passed to onFailure with the
                        // server message, so listeners get exactly one GoodsInfoEvent per call:
                        // true with the data, or false with null.
                        if (goodsInfoResponse.isSuccess()) {
                            EventBus.getDefault().post(new GoodsInfoEvent(true, goodsInfoResponse.retObj));
                        } else {
                            onFailure(new RuntimeException(goodsInfoResponse.message));
                        }
                    }

                    @Override
                    public void onFailure(Throwable throwable) {
                        view.showToast(throwable.getMessage());
                        EventBus.getDefault().post(new GoodsInfoEvent(false, null));
                    }
                }, GoodsInfoResponse.class);

    }

    public void setView(@NonNull BaseView view) {
        this.view = view;
    }

    /**
     * Without a login nothing is sent; the user only sees the to_login prompt.
     */
    public void toggleCollection(final GoodsInfo goodsInfo, final TextView collectView) {
        if (!sessionService.isLoggedIn()) {
            this.view.showToast(context.getResources().getString(R.string.to_login));
        } else {
            RequestParams requestParams;
            if (context instanceof BaseActivity) {
                requestParams = ((BaseActivity) context).buildRequestParams();
            } else {
                requestParams = new RequestParams();
            }
            String url;
            // The current flag picks the endpoint. A collected product is removed under the
            // "prodIds" key, and an uncollected one is added with "prodId" and a quantity of 1.
            if (goodsInfo.isCollection()) {
                url = "https://market.example:9999/supermarketClientTest/userStore/removeStoreItem.do";
                requestParams.put("prodIds", String.valueOf(goodsInfo.getProdId()));
            } else {
                url = "https://market.example:9999/supermarketClientTest/userStore/addStore.do";
                requestParams.put("prodId", String.valueOf(goodsInfo.getProdId()));
                requestParams.put("quantity", String.valueOf(1));
            }
            NetRequest.request("post",
                    url,
                    requestParams,
                    new ResultCallback<BaseResponse>() {
                        @Override
                        public void onSuccess(BaseResponse response) {
                            if (response.isSuccess()) {
                                // The flag is read again when the reply arrives, so the view and
                                // the bean both end up as the opposite of what the bean held then.
                                // A rejected or failed request leaves both unchanged.
                                if (goodsInfo.isCollection()) {
                                    collectView.setSelected(false);
                                    goodsInfo.setCollection(false);
                                } else {
                                    collectView.setSelected(true);
                                    goodsInfo.setCollection(true);
                                }
                            } else {
                                onFailure(new RuntimeException(response.message));
                            }
                        }

                        @Override
                        public void onFailure(Throwable throwable) {

                        }
                    }, BaseResponse.class);
        }
    }


}
