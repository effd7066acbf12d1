/*
 * Shows one order's details in a list and offers actions that depend on the order's state, such as
 * pay, cancel, confirm receipt or delete. The order id comes from the launching intent, and
 * loadData asks the detail presenter to load it. The result returns as an OrderDetailEvent on the
 * event bus, which fills the adapter, stores the order and relabels the two buttons. Actions go to
 * the list presenter, and an UpdateOrderInfoEvent triggers a fresh load. The activity listens on
 * the bus from onCreate until onDestroy.
 */
package com.jh.frame.mvp.views.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.OnClick;

import com.jh.frame.R;
import com.jh.frame.base.BaseActivity;
import com.jh.frame.mvp.model.bean.OrderInfo;
import com.jh.frame.mvp.model.bean.OrderStatus;
import com.jh.frame.mvp.model.event.OrderDetailEvent;
import com.jh.frame.mvp.model.event.UpdateOrderInfoEvent;
import com.jh.frame.mvp.presenter.OrderDetailPresenter;
import com.jh.frame.mvp.presenter.OrderListPresenter;
import com.jh.frame.mvp.views.adapter.OrderInfoAdapter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OrderDetailInfoActivity extends BaseActivity {
    /**
     * Neither presenter is assigned in this class; both are filled through component.inject(this)
     * and are null until that call.
     */
    public OrderDetailPresenter presenter;
    public OrderListPresenter orderActionPresenter;
    @BindView(R.id.swipe_target)
    protected RecyclerView swipe_target;
    @BindView(R.id.viewContainer)
    protected View viewContainer;
    @BindView(R.id.btnDelete)
    protected Button btnDelete;
    @BindView(R.id.btnCancel)
    protected Button btnCancel;
    /**
     * The order id is read from the intent extra keyed by OrderInfo's simple name, and an empty id
     * finishes the activity; orderInfo stays null until the first successful detail event.
     */
    private String orderId;
    private OrderInfo orderInfo;
    private OrderInfoAdapter adapter;

    // Updates the action buttons according to the order state
    private void updateActionButtons() {
        // Before any successful detail event, both buttons are hidden.
        if (orderInfo == null) {
            btnDelete.setVisibility(View.GONE);
            btnCancel.setVisibility(View.GONE);
            return;
        } else {
            btnCancel.setVisibility(View.VISIBLE);
        }
        // Each case relabels both buttons and replaces their listeners, overriding the handleClick
        // binding. The listeners read the orderInfo field when clicked, so they act on the latest
        // loaded order. For example, state 3 shows only "确认收货", whose click asks the presenter for
        // OrderStatus.Finished, and any state outside 1 to 5 hides both buttons.
        switch (orderInfo.getState()) {
            case 1:
                btnDelete.setVisibility(View.VISIBLE);
                btnDelete.setText("付款");
                btnDelete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The pay action opens PayAty with the order id and pay price under
                        // PAY_ORDER_ID and PAY_ORDER_MONEY.
                        Intent intent = new Intent(OrderDetailInfoActivity.this, PayAty.class);
                        intent.putExtra("PAY_ORDER_ID", orderInfo.getOrderId());
                        intent.putExtra("PAY_ORDER_MONEY", orderInfo.getPayPrice());
                        startActivity(intent);
                    }
                });
                btnDelete.setBackgroundResource(R.drawable.shape_money);
                btnDelete.setTextColor(getResources().getColor(R.color.money_color));
                btnCancel.setVisibility(View.VISIBLE);
                btnCancel.setText("取消订单");
                btnCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        orderActionPresenter.handleStatusAction(viewContainer, orderInfo, OrderStatus.Cancel, -100);

                    }
                });
                break;
            case 2:
                btnDelete.setVisibility(View.GONE);
                btnDelete.setText("提醒发货");
                btnCancel.setVisibility(View.GONE);
                btnDelete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                });
                // btnCancel was hidden above and is shown again here, so in state 2 only the
                // cancel button is visible.
                btnCancel.setVisibility(View.VISIBLE);
                btnCancel.setText("取消订单");
                btnCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        orderActionPresenter.handleStatusAction(viewContainer, orderInfo, OrderStatus.Cancel, -100);
                    }
                });
                break;
            case 3:
                btnDelete.setVisibility(View.VISIBLE);
                btnDelete.setText("确认收货");
                btnCancel.setVisibility(View.GONE);
                btnDelete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        orderActionPresenter.handleStatusAction(viewContainer, orderInfo, OrderStatus.Finished, -100);
                    }
                });
                break;
            case 4:
                btnDelete.setVisibility(View.VISIBLE);
                btnDelete.setText("删除订单");
                btnCancel.setVisibility(View.GONE);
                btnDelete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        orderActionPresenter.handleStatusAction(viewContainer, orderInfo, OrderStatus.Detele, -100);
                    }
                });
                break;
            case 5:
                btnDelete.setVisibility(View.GONE);
                btnDelete.setText("晒一晒");
                btnCancel.setVisibility(View.GONE);
                btnDelete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                });
                break;
            default:
                btnDelete.setVisibility(View.GONE);
                btnCancel.setVisibility(View.GONE);
        }
    }

    @Override
    public void setupViews() {
        setContentView(R.layout.aty_order_detail_info);
    }

    @Override
    public void setupListeners() {
        // The adapter is created here, so handleOrderInfoEvent relies on this having run before
        // the first detail event arrives.
        adapter = new OrderInfoAdapter();
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        swipe_target.setLayoutManager(manager);
        swipe_target.setAdapter(adapter);
    }

    @Override
    protected void loadData() {
        // This starts the load whose outcome arrives as an OrderDetailEvent, and it runs again on
        // each UpdateOrderInfoEvent.
        presenter.loadOrderDetail(orderId);
    }

    @Override
    public void setupToolbar() {
        // Injection happens in this hook, and the presenters that setupStatus and loadData use
        // come from it.
        component.inject(this);
    }

    @Override
    public void setupStatus() {
        presenter.attachView(this);
        orderActionPresenter.setView(this);
    }

    @Override
    public void setupParams() {
        toolBar.setTitle("订单详情");
    }

    @OnClick({R.id.btnDelete, R.id.btnCancel})
    public void handleClick(View view) {
        switch (view.getId()) {

        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleOrderInfoEvent(OrderDetailEvent event) {
        // On success the adapter and the stored order are updated before the buttons are
        // recomputed, because updateActionButtons reads orderInfo; on failure the screen closes.
        if (event.isSuccess) {
            adapter.setOrderInfo(event.orderInfo);
            orderInfo = event.orderInfo;
            updateActionButtons();
        } else {
            finish();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleUpdateOrderInfoEvent(UpdateOrderInfoEvent event) {
        // Any order update posted on the bus reloads this order, which refreshes the list and
        // buttons through handleOrderInfoEvent.
        loadData();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The id is read before super.onCreate, so any hook the base class runs from there, such
        // as loadData, already sees it.
        final Intent intent = getIntent();
        if (intent.hasExtra(OrderInfo.class.getSimpleName()))
            orderId = intent.getStringExtra(OrderInfo.class.getSimpleName());
        super.onCreate(savedInstanceState);
        // The activity registers here and unregisters in onDestroy, so detail and update events
        // are handled only while it exists.
        EventBus.getDefault().register(this);
        // A missing or empty id ends the activity right after creation.
        if (TextUtils.isEmpty(orderId)) finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops later bus events from calling into a destroyed activity.
        EventBus.getDefault().unregister(this);
    }
}
