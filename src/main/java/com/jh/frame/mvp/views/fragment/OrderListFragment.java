/*
 * Lists the user's orders for one order state, fetched with a POST request each time the fragment
 * loads or is pulled to refresh. The state comes from the fragment arguments in onCreate and is
 * sent as the state parameter; the reply fills OrderAdapter. A successful reply with no orders
 * shows an empty view that opens HomeAty on the HOME tab. A failed request, or a reply that
 * reports failure, shows a network-error view whose button retries.
 */
package com.jh.frame.mvp.views.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.jh.frame.R;
import com.jh.frame.base.BaseActivity;
import com.jh.frame.base.BaseFragment;
import com.jh.frame.mvp.model.bean.HomeTab;
import com.jh.frame.mvp.model.response.OrderListResponse;
import com.jh.frame.mvp.views.activity.HomeAty;
import com.jh.frame.mvp.views.adapter.OrderAdapter;
import com.jh.frame.views.decoration.SpacingDividerDecoration;
import com.jh.net.NetRequest;
import com.jh.net.RequestParams;
import com.jh.net.ResultCallback;
import com.jh.utils.AppUtils;
import com.jh.views.recycler.swipetoload.OnRefreshListener;
import com.jh.views.recycler.swipetoload.SwipeToLoadLayout;

public class OrderListFragment extends BaseFragment implements OnRefreshListener, OrderAdapter.OrderListener {

    @BindView(R.id.swipe_target)
    protected RecyclerView recyclerView;

    @BindView(R.id.viewContainer)
    protected FrameLayout viewContainer;

    @BindView(R.id.swipeToLoadLayout)
    protected SwipeToLoadLayout swipeToLoadLayout;

    private OrderAdapter orderAdapter;

    private void loadOrders() {
        hideEmptyView();
        showLoading(viewContainer, "正在加载订单信息，请稍候〜");
        // The params start from the host's buildRequestParams, so the component's activity context
        // must be a BaseActivity or this cast throws.
        RequestParams params = ((BaseActivity) component.getActivityContext()).buildRequestParams();
        params.put("state", String.valueOf(orderState));
        NetRequest.request("post", "https://www.shop.example:9999/supermarketClientTest/order/queryOrdersByState.do", params, new ResultCallback<OrderListResponse>() {
            @Override
            public void onSuccess(OrderListResponse response) {
                hideLoading();
                stopRefreshing();
                // A reply that arrives but reports failure goes into onFailure with its message,
                // so both kinds of failure share one error view.
                if (response.isSuccess()) {
                    orderAdapter.setOrders(response.retObj);
                    // Emptiness is checked on the adapter after setOrders.
                    if (orderAdapter.getItemCount() == 0) {
                        showEmptyView(viewContainer, R.mipmap.loading, R.string.empty_order_list, R.string.go_see, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(getContext(), HomeAty.class);
                                intent.putExtra("to_tab_flag", String.valueOf(HomeTab.HOME.getIdx()));
                                startActivity(intent);
                            }
                        });
                    }
                } else {
                    onFailure(new RuntimeException(response.message));
                }
            }

            @Override
            public void onFailure(Throwable error) {
                hideLoading();
                stopRefreshing();
                showEmptyView(viewContainer, R.mipmap.net_error, R.string.net_error, R.string.retry, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Retrying calls loadOrders again, which hides this view and shows loading
                        // before it requests again.
                        loadOrders();
                    }
                });
            }
        }, OrderListResponse.class);
    }

    // Ends any running refresh or load-more animation.
    private void stopRefreshing() {
        // The null check means a reply that arrives after the view fields are cleared does not
        // throw here.
        if (swipeToLoadLayout != null) {
            if (swipeToLoadLayout.isRefreshing()) {
                swipeToLoadLayout.setRefreshing(false);
            }
            if (swipeToLoadLayout.isLoadingMore()) {
                swipeToLoadLayout.setLoadingMore(false);
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.frg_order_list;
    }

    @Override
    public void initViews() {
        super.initViews();
        // Makes this fragment the refresh listener, so a pull calls onRefresh and reloads the same
        // state.
        swipeToLoadLayout.setOnRefreshListener(this);
        orderAdapter = new OrderAdapter();
        recyclerView.setAdapter(orderAdapter);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        orderAdapter.setListener(this);
        recyclerView.setLayoutManager(layoutManager);
        // Separates rows with a 0.1dp line in the bg color.
        recyclerView.addItemDecoration(new SpacingDividerDecoration(getContext(), 0, AppUtils.dp2px(getContext(), 0.1f), getResources().getColor(R.color.bg)));
    }

    @Override
    public void initListeners() {
        component.inject(this);
    }

    @Override
    public void loadData() {
        loadOrders();
    }

    @Override
    public void initParams() {

    }

    @Override
    public void onRefresh() {
        loadOrders();
    }

    /**
     * The order state sent with each request. It stays 0 when the arguments lack the key.
     */
    private int orderState;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Expects arguments to be set. The key is this class's simple name.
        if (getArguments().containsKey(OrderListFragment.class.getSimpleName())) {
            orderState = getArguments().getInt(OrderListFragment.class.getSimpleName());
        }
    }
}
