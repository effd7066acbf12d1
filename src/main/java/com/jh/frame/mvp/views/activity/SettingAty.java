/*
 * Shows the size of the local cache directory and lets the user clear it. The same screen opens
 * the account screen and switches between logging out and logging in. The cache size is read only
 * once storage permission is available, either right away or after the result for request code 100
 * arrives. The exit button's label follows the login state: loadData sets it, and it runs again
 * for every LoginStateEvent received while the activity is registered with EventBus.
 */
package com.jh.frame.mvp.views.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.OnClick;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.jh.frame.AppConstants;
import com.jh.frame.R;
import com.jh.frame.base.BaseActivity;
import com.jh.frame.mvp.model.event.LoginStateEvent;
import com.jh.frame.mvp.model.response.BaseResponse;
import com.jh.frame.views.CustomTableCell;
import com.jh.net.NetRequest;
import com.jh.net.ResultCallback;
import com.jh.utils.FileUtils;

import java.io.File;
import java.text.DecimalFormat;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SettingAty extends BaseActivity {

    @BindView(R.id.viewClearCache)
    protected CustomTableCell viewClearCache;
    @BindView(R.id.btnExist)
    protected Button btnExist;

    /**
     * The unit is picked from the byte total. 1,572,864 bytes is over 1024*1024 and shows "1.5M";
     * 2048 bytes shows "2K"; exactly 1024 bytes is not over 1024, so it shows "1024B". The "#.##"
     * pattern keeps at most two decimals and drops trailing zeros.
     */
    private void showCacheSize() {
        try {
            DecimalFormat df = new DecimalFormat("#.##");
            long cacheSize = FileUtils.totalSize(new File(AppConstants.MARKET_DIR));
            if (cacheSize > 1024 * 1024) {
                float len = cacheSize / 1024.f / 1024.f;
                viewClearCache.setDesc(df.format(len) + "M");

            } else if (cacheSize > 1024) {
                float len = cacheSize / 1024.f;
                viewClearCache.setDesc(df.format(len) + "K");
            } else {
                viewClearCache.setDesc(cacheSize + "B");
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }


    }

    /**
     * This method does not touch the button label; the label is refreshed only in loadData.
     */
    private void logout() {
        showLoading(null, "正在注销登录，请稍候〜");
        NetRequest.request("post", "https://www.market.example:9999/supermarketClientTest/login/logout.do", buildRequestParams(), new ResultCallback<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse data) {

                hideLoading();
                if (data.isSuccess()) {
                    component.getUserCenter().logout();
                } else {
                    // Failed replies go through onFailure so the server's message appears as a
                    // toast.
                    onFailure(new RuntimeException(data.message));
                }
            }

            @Override
            public void onFailure(Throwable ex) {

                hideLoading();
                showToast(ex.getMessage());
            }
        }, BaseResponse.class);
    }

    @Override
    public void setupViews() {

        setContentView(R.layout.aty_setting);
    }

    @Override
    public void setupListeners() {

        // Below API 23, storage permissions are granted at install time, so the size can be read
        // at once.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

            if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED || checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                String[] permissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
                // Request code 100 links this request to the branch in onRequestPermissionsResult
                // that reads the cache size after the user answers.
                requestPermissions(permissions, 100);
            } else {
                showCacheSize();
            }
        } else {
            showCacheSize();
        }
    }

    @Override
    protected void loadData() {
        // This runs at startup and on every LoginStateEvent, so the label follows the login state.
        if (component.getUserCenter().isLoggedIn()) {
            btnExist.setText("退出当前帐号");
        } else {
            btnExist.setText("登录");
        }
    }

    @Override
    public void setupToolbar() {

    }

    @Override
    public void setupStatus() {

    }

    @Override
    public void setupParams() {

        toolBar.setTitle(R.string._setting);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handLoginStatusChanged(LoginStateEvent event) {
        loadData();
    }

    @OnClick({R.id.viewClearCache, R.id.btnExist, R.id.viewCheckUpdate})
    public void onClick(View view) {

        switch (view.getId()) {
            //账户与安全
            case R.id.viewCheckUpdate: {
                // The account screen opens only when logged in; otherwise a toast is shown.
                if (component.getUserCenter().isLoggedIn()) {

                    Intent intent = new Intent(this, AccountAndSafeAty.class);
                    startActivity(intent);
                } else {
                    showToast("请先登录〜");
                }

            }
            break;
            //清除缓存
            case R.id.viewClearCache: {
                // Nothing is deleted until the user confirms. Afterwards the size is recomputed so
                // the cell shows the emptied directory.
                new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE).setTitleText("清除").setContentText("确定清除本地缓存数据？").setCancelText("取消").setConfirmText("清除").showCancelButton(true).setCancelClickListener(null).setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {

                        sweetAlertDialog.dismissWithAnimation();
                        FileUtils.deleteRecursively(new File(AppConstants.MARKET_DIR));
                        showCacheSize();
                    }
                }).show();
            }
            break;
            //确认退出
            case R.id.btnExist: {

                // When logged in, this button confirms and then sends the logout request. When
                // logged out, the same button opens the login screen.
                if (component.getUserCenter().isLoggedIn()) {
                    new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE).setTitleText("注销").setContentText("确定注销登录？").setCancelText("取消").setConfirmText("确定").showCancelButton(true).setCancelClickListener(null).setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sweetAlertDialog) {

                            sweetAlertDialog.dismissWithAnimation();
                            logout();
                        }
                    }).show();
                } else {
                    Intent intent = new Intent(this, LoginAty.class);
                    startActivity(intent);
                }
            }
            break;
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // Registering here pairs with unregistering in onDestroy, so login events reach loadData
        // only while the activity exists.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {

        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * checkSelfPermission on Activity exists only from API 23. The request this answers is also
     * only made on that level.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {

        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 100: {

                // The current permission state is read instead of grantResults. A denial of either
                // permission shows a toast and leaves the size unread.
                if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_DENIED || checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_DENIED) {
                    showToast("SD卡读取失败");
                } else {
                    showCacheSize();
                }
            }
            break;
        }
    }
}
