/*
 * Loads one page of products for a category and sale filter, and reports the result through
 * EventBus as a GoodsListEvent instead of returning it. attachView must be called before
 * loadProducts, because the view is used at once and must be a BaseFragment or BaseActivity to
 * supply base request parameters. The page counter is shared across calls: it moves before the
 * request and is rolled back on failure.
 */
package com.jh.frame.mvp.presenter;

import android.content.Context;
import android.support.annotation.NonNull;

import com.jh.frame.base.BaseActivity;
import com.jh.frame.base.BaseFragment;
import com.jh.frame.base.BaseView;
import com.jh.frame.di.scope.ContextLife;
import com.jh.frame.mvp.model.bean.CategoryInfo;
import com.jh.frame.mvp.model.bean.ESales;
import com.jh.frame.mvp.model.event.GoodsListEvent;
import com.jh.frame.mvp.model.response.ProductNewListResponse;
import com.jh.frame.mvp.presenter.IProductListPresenter;
import com.jh.net.HttpClient;
import com.jh.net.NetRequest;
import com.jh.net.RequestParams;
import com.jh.net.ResultCallback;

import org.greenrobot.eventbus.EventBus;

public class ProductListPresenter implements IProductListPresenter{
    private BaseView  view;
    private Context context;
    private HttpClient netClient;

    public ProductListPresenter(@ContextLife("Activity") Context context) {
        this.context=context;
        netClient = HttpClient.getInstance();
    }

    @Override
    public void onStart() {

    }

    public void attachView(@NonNull BaseView view){
        this.view=view;
    }
    /**
     * The page currently requested; it starts at 1 and is changed by loadProducts and its failure
     * callback.
     */
    private int   pageIndex = 1;

    public  void loadProducts( final CategoryInfo category,final ESales isSales,final boolean refresh){
        view.hideEmptyView();
        // A refresh restarts at page 1; otherwise the next page is requested. For example, after
        // pages 1 and 2 have loaded, a load-more sends pageIndex 3.
        if (refresh){
            pageIndex =1;
        }else{
            pageIndex++;
        }
        RequestParams params=null;
        // Any view that is not a BaseFragment is cast to BaseActivity, so any other BaseView type
        // throws ClassCastException here.
        if (view instanceof BaseFragment){
            params = ((BaseFragment)view).buildRequestParams();
        }else{
            params = ((BaseActivity)view).buildRequestParams();
        }
        if (params==null){
            params = new RequestParams();
        }
        params.put("cateId",String.valueOf(category.getCateId()));
        params.put("isSales",isSales.getStrType());
        params.put("pageIndex",String.valueOf(pageIndex));
        params.put("pageSize",String.valueOf(10));
        NetRequest.request("post", "https://www.market.example:9999/supermarketClientTest/home/queryProdsByCateId.do", params, new ResultCallback<ProductNewListResponse>() {
            @Override
            public void onSuccess(ProductNewListResponse response) {
                if (!response.isSuccess()){
                    // A server-reported failure is routed to onFailure, so the page counter is
                    // rolled back the same way as for a network error.
                    onFailure(new RuntimeException(response.message));
                    return;
                }
                if (!refresh && (response.retObj.products==null || response.retObj.products.size()==0)){
                    view.showToast("没有更多商品了〜");
                }
                EventBus.getDefault().post(new GoodsListEvent(true,refresh, response.retObj.products,category));
            }

            @Override
            public void onFailure(Throwable e) {
                // 请求失败时回退页码
                if (refresh){
                    pageIndex =1;
                }else{
                    pageIndex--;
                }
                EventBus.getDefault().post(new GoodsListEvent(false,refresh,null,category));
            }
        },ProductNewListResponse.class);
    }
}
