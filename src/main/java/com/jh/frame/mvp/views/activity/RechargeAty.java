/*
 * Top-up screen with a three-column grid of preset prices and a free-amount field that stay in
 * step with each other. Picking a price writes it into etOtherMoney. Every edit of that field
 * reports the parsed amount back to the adapter as the selected price. The recharge button only
 * shows a placeholder toast.
 */
package com.jh.frame.mvp.views.activity;

import android.support.v7.widget.GridLayoutManager;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.jh.frame.R;
import com.jh.frame.base.BaseActivity;
import com.jh.frame.mvp.views.adapter.RechargeAdapter;
import com.jh.views.recycler.MaxRecyclerView;

/**
 * 充值界面
 */
public class RechargeAty extends BaseActivity {
    private RechargeAdapter adapter;

    @BindView(R.id.recyclerView)
    protected MaxRecyclerView recyclerView;

    @BindView(R.id.etOtherMoney)
    protected EditText etOtherMoney;

    @BindView(R.id.btnRecharge)
    protected Button btnRecharge;

    @OnTextChanged(value = R.id.etOtherMoney, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void afterTextChanged(Editable s) {
        // -1 marks "no valid amount" and is kept when the field is empty or not an int. For
        // example, "abc" or "99999999999" (beyond int range) both give -1, while "50" gives 50.
        int money = -1;
        if (!TextUtils.isEmpty(s.toString())) {
            try {
                money = Integer.parseInt(s.toString());
            } catch (Exception e) { }
        }
        adapter.setSelectedPrice(money);
    }

    @Override
    public void setupViews() {
        setContentView(R.layout.aty_recharge);
    }

    @Override
    public void setupListeners() {
        adapter = new RechargeAdapter(this);
        // The adapter is created first because setting the text can fire afterTextChanged, which
        // calls adapter.setSelectedPrice; 200 therefore starts out as the selected price.
        etOtherMoney.setText(String.valueOf(200));
        GridLayoutManager layoutManager = new GridLayoutManager(this, 3);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        // A picked preset is written into the field, which goes through afterTextChanged back to
        // setSelectedPrice, so both ways of choosing end in the same call.
        adapter.setListener(new RechargeAdapter.OnPriceSelectListener() {
            @Override
            public void onPriceSelected(int price) {
                etOtherMoney.setText(String.valueOf(price));
            }
        });
    }

    @Override
    protected void loadData() {
    }

    @Override
    public void setupToolbar() {
        component.inject(this);
    }

    @Override
    public void setupStatus() {
    }

    @Override
    public void setupParams() {
        toolBar.setTitle("充值");
    }

    @OnClick(R.id.btnRecharge)
    public void onCharge(View view) {
        // TODO: 敬请期待！
        showToast("敬请期待〜");
    }
}
