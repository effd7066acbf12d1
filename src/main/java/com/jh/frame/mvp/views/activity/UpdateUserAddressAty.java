/*
 * Collects the store name, owner and address and, when all three are set, saves the address
 * through AddressPresenter and moves on to UpdateStoreOtherInfoAty. Name and owner are edited in
 * AlterAccountAty and the address via LocateInMapAty. The cells are redrawn from LoginManager's
 * user info on each LoginStateEvent or UpdateUserInfoEvent, and the back key is ignored, so the
 * next-step button is the way out.
 */
package com.jh.frame.mvp.views.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.jh.frame.R;
import com.jh.frame.base.BaseActivity;
import com.jh.frame.common.LoginManager;
import com.jh.frame.mvp.model.bean.UserInfo;
import com.jh.frame.mvp.model.event.AddressUpdateEvent;
import com.jh.frame.mvp.model.event.LoginStateEvent;
import com.jh.frame.mvp.model.event.UpdateUserInfoEvent;
import com.jh.frame.mvp.presenter.AccountPresenter;
import com.jh.frame.mvp.presenter.AddressPresenter;
import com.jh.frame.views.CustomTableCell;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class UpdateUserAddressAty extends BaseActivity {

    public LoginManager userManager;

    @BindView(R.id.viewShopName)
    protected CustomTableCell viewShopName;
    @BindView(R.id.viewShopOwner)
    protected CustomTableCell viewShopOwner;
    @BindView(R.id.viewShopAddress)
    protected CustomTableCell viewShopAddress;

    public AccountPresenter presenter;

    public AddressPresenter addressPresenter;

    /**
     * Coordinates from the last AddressUpdateEvent with source 0; stays null until one arrives and
     * is passed as is to saveAddress.
     */
    private com.amap.api.maps2d.model.LatLng currentLatLng;

    @Override
    public void setupViews() {
        setContentView(R.layout.aty_update_user_address);
    }

    /**
     * Fills the three cells from the logged-in user and is re-run by the event handlers; with no
     * user logged in the cells keep their content.
     */
    @Override
    public void setupListeners() {
        if (userManager.isLoggedIn()) {
            viewShopName.setDesc(userManager.getLoginInfo().getUserInfo().getStoresName());
            viewShopOwner.setDesc(userManager.getLoginInfo().getUserInfo().getNickname());
            viewShopAddress.setDesc(userManager.getLoginInfo().getUserInfo().getStoresAddress());
        }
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
        presenter.attachView(this);
        addressPresenter.attachView(this);
    }

    @Override
    public void setupParams() {
        toolBar.setTitle("");
        toolBar.setRightText("下一步", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UserInfo userInfo = userManager.getLoginInfo().getUserInfo();
                // Checks run in order and only the first empty field is reported; nothing is saved
                // until all three are set.
                if (TextUtils.isEmpty(userInfo.getStoresName())) {
                    showToast("请您先设置一下门店名称");
                } else if (TextUtils.isEmpty(userInfo.getNickname())) {
                    showToast("请您先设置一下门店负责人");
                } else if (TextUtils.isEmpty(userInfo.getStoresAddress())) {
                    showToast("请您先设置一下门店地址");
                } else {
                    // The next screen is started and this one finished right after the save call,
                    // without waiting for its outcome.
                    addressPresenter.saveAddress(userInfo.getNickname(), userInfo.getUsername(), userInfo.getStoresAddress(), currentLatLng, "0", true, null);
                    //跳转到下一步
                    Intent intent = new Intent(UpdateUserAddressAty.this, UpdateStoreOtherInfoAty.class);
                    startActivity(intent);
                    finish();
                }
            }
        });
    }

    /**
     * Not calling super makes the back key do nothing.
     */
    @Override
    public void onBackPressed() {

    }

    @OnClick({R.id.viewShopName, R.id.viewShopOwner, R.id.viewShopAddress})
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.viewShopName:
                intent = new Intent(this, AlterAccountAty.class);
                // AlterAccountAty receives the field key, the cell title and the current value;
                // storesName and nickname are the same fields the next-step button checks.
                intent.putExtra("alter_name", "storesName");
                intent.putExtra("alter_title", viewShopName.getTitle());
                intent.putExtra("old_value", viewShopName.getDesc());
                startActivity(intent);
                break;
            case R.id.viewShopOwner:
                intent = new Intent(this, AlterAccountAty.class);
                intent.putExtra("alter_name", "nickname");
                intent.putExtra("alter_title", viewShopOwner.getTitle());
                intent.putExtra("old_value", viewShopOwner.getDesc());
                startActivity(intent);
                break;
            case R.id.viewShopAddress:
                // No extras are passed; the address is taken from an AddressUpdateEvent in
                // handleAddrss.
                intent = new Intent(this, LocateInMapAty.class);
                startActivity(intent);
                break;
        }
    }

    /**
     * With no thread mode given, EventBus runs this on the posting thread. Events with any source
     * other than 0 are ignored; for source 0 the presenter updates the address and the point is
     * kept for the next-step save.
     */
    @Subscribe
    public void handleAddrss(AddressUpdateEvent event) {
        if (event.source == 0) {
            presenter.updateAddress(event);
            currentLatLng = event.currentPoint;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleLoginStatusChanged(LoginStateEvent event) {
        setupListeners();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAlterUserInfoResult(UpdateUserInfoEvent resultEvent) {
        setupListeners();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
