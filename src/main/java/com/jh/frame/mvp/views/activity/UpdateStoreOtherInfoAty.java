/*
 * Collects the store's delivery details (consignee, delivery time, floor and whether there is a
 * lift) and lets the user leave only through the Done button once all four are set. Each cell
 * either opens an editing screen or dialog, or sends the new value straight to
 * AccountPresenter.updateUserInfo. The cells are redrawn from LoginManager's user info whenever a
 * LoginStateEvent or UpdateUserInfoEvent arrives, and a floor choice is applied when an
 * UpdateFloorEvent arrives.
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
import com.jh.frame.mvp.model.event.LoginStateEvent;
import com.jh.frame.mvp.model.event.UpdateFloorEvent;
import com.jh.frame.mvp.model.event.UpdateUserInfoEvent;
import com.jh.frame.mvp.presenter.AccountPresenter;
import com.jh.frame.mvp.views.dialog.ThreeButtonDialog;
import com.jh.frame.mvp.views.dialog.TimeRangeDialog;
import com.jh.frame.views.CustomTableCell;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class UpdateStoreOtherInfoAty extends BaseActivity {

    @BindView(R.id.viewAccetUser)
    protected CustomTableCell viewAccetUser;
    @BindView(R.id.viewAccetTime)
    protected CustomTableCell viewAccetTime;
    @BindView(R.id.viewAccetFloor)
    protected CustomTableCell viewAccetFloor;
    @BindView(R.id.viewAccetDt)
    protected CustomTableCell viewAccetDt;

    /**
     * Source of the user info shown and checked here; like presenter it is not assigned in this
     * class and must be set before setupListeners or the Done button use it.
     */
    public LoginManager userManager;

    public AccountPresenter presenter;

    @Override
    public void setupViews() {
        setContentView(R.layout.aty_update_store_other_info);
    }

    /**
     * Fills the cells from the logged-in user's info and is re-run by the event handlers to
     * refresh them; with no user logged in the cells are left unchanged.
     */
    @Override
    public void setupListeners() {
        if (userManager.isLoggedIn()) {
            viewAccetUser.setDesc(userManager.getLoginInfo().getUserInfo().getConsignee());
            viewAccetTime.setDesc(userManager.getLoginInfo().getUserInfo().getDeliveryTime());
            viewAccetFloor.setDesc(userManager.getLoginInfo().getUserInfo().getFloor());
            // A haveLift of "0" shows 否 and any other non-empty value shows 是; null or empty
            // leaves the cell blank.
            if (!TextUtils.isEmpty(userManager.getLoginInfo().getUserInfo().getHaveLift())) {
                viewAccetDt.setDesc("0".equals(userManager.getLoginInfo().getUserInfo().getHaveLift()) ? "否" : "是");
            } else {
                viewAccetDt.setDesc("");
            }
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
    }

    @Override
    public void setupParams() {
        toolBar.setTitle("");
        toolBar.setRightText("完成", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UserInfo userInfo = userManager.getLoginInfo().getUserInfo();
                // Checks run in this order and only the first missing field is reported; finish is
                // reached only when all four are non-empty.
                if (TextUtils.isEmpty(userInfo.getConsignee())) {
                    showToast("请您先设置一下收货人信息");
                } else if (TextUtils.isEmpty(userInfo.getDeliveryTime())) {
                    showToast("请您先设置一下收货时间信息");
                } else if (TextUtils.isEmpty(userInfo.getFloor())) {
                    showToast("请您先设置一下楼层信息");
                } else if (TextUtils.isEmpty(userInfo.getHaveLift())) {
                    showToast("请您先设置一下是否有电梯");
                } else {
                    finish();
                }
            }
        });
        // Hiding the left button and ignoring the back key leave Done as the way out of this
        // screen.
        toolBar.setLeftVisibility(View.INVISIBLE);
    }

    /**
     * Not calling super makes the back key do nothing here.
     */
    @Override
    public void onBackPressed() {

    }

    @OnClick({R.id.viewAccetUser, R.id.viewAccetTime, R.id.viewAccetFloor, R.id.viewAccetDt})
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.viewAccetUser:
                intent = new Intent(this, AlterAccountAty.class);
                // AlterAccountAty receives the field key to change, the cell title and the current
                // value.
                intent.putExtra("alter_name", "consignee");
                intent.putExtra("alter_title", viewAccetUser.getTitle());
                intent.putExtra("old_value", viewAccetUser.getDesc());
                startActivity(intent);
                break;
            case R.id.viewAccetTime:
                TimeRangeDialog timeRangeDialog = new TimeRangeDialog(this, new TimeRangeDialog.TimeSelectListener() {
                    @Override
                    public void onTimeSelected(String startTime, String endTime) {
                        // The two chosen times are joined with " - ", so start A and end B are
                        // saved as "A - B".
                        presenter.updateUserInfo("deliveryTime", startTime + " - " + endTime);
                    }
                });
                timeRangeDialog.show();
                break;
            case R.id.viewAccetFloor:
                intent = new Intent(this, FloorSelectAty.class);
                // The current floor is passed along; the new floor is applied when an
                // UpdateFloorEvent reaches handleFloor.
                intent.putExtra("floor", viewAccetFloor.getDesc());
                startActivity(intent);
                break;
            case R.id.viewAccetDt:
                final ThreeButtonDialog dialog = new ThreeButtonDialog(this);
                // 否 stores "0", 是 stores "1" and cancel only closes the dialog; these are the same
                // codes the cell display reads.
                dialog.showWithButtons("否", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        presenter.updateUserInfo("haveLift", "0");
                        dialog.dismiss();
                    }
                }, "是", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        presenter.updateUserInfo("haveLift", "1");
                        dialog.dismiss();
                    }
                }, this.getString(R.string.cancel), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleFloor(UpdateFloorEvent event) {
        // Forwards the floor string from the event unchanged to the presenter.
        presenter.updateUserInfo("floor", event.floor);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleLoginStatusChanged(LoginStateEvent event) {
        setupListeners();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAlterUserInfoResult(UpdateUserInfoEvent event) {
        setupListeners();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration follows super.onCreate and is undone in onDestroy, so the handlers below
        // run only in between.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
