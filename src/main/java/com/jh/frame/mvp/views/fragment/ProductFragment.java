/*
 * Shows the on-sale products of one category, taken from the fragment arguments, in a vertical
 * list. loadData builds request params from the host activity, adds the category id and an isSales
 * flag of 1, posts them, and fills GoodsSelectAdapter from the reply. An empty product list shows
 * an empty view that leads to HomeAty's HOME tab. A failure shows a toast and, when nothing is
 * displayed yet, a network-error view that retries loadData.
 */
package com.jh.frame.mvp.views.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.jh.frame.R;
import com.jh.frame.base.BaseActivity;
import com.jh.frame.base.BaseFragment;
import com.jh.frame.mvp.model.bean.CategoryInfo;
import com.jh.frame.mvp.model.bean.HomeTab;
import com.jh.frame.mvp.model.response.ProductListResponse;
import com.jh.frame.mvp.views.activity.HomeAty;
import com.jh.frame.mvp.views.adapter.GoodsSelectAdapter;
import com.jh.net.NetRequest;
import com.jh.net.RequestParams;
import com.jh.net.ResultCallback;

public class ProductFragment extends BaseFragment {

    @BindView(R.id.recyclerView)
    protected RecyclerView recyclerView;
    @BindView(R.id.viewContainer)
    protected RelativeLayout viewContainer;

    private GoodsSelectAdapter productAdapter;

    /**
     * Stays null unless onCreate finds a CategoryInfo in the arguments under its simple class
     * name. loadData sends a request only when it is set.
     */
    private CategoryInfo category = null;

    @Override
    public int getLayoutId() {
        return R.layout.frg_product;
    }

    @Override
    public void initViews() {
        super.initViews();
        productAdapter = new GoodsSelectAdapter(getContext());
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(productAdapter);
    }

    @Override
    public void initListeners() {
        component.inject(this);
    }

    @Override
    public void loadData() {
        RequestParams params = ((BaseActivity) component.getActivityContext()).buildRequestParams();
        if (category != null) {
            params.put("cateId", String.valueOf(category.getCateId()));
        }
        // isSales is sent as the string "1" on every request.
        params.put("isSales", String.valueOf(1));

        showLoading(viewContainer, "正在努力加载商品，请稍候〜");
        hideEmptyView();
        if (category != null) {
            NetRequest.request("post", "https://www.shop.example:9999/supermarketClientTest/home/queryProdsByCateId.do", params,
                    new ResultCallback<ProductListResponse>() {
                        @Override
                        public void onSuccess(ProductListResponse response) {
                            hideLoading();
                            if (response.isSuccess()) {
                                // For a null or empty product list, setGoods is not called, so any
                                // goods already shown stay and the empty view is laid over them.
                                if (response.retObj.products != null && response.retObj.products.size() > 0) {
                                    productAdapter.setGoods(response.retObj.products);
                                } else {
                                    showEmptyView(viewContainer, R.mipmap.loading, R.string.empty_goods, R.string.home_page, new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            Intent intent = new Intent(getContext(), HomeAty.class);
                                            intent.putExtra("to_tab_flag", String.valueOf(HomeTab.HOME.getIdx()));
                                            startActivity(intent);
                                        }
                                    });
                                }
                            } else {
                                // A reply that reports failure goes into onFailure with its
                                // message, so it gets the same toast and error handling as a
                                // failed request.
                                onFailure(new RuntimeException(response.message));
                            }
                        }

                        @Override
                        public void onFailure(Throwable error) {
                            hideLoading();
                            showToast(error.getMessage());
                            // The error view appears only when the list is empty; with goods
                            // already shown, the toast alone reports the failure.
                            if (productAdapter.getItemCount() == 0) {
                                showEmptyView(viewContainer, R.mipmap.net_error, R.string.net_error, R.string.retry, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        loadData();
                                    }
                                });
                            }
                        }
                    }, ProductListResponse.class
            );
        }
    }

    @Override
    public void setupToolbar() {
        super.setupToolbar();
    }

    @Override
    public void initParams() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        // A null bundle or a missing key leaves category null.
        if (bundle != null && bundle.containsKey(CategoryInfo.class.getSimpleName())) {
            category = bundle.getParcelable(CategoryInfo.class.getSimpleName());
        }
    }
}
