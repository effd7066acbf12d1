/*
 * Shows one tab of the order list, selected by an int passed in the arguments under the class's
 * simple name. The presenter loads pages for that type and answers through EventBus with an
 * OrderListEvent. Every instance receives every event, so the handler drops events whose index
 * differs from this fragment's type. A refresh replaces the list and shows an empty view when
 * nothing came back, a load-more appends, and any failure covers the container with a retry view.
 * An UpdateOrderInfoEvent reloads the first page.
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
import com.jh.frame.mvp.model.bean.HomeTab;
import com.jh.frame.mvp.model.event.OrderListEvent;
import com.jh.frame.mvp.model.event.UpdateOrderInfoEvent;
import com.jh.frame.mvp.presenter.OrderListPresenter;
import com.jh.frame.mvp.views.activity.HomeAty;
import com.jh.frame.mvp.views.adapter.OrderAdapter;
import com.jh.frame.views.decoration.SpacingDividerDecoration;
import com.jh.utils.AppUtils;
import com.jh.views.recycler.swipetoload.SwipeToLoadLayout;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NewOrderListFragment extends BaseRefreshFragment implements OrderAdapter.OrderListener {
    @Inject
    public OrderListPresenter orderPresenter;
    @BindView(R.id.swipe_target)
    protected RecyclerView recyclerView;
    @BindView(R.id.viewContainer)
    protected FrameLayout viewContainer;
    @BindView(R.id.swipeToLoadLayout)
    protected SwipeToLoadLayout swipeToLoadLayout;
    private OrderAdapter orderAdapter;
    /**
     * The tab index, compared with OrderListEvent.index to pick out this instance's events.
     */
    private int orderType = 0;

    @Override
    public int getLayoutId() {
        return R.layout.frg_order_list;
    }

    @Override
    public void initViews() {
        super.initViews();
        // Refresh and load-more both call loadOrders, and the boolean tells it whether to start
        // over.
        swipeToLoadLayout.setOnRefreshListener(this);
        swipeToLoadLayout.setOnLoadMoreListener(this);
        orderAdapter = new OrderAdapter();
        recyclerView.setAdapter(orderAdapter);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        orderAdapter.setListener(this);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.addItemDecoration(new SpacingDividerDecoration(getContext(), 0, (int) AppUtils.dp2pxFloat(getContext(), 0.1f), getResources().getColor(R.color.bg)));
    }

    @Override
    public void initListeners() {
        component.inject(this);
    }

    @Override
    public void loadData() {
        // true requests a fresh first page, the same call that onRefresh and the retry button
        // make.
        orderPresenter.loadOrders(viewContainer, orderType, true);
    }

    @Override
    public void initParams() {
        orderPresenter.setView(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleOrderListEvent(OrderListEvent orderListEvent) {
        // For example, an event with index 2 reaching the fragment for type 0 returns here without
        // stopping that fragment's spinner.
        if (orderType != orderListEvent.index)
            return;
        stopRefreshing();
        if (orderListEvent.isSuccess) {
            if (orderListEvent.isRefresh) {
                orderAdapter.setOrders(orderListEvent.orderList);
                // The empty view appears only after a refresh that yields no orders; an empty
                // load-more page just appends nothing.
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
                orderAdapter.appendOrders(orderListEvent.orderList);
            }
        } else {
            // Failed refreshes and failed load-mores alike replace the content with the retry
            // view, which reloads from the first page.
            showEmptyView(viewContainer, R.mipmap.net_error, R.string.net_error, R.string.retry, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    orderPresenter.loadOrders(viewContainer, orderType, true);
                }
            });
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleUpdateOrderInfoEvent(UpdateOrderInfoEvent event) {
        // Any order change reloads from the first page, because loadData always passes refresh
        // true.
        loadData();
    }

    @Override
    public void onRefresh() {
        orderPresenter.loadOrders(viewContainer, orderType, true);
    }

    @Override
    public void onLoadMore() {
        orderPresenter.loadOrders(viewContainer, orderType, false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The fragment must be created with an arguments bundle; without the key the type stays 0.
        if (getArguments().containsKey(NewOrderListFragment.class.getSimpleName()))
            orderType = getArguments().getInt(NewOrderListFragment.class.getSimpleName());
        super.onCreate(savedInstanceState);
        // Registration lasts from onCreate to onDestroy.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
