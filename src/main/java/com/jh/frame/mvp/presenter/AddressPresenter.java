/*
 * Checks the address form fields, then posts them to the save endpoint for a new address or to the
 * update endpoint for an existing one. Success is broadcast on the default EventBus as an
 * AddressManagerEvent. Any failure, including a reply with success false, is shown as a toast on
 * the attached view, so attachView must run before saveAddress.
 */
package com.jh.frame.mvp.presenter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.amap.api.maps2d.model.LatLng;
import com.jh.frame.base.BaseActivity;
import com.jh.frame.base.BaseView;
import com.jh.frame.common.LoginManager;
import com.jh.frame.di.scope.ContextLife;
import com.jh.frame.mvp.model.bean.AddressInfo;
import com.jh.frame.mvp.model.event.AddressManagerEvent;
import com.jh.frame.mvp.model.response.BaseResponse;
import com.jh.net.NetRequest;
import com.jh.net.RequestParams;
import com.jh.net.ResultCallback;

import org.greenrobot.eventbus.EventBus;

/**
 * 新增或修改收货地址
 */
public class AddressPresenter {

    private final Context context;
    private BaseView view;

    public AddressPresenter(@ContextLife("Activity") Context context, LoginManager loginManager) {
        this.context = context;
    }

    public void attachView(@NonNull BaseView view) {
        this.view = view;
    }

    /**
     * @param oldAddress 为null时新增, 否则修改该地址
     */
    public void saveAddress(String contactName, String telphone, String address, LatLng point,
                            String ranges, boolean isDefault, AddressInfo oldAddress) {
        // The checks run in form order and stop at the first empty field; TextUtils.isEmpty treats
        // null the same as an empty string.
        if (TextUtils.isEmpty(contactName)) {
            view.showToast("联系人不能为空哦〜");
            return;
        }
        if (TextUtils.isEmpty(telphone)) {
            view.showToast("联系方式不能为空哦〜");
            return;
        }
        if (TextUtils.isEmpty(address)) {
            view.showToast("详细信息不能为空哦〜");
            return;
        }
        RequestParams params;
        // Starts from the activity's own request params when the context is a BaseActivity; any
        // other context gets empty params.
        if (context instanceof BaseActivity) {
            params = ((BaseActivity) context).buildRequestParams();
        } else {
            params = new RequestParams();
        }
        String url = "https://www.shop.example:9999/supermarketClientTest/address/saveAddr.do";
        // A non-null oldAddress switches to the update URL and adds its addressId, so the server
        // edits that address instead of making a new one.
        if (oldAddress != null) {
            url = "https://www.shop.example:9999/supermarketClientTest/address/updateAddr.do";
            params.put("addressId", String.valueOf(oldAddress.getAddressId()));
        }
        params.put("contactName", contactName);
        params.put("telphone", telphone);
        params.put("addDetail", address);
        params.put("ranges", ranges);
        params.put("isDefault", String.valueOf(isDefault ? 0 : 1));
        // Without a point, no coordinates are sent at all.
        if (point != null) {
            params.put("longitude", String.valueOf(point.longitude));
            params.put("latitude", String.valueOf(point.latitude));
        }
        NetRequest.request("post", url, params, new ResultCallback<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse response) {
                if (response.isSuccess()) {
                    EventBus.getDefault().post(new AddressManagerEvent());
                } else {
                    // Sends a server-side refusal through onFailure, so its message shows on the
                    // same toast path as a network error.
                    onFailure(new RuntimeException(response.message));
                }
            }

            @Override
            public void onFailure(Throwable e) {
                view.showToast(e.getMessage());
            }
        }, BaseResponse.class);
    }
}
