/*
 * Shows the user's wallet balance and change history, and opens RechargeAty from the recharge
 * button. loadData fires two POST requests built from the same buildRequestParams(). One fills
 * tvMoney; the other feeds WalletHistoryAdapter, which setupListeners attaches to the
 * RecyclerView. Each request has its own callback, so one failing does not stop the other.
 */
package com.jh.frame.mvp.views.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jh.frame.R;
import com.jh.frame.base.BaseActivity;
import com.jh.frame.mvp.model.response.MyWalletResponse;
import com.jh.frame.mvp.model.response.WalletHistoryResponse;
import com.jh.frame.mvp.views.adapter.WalletHistoryAdapter;
import com.jh.net.NetRequest;
import com.jh.net.ResultCallback;
import com.jh.views.recycler.MaxRecyclerView;

public class WalletAty extends BaseActivity {

    /**
     * Null until setupListeners runs; the history callback calls setHistories on it.
     */
    private WalletHistoryAdapter historyAdapter;

    @BindView(R.id.tvMoney)
    protected TextView tvMoney;
    @BindView(R.id.tvHistory)
    protected TextView tvHistory;
    @BindView(R.id.btnCZ)
    protected Button btnCZ;

    @BindView(R.id.recyclerView)
    protected MaxRecyclerView recyclerView;

    @Override
    public void setupViews() {
        setContentView(R.layout.aty_wallet);
    }

    @Override
    public void setupListeners() {
        historyAdapter = new WalletHistoryAdapter(this);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setAdapter(historyAdapter);
        recyclerView.setLayoutManager(manager);
    }

    @Override
    protected void loadData() {
        NetRequest.request("post", "https://www.shop.example:9999/supermarketClientTest/account/queryMyAccount.do",
                buildRequestParams(),
                new ResultCallback<MyWalletResponse>() {
                    @Override
                    public void onSuccess(MyWalletResponse response) {
                        // A reply whose isSuccess is false takes the same path as a network
                        // failure: the server message appears as a toast and the balance becomes
                        // "-".
                        if (response.isSuccess()) {
                            // State 0 shows the amount as sent; any other state shows it negated.
                            // A value of 3 with state 1 is displayed as -3.0, since multiplying by
                            // -1.0 gives a double.
                            if (response.retObj.getState() == 0) {
                                tvMoney.setText(String.valueOf(response.retObj.getMoney()));
                            } else {
                                tvMoney.setText(String.valueOf(response.retObj.getMoney() * -1.0));
                            }
                        } else {
                            this.onFailure(new RuntimeException(response.message));
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        showToast(e.getMessage());
                        tvMoney.setText("-");
                    }
                }, MyWalletResponse.class);

        NetRequest.request("post", "https://www.shop.example:9999/supermarketClientTest/account/queryAcctChangeLogs.do",
                buildRequestParams(),
                new ResultCallback<WalletHistoryResponse>() {
                    @Override
                    public void onSuccess(WalletHistoryResponse response) {
                        if (response.isSuccess()) {
                            // A non-empty list shows the tvHistory header and hands the list to
                            // the adapter; a null or empty list hides the header.
                            if (response.retObj != null && response.retObj.size() > 0) {
                                tvHistory.setVisibility(View.VISIBLE);
                                historyAdapter.setHistories(response.retObj);
                            } else {
                                tvHistory.setVisibility(View.GONE);
                            }
                        } else {
                            this.onFailure(new RuntimeException(response.message));
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        // Unlike the balance request, a history failure only shows a toast and
                        // leaves the list and header as they were.
                        showToast(e.getMessage());
                    }
                }, WalletHistoryResponse.class);
    }

    @Override
    public void setupToolbar() {
        // Runs the component's injection for this activity, although WalletAty declares no @Inject
        // fields of its own.
        component.inject(this);
    }

    @Override
    public void setupStatus() {
    }

    @Override
    public void setupParams() {
        toolBar.setTitle(R.string.my_wallet);
    }

    @OnClick(R.id.btnCZ)
    public void onRecharge(View view) {
        // Nothing on this screen listens for the recharge outcome.
        Intent intent = new Intent(this, RechargeAty.class);
        startActivity(intent);
    }

}
