/*
 * Account-and-security menu. loadData shows the logged-in username in the phone-number row, and
 * taps on the change-password and pay-password rows open their own screens.
 */
package com.jh.frame.mvp.views.activity;

import android.content.Intent;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.jh.frame.R;
import com.jh.frame.base.BaseActivity;
import com.jh.frame.views.CustomTableCell;

public class AccountAndSafeAty extends BaseActivity {

    @BindView(R.id.viewAlterTelPhone)
    protected CustomTableCell viewAlterTelPhone;

    @Override
    public void setupViews() {
        setContentView(R.layout.aty_account_and_safe);
    }

    @Override
    public void setupListeners() {

    }

    @Override
    protected void loadData() {
        // When no user is logged in the description is set to an empty string, so getLoginInfo is
        // only read after isLoggedIn has returned true.
        viewAlterTelPhone.setDesc(component.getUserCenter().isLoggedIn() ? component.getUserCenter().getLoginInfo().getUserInfo()
                .getUsername() : "");
    }

    @Override
    public void setupToolbar() {

    }

    @Override
    public void setupStatus() {

    }

    @Override
    public void setupParams() {
        toolBar.setTitle(R.string.setting_account_safe);
    }

    @OnClick({R.id.viewAlterTelPhone, R.id.viewAlterPassword, R.id.viewHelp, R.id.viewPayPassword})
    public void onClick(View view) {
        // All four bound rows are routed to this method, and only the two ids that have a case
        // start an activity.
        switch (view.getId()) {
            case R.id.viewAlterPassword:
                startActivity(new Intent(this, ForgetPwdAty.class));
                break;
            case R.id.viewPayPassword:
                startActivity(new Intent(this, SetPayPasswordAty.class));
                break;
            default:
        }
    }
}
