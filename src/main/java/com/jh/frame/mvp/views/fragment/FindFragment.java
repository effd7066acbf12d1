/*
 * Shows a two-column grid of hot products loaded from the server, with pull-to-refresh. loadData
 * covers viewContainer with a loading view and then requests the list. onRefresh sends the same
 * request without the loading view. Both callbacks clear the loading view and any running refresh
 * animation, so neither stays up however the request ends. The adapter is created in initViews,
 * which must run before a response can reach setGoods.
 */
package com.jh.frame.mvp.views.fragment;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.jh.frame.R;
import com.jh.frame.base.BaseActivity;
import com.jh.frame.base.BaseFragment;
import com.jh.frame.mvp.model.response.SearchListResponse;
import com.jh.frame.mvp.views.adapter.HomeAdapter;
import com.jh.net.NetRequest;
import com.jh.net.ResultCallback;
import com.jh.views.recycler.swipetoload.OnRefreshListener;
import com.jh.views.recycler.swipetoload.SwipeToLoadLayout;

/**
 * <p>描述：发现</p>
 */
public class FindFragment extends BaseFragment implements OnRefreshListener {
    @BindView(R.id.swipe_target)
    protected RecyclerView recyclerView;

    @BindView(R.id.swipeToLoadLayout)
    protected SwipeToLoadLayout swipeToLoadLayout;

    @BindView(R.id.viewContainer)
    protected View viewContainer;

    private HomeAdapter productAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.frg_find;
    }

    @Override
    public void initViews() {
        super.initViews();
        swipeToLoadLayout.setOnRefreshListener(this);
        productAdapter = new HomeAdapter(-1);
        // Two spans, so each row holds two product cells.
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 2);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(productAdapter);
    }

    @Override
    public void initListeners() {
        // loadHotProducts reads component.getActivityContext(), so component must be ready before
        // loadData runs.
        component.inject(this);
    }

    @Override
    public void loadData() {
        showLoading(viewContainer, "正在加载中...");
        loadHotProducts();
    }

    @Override
    public void setupToolbar() {
        super.setupToolbar();
        navigationBar.setTitle(R.string.hot_product);
    }

    private void loadHotProducts() {
        // The request parameters come from the hosting activity, so this fragment must sit in a
        // BaseActivity or the cast throws ClassCastException.
        NetRequest.request("post", "https://www.market.example:9999/supermarketClientTest/product/queryHotProds.do",
                ((BaseActivity) component.getActivityContext()).buildRequestParams(), new ResultCallback<SearchListResponse>() {
                    @Override
                    public void onSuccess(SearchListResponse response) {
                        stopRefreshing();
                        hideLoading();
                        if (response.isSuccess()) {
                            // A null or empty list leaves the grid as it was rather than clearing
                            // it.
                            if (response.retObj != null && response.retObj.size() > 0) {
                                productAdapter.setGoods(response.retObj);
                            }
                        } else {
                            // A failed status goes down the same path as a network error, which
                            // only resets the loading and refresh states; the message is not
                            // shown.
                            onFailure(new RuntimeException(response.message));
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        hideLoading();
                        stopRefreshing();
                    }
                }, SearchListResponse.class);
    }

    // Stops a running refresh or load-more animation.
    private void stopRefreshing() {
        // Each flag is cleared only if it is set, so calling this while idle does nothing.
        if (swipeToLoadLayout.isRefreshing())
            swipeToLoadLayout.setRefreshing(false);
        if (swipeToLoadLayout.isLoadingMore())
            swipeToLoadLayout.setLoadingMore(false);
    }

    @Override
    public void initParams() {

    }

    @Override
    public void onRefresh() {
        loadHotProducts();
    }

    @Override
    public void onDestroyView() {
        // Runs before super.onDestroyView, while swipeToLoadLayout is still bound.
        stopRefreshing();
        super.onDestroyView();
    }
}
