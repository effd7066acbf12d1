/*
 * Loads one category's products page by page, 10 per page, and posts each result as a
 * GoodsListEvent1. A refresh resets to page 1 and shows the loading view; a non-refresh call
 * advances to the next page before sending. pageIndex is the only state kept between calls, and it
 * is wound back when a load-more fails, so the next attempt asks for the same page again. The view
 * must be attached before loadGoods, because both callbacks use it.
 */
package com.jh.frame.mvp.presenter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;

import com.jh.frame.base.BaseActivity;
import com.jh.frame.base.BaseView;
import com.jh.frame.di.scope.ContextLife;
import com.jh.frame.mvp.model.event.GoodsListEvent1;
import com.jh.frame.mvp.model.response.ProductNewListResponse;
import com.jh.net.NetRequest;
import com.jh.net.RequestParams;
import com.jh.net.ResultCallback;

import org.greenrobot.eventbus.EventBus;

/**
 * 分页加载某一分类的商品, 结果以 GoodsListEvent1 发出
 */
public class GoodsClassicAtyPresenter {

    private final Context context;
    private BaseView view;
    /**
     * Number of the page last requested, counting from 1.
     */
    private int pageIndex = 1;

    public GoodsClassicAtyPresenter(@ContextLife("Activity") Context context) {
        this.context = context;
    }

    public void attachView(@NonNull BaseView view) {
        this.view = view;
    }

    public void loadGoods(View container, final boolean refresh, final int cateId) {
        if (refresh) {
            pageIndex = 1;
            view.showLoading(container, "正在加载商品，请稍候〜");
        } else {
            // Load-more advances first: after pages 1 and 2, this call requests page 3.
            pageIndex++;
        }
        RequestParams params;
        if (context instanceof BaseActivity) {
            params = ((BaseActivity) context).buildRequestParams();
        } else {
            params = new RequestParams();
        }
        params.put("cateId", String.valueOf(cateId));
        params.put("pageIndex", String.valueOf(pageIndex));
        params.put("pageSize", String.valueOf(10));
        NetRequest.request("post", "https://www.market.example:9999/supermarketClientTest/home/queryProdsByCateId.do", params, new ResultCallback<ProductNewListResponse>() {
            @Override
            public void onSuccess(ProductNewListResponse response) {
                view.hideLoading();
                if (response.isSuccess()) {
                    // An empty or missing list on load-more means the end was reached; the event
                    // is still posted below.
                    if (!refresh && (response.retObj.products == null || response.retObj.products.size() == 0)) {
                        view.showToast("没有更多商品了〜");
                    }
                    EventBus.getDefault().post(new GoodsListEvent1(true, refresh, response.retObj.products, cateId));
                } else {
                    onFailure(new RuntimeException(response.message));
                }
            }

            @Override
            public void onFailure(Throwable e) {
                view.hideLoading();
                if (!refresh) {
                    // Undoes the advance made at the top of loadGoods, so a failed request for
                    // page 3 leaves pageIndex at 2. A failed refresh keeps it at 1.
                    pageIndex--;
                }
                view.showToast(e.getMessage());
                // The failure event carries the same refresh flag and cateId, so the listener
                // knows which list and which mode failed.
                EventBus.getDefault().post(new GoodsListEvent1(false, refresh, null, cateId));
            }
        }, ProductNewListResponse.class);
    }
}
