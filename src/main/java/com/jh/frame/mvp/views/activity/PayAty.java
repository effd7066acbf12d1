/*
 * Shows the amount and id of an order passed in through the starting Intent, lists payment
 * methods, and pays either from the wallet or through the Alipay SDK. Clicks go through onPay,
 * which asks PayPresenter for a wallet payment or for an Alipay order string. Results come back as
 * EventBus events handled on the main thread. An Alipay payment runs on a worker thread and hands
 * its result map to handler, which on the UI thread opens the order detail screen or shows a
 * failure toast. Both success paths pass an order number under the key OrderInfo's simple class
 * name, then close this screen.
 */
package com.jh.frame.mvp.views.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.google.gson.Gson;
import com.jh.frame.R;
import com.jh.frame.base.BaseActivity;
import com.jh.frame.mvp.presenter.PayPresenter;
import com.jh.frame.mvp.model.bean.OrderInfo;
import com.jh.frame.mvp.model.bean.PayItem;
import com.jh.frame.mvp.model.bean.PayResult;
import com.jh.frame.mvp.model.event.AlipayInfoEvent;
import com.jh.frame.mvp.model.event.PayTypeListEvent;
import com.jh.frame.mvp.model.event.UpdateOrderInfoEvent;
import com.jh.frame.mvp.model.response.alipay.AlipayResponse;
import com.jh.frame.mvp.views.adapter.PayAdapter;
import com.jh.frame.views.decoration.SpacingDividerDecoration;
import com.jh.views.recycler.MaxRecyclerView;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 支付界面
 */
public class PayAty extends BaseActivity {
    /**
     * Has no initializer in this class, yet setupStatus, loadData and onPay all dereference it, so
     * it has to be set before any of them runs.
     */
    public PayPresenter payPresenter;
    @BindView(R.id.btnPay)
    protected Button btnPay;
    private PayAdapter payTypeAdapter;
    /**
     * Taken from the PAY_ORDER_MONEY extra in onCreate; it stays 0 when the extra is absent, and
     * the screen then shows a zero amount.
     */
    private float orderMoney = 0;
    /**
     * Taken from the PAY_ORDER_ID extra and null when absent; it is the id sent with both payment
     * requests and the one the wallet success path passes on.
     */
    private String orderId;

    @BindView(R.id.tvMoney)
    protected TextView tvMoney;

    @BindView(R.id.tvOrder)
    protected TextView tvOrder;

    @BindView(R.id.recyclerView)
    protected MaxRecyclerView recyclerView;

    /**
     * Created while the activity is built on the main thread, so handleMessage runs on the UI
     * thread even though payWithAlipay sends from a worker thread; that is what lets it show
     * toasts and start activities.
     */
    private Handler handler = new Handler() {
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            // msg.obj is the Map returned by PayTask.payV2, which PayResult wraps to expose the
            // status and the result string.
            PayResult payResult = new PayResult((Map<String, String>) msg.obj);
            String result = payResult.getResult();
            String resultStatus = payResult.getResultStatus();
            // 判断resultStatus 为9000则代表支付成功
            if (TextUtils.equals(resultStatus, "9000")) { // 支付成功
                Toast.makeText(PayAty.this, "支付成功", Toast.LENGTH_SHORT).show();
                // On success the result string is JSON, and its out_trade_no, not the local
                // orderId, is what the detail screen receives.
                AlipayResponse response = new Gson().fromJson(result, AlipayResponse.class);
                Intent intent = new Intent(PayAty.this, OrderDetailInfoActivity.class);
                String tradeNo = response.alipay_trade_app_pay_response.out_trade_no;
                // Same key that handlePaid uses, so the detail screen reads the order number the
                // same way for both payment paths.
                intent.putExtra(OrderInfo.class.getSimpleName(), tradeNo);
                startActivity(intent);
                PayAty.this.finish();
            } else { // 支付失败
                Toast.makeText(PayAty.this, "支付失败", Toast.LENGTH_SHORT).show();
            }
        }
    };

    /**
     * 支付宝支付
     */
    private void payWithAlipay(final String orderInfo) {
        // payV2 blocks until the user finishes or leaves the payment, so it runs on a new thread
        // rather than the UI thread, and its result travels back through handler.
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(PayAty.this);
                Map<String, String> result = alipay.payV2(orderInfo, true);
                Message msg = new Message();
                msg.obj = result;
                handler.sendMessage(msg);
            }
        };
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    @Override
    public void setupViews() {
        setContentView(R.layout.aty_pay);
    }

    @Override
    public void setupListeners() {
        payTypeAdapter = new PayAdapter();
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(payTypeAdapter);
        recyclerView.addItemDecoration(new SpacingDividerDecoration(this, 0));
    }

    @Override
    protected void loadData() {
        // Example: an orderMoney of 12.5 puts the text "12.5" into the money format, while the
        // button's format string receives the float itself.
        tvMoney.setText(getString(R.string.str_money, String.valueOf(orderMoney)));
        tvOrder.setText(getString(R.string.order_id, orderId));
        btnPay.setText(getString(R.string.sure_pay_money, orderMoney));
        // The list of methods is filled later, when a PayTypeListEvent arrives in
        // handlePayTypeList.
        payPresenter.loadPayTypes();
    }

    @Override
    public void setupToolbar() {
        component.inject(this);
    }

    @Override
    public void setupStatus() {
        payPresenter.attachView(this);
    }

    @Override
    public void setupParams() {
        toolBar.setTitle("支付详情");
    }

    /**
     * 处理支付宝信息
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleAlipay(AlipayInfoEvent event) {
        // Second step of the Alipay path: onPay only requests the order string, and the payment
        // starts when it arrives here.
        payWithAlipay(event.orderInfo);
    }

    /**
     * 接口获取支付方式成功时返回数据
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handlePayTypeList(PayTypeListEvent event) {
        // On failure the adapter keeps whatever items it already had, which is none on first load.
        if (event.isSuccess) {
            payTypeAdapter.setPayItems(event.payItems);
        }
    }

    /**
     * 钱包支付成功
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handlePaid(UpdateOrderInfoEvent event) {
        // Opens the detail screen with this screen's orderId rather than anything carried by the
        // event.
        Toast.makeText(this, "支付成功", Toast.LENGTH_SHORT).show();
        Intent intent = new Intent(this, OrderDetailInfoActivity.class);
        intent.putExtra(OrderInfo.class.getSimpleName(), orderId);
        startActivity(intent);
        finish();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The extras are read before super.onCreate, so orderId and orderMoney are already set if
        // the base class runs the setup hooks from there.
        Intent intent = getIntent();
        orderId = intent.getStringExtra("PAY_ORDER_ID");
        orderMoney = intent.getFloatExtra("PAY_ORDER_MONEY", 0f);
        super.onCreate(savedInstanceState);
        // Registering here and unregistering in onDestroy bounds the window in which the
        // @Subscribe methods receive events.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @OnClick(R.id.btnPay)
    public void onPay(View view) {
        // Null means no method has been chosen yet, so the toast asks the user to pick one and
        // nothing is sent.
        PayItem selectedItem = payTypeAdapter.getSelectedItem();
        if (selectedItem == null) {
            showToast("请选择支付方式");
            return;
        }

        // Only the types wallet and alipay are handled; any other type makes the click do nothing.
        if ("wallet".equals(selectedItem.getType())) {
            payPresenter.payByWallet(orderId);
        } else if ("alipay".equals(selectedItem.getType())) {
            payPresenter.loadAlipayInfo(orderId);
        }
    }
}
