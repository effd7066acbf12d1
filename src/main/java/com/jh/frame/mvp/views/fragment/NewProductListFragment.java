/*
 * Shows the products of one category, filtered by a sales option; both are read from the arguments
 * in onCreate. The list presenter loads pages and answers with a GoodsListEvent on the bus. Only
 * events whose category equals this fragment's are handled, so several instances can exist side by
 * side. Refresh replaces the list and load-more appends. Both presenters are attached in
 * initParams, and the adapter is built with the cart presenter.
 */
package com.jh.frame.mvp.views.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.jh.frame.R;
import com.jh.frame.mvp.model.bean.CategoryInfo;
import com.jh.frame.mvp.model.bean.ESales;
import com.jh.frame.mvp.model.bean.HomeTab;
import com.jh.frame.mvp.model.event.GoodsListEvent;
import com.jh.frame.mvp.presenter.CartModifyPresenter;
import com.jh.frame.mvp.presenter.ProductListPresenter;
import com.jh.frame.mvp.views.activity.HomeAty;
import com.jh.frame.mvp.views.adapter.GoodsAdapter;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NewProductListFragment extends BaseRefreshFragment {

    @Inject
    public CartModifyPresenter cartPresenter;
    @Inject
    public ProductListPresenter productListPresenter;
    @BindView(R.id.swipe_target)
    protected RecyclerView recyclerView;
    private GoodsAdapter productAdapter;
    /**
     * Null unless set from the arguments; used both as the load key and as the event filter.
     */
    private CategoryInfo category = null;
    /**
     * Stays ALL unless the arguments name a matching type.
     */
    private ESales salesFilter = ESales.ALL;

    @Override
    public int getLayoutId() {
        return R.layout.frg_new_product_list;
    }

    @Override
    public void initViews() {
        super.initViews();
        // cartPresenter must already be injected, because the adapter is built with it.
        productAdapter = new GoodsAdapter(cartPresenter);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(productAdapter);
        swipeToLoadLayout.setOnRefreshListener(this);
        swipeToLoadLayout.setOnLoadMoreListener(this);
    }

    @Override
    public void initListeners() {
        component.inject(this);
    }

    @Override
    public void loadData() {
        productListPresenter.loadProducts(category, salesFilter, true);
    }

    @Override
    public void initParams() {
        productListPresenter.attachView(this);
        cartPresenter.attachView(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleGoodsList(GoodsListEvent goodsListEvent) {
        // Events for other categories return here without touching this fragment's refresh state.
        if (!goodsListEvent.mCategoryInfo.equals(category)) return;
        stopRefreshing();
        if (goodsListEvent.isSuccess) {
            if (goodsListEvent.isRefresh) {
                productAdapter.setGoods(goodsListEvent.products);
                // The empty view appears only after a refresh; it covers the swipe layout and
                // links to the home tab.
                if (productAdapter.getItemCount() == 0) {
                    showEmptyView(swipeToLoadLayout, R.mipmap.loading, R.string.empty_goods, R.string.home_page, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(getContext(), HomeAty.class);
                            intent.putExtra("to_tab_flag", String.valueOf(HomeTab.HOME.getIdx()));
                            startActivity(intent);
                        }
                    });
                }
            } else {
                productAdapter.appendGoods(goodsListEvent.products);
            }
        } else {
            // A failed load-more shows nothing; only a failed refresh replaces the content with a
            // retry view, which calls onRefresh.
            if (goodsListEvent.isRefresh)
                showEmptyView(swipeToLoadLayout, R.mipmap.loading, R.string.service_busy, R.string.retry, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onRefresh();
                    }
                });
        }
    }

    @Override
    public void onRefresh() {
        productListPresenter.loadProducts(category, salesFilter, true);
    }

    @Override
    public void onLoadMore() {
        productListPresenter.loadProducts(category, salesFilter, false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        if (bundle != null) {
            if (bundle.containsKey(CategoryInfo.class.getSimpleName()))
                category = bundle.getParcelable(CategoryInfo.class.getSimpleName());
            if (bundle.containsKey(ESales.class.getSimpleName())) {
                int salesType = bundle.getInt(ESales.class.getSimpleName());
                // Maps the stored int back to an ESales by getType. For example, a value that
                // matches no constant leaves salesFilter at ALL.
                for (ESales sales : ESales.values()
                ) {
                    if (sales.getType() == salesType) {
                        salesFilter = sales;
                        break;
                    }
                }
            }
        }
        // The arguments are read before super.onCreate runs.
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
