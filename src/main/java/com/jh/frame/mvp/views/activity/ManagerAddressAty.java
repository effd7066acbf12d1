/*
 * Shows the user's saved delivery addresses in a list and lets them add, edit or delete one.
 * loadData fetches the whole list from the server and replaces the adapter's contents. It shows an
 * empty view with an add action when the list is empty, or a retry view when the fetch fails with
 * nothing on screen. Add and edit open AddressInfoAty1 for a result, and deletion goes through a
 * confirmation dialog and then a server call. Many paths end in loadData again: a RESULT_OK
 * return, returning to the screen, and any AddressManagerEvent on the default EventBus, which this
 * screen itself posts after a delete.
 */
package com.jh.frame.mvp.views.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.jh.frame.R;
import com.jh.frame.base.BaseActivity;
import com.jh.frame.mvp.model.bean.AddressInfo;
import com.jh.frame.mvp.model.event.AddressManagerEvent;
import com.jh.frame.mvp.model.response.AddressListResponse;
import com.jh.frame.mvp.model.response.BaseResponse;
import com.jh.frame.mvp.views.adapter.AddressAdapter2;
import com.jh.frame.views.decoration.SpacingDividerDecoration;
import com.jh.net.NetRequest;
import com.jh.net.RequestParams;
import com.jh.net.ResultCallback;
import com.jh.utils.AppUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ManagerAddressAty extends BaseActivity {

  @BindView(R.id.recyclerView) protected RecyclerView recyclerView;
  @BindView(R.id.viewContainer) protected View viewContainer;

  private AddressAdapter2 addressAdapter;

  @Override public void setupViews() {
    setContentView(R.layout.aty_manager_address);
  }

  /**
   * Each call replaces the list as a whole rather than merging, so it can be called from any of
   * the triggers below.
   */
  @Override protected void loadData() {
    // Any previous empty view is removed before the loading indicator covers viewContainer.
    hideEmptyView();
    showLoading(viewContainer, "正在读取您的地址信息，请稍候〜");

    NetRequest.request("post", "https://www.market.example:9999/supermarketClientTest/address/queryAllAddrs.do",
        buildRequestParams(),
        new ResultCallback<AddressListResponse>() {
          @Override public void onSuccess(AddressListResponse result) {
            hideLoading();
            if (result.isSuccess()) {
              //没有任何地址
              addressAdapter.setAddresses(result.retObj);
              // The count is checked after setAddresses, so the server's list, not the old
              // contents, decides whether the empty view appears.
              if (addressAdapter.getItemCount() == 0) {
                showEmptyView(viewContainer, R.mipmap.loading, R.string.address_list_empty,
                    R.string.add, new View.OnClickListener() {
                      @Override public void onClick(View v) {
                        Intent intent = new Intent(ManagerAddressAty.this, AddressInfoAty1.class);
                        // Request code 2000 is shared by every launch of AddressInfoAty1;
                        // onActivityResult ignores the code and reloads on any RESULT_OK.
                        startActivityForResult(intent, 2000);
                      }
                    });
              }
            } else {
              // A response that reports failure is handled exactly like a network error, using the
              // server's message.
              onFailure(new RuntimeException(result.message));
            }
          }

          @Override public void onFailure(Throwable e) {
            hideLoading();
            // With no rows on screen the failure gets a full retry view. When earlier addresses
            // are still listed, they stay and only a toast appears.
            if (addressAdapter.getItemCount() == 0) {
              showEmptyView(viewContainer, R.mipmap.net_error, R.string.net_error, R.string.retry,
                  new View.OnClickListener() {
                    @Override public void onClick(View v) {
                      loadData();
                    }
                  });
            } else {
              showToast(e.getMessage());
            }
          }
        }, AddressListResponse.class);
  }

  @Override public void setupToolbar() {
    component.inject(this);
  }

  @Override public void setupListeners() {
    // loadData's callbacks dereference addressAdapter, so it has to exist before any load response
    // arrives.
    addressAdapter = new AddressAdapter2(this);
    recyclerView.setAdapter(addressAdapter);

    LinearLayoutManager layoutManager = new LinearLayoutManager(this);
    layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
    recyclerView.setLayoutManager(layoutManager);

    recyclerView.addItemDecoration(
        new SpacingDividerDecoration(this, 0, AppUtils.dp2px(this, 10), getResources().getColor(R.color.bg)));

    addressAdapter.setListener(new AddressAdapter2.AddressActionListener() {
      @Override public void onEdit(AddressInfo info) {
        Intent intent = new Intent(ManagerAddressAty.this, AddressInfoAty1.class);
        intent.putExtra(AddressInfo.class.getSimpleName(), (Parcelable) info);
        startActivityForResult(intent, 2000);
      }

      @Override public void onDelete(final AddressInfo info) {
        // Deletion proceeds only from the confirm button of this warning dialog.
        new SweetAlertDialog(ManagerAddressAty.this, SweetAlertDialog.WARNING_TYPE) //
            .setTitleText("删除") //
            .setContentText("确定删除该地址？删除后将不能恢复哦〜") //
            .setCancelText("取消") //
            .setConfirmText("删除") //
            .showCancelButton(true) //
            .setCancelClickListener(null) //
            .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
              @Override public void onClick(SweetAlertDialog sweetAlertDialog) {
                // The dialog is closed before deleteAddress shows its own loading indicator.
                sweetAlertDialog.dismissWithAnimation();
                deleteAddress(info);
              }
            }) //
            .show();
      }
    });
  }

  @Override public void setupStatus() {

  }

  @Override public void setupParams() {
    toolBar.setTitle("管理收货地址");
  }

  @OnClick(R.id.btnNewAddress) public void onNewAddress(View view) {
    switch (view.getId()) {
      case R.id.btnNewAddress:
        Intent intent = new Intent(this, AddressInfoAty1.class);
        startActivityForResult(intent, 2000);
        break;
    }
  }

  @Override protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    EventBus.getDefault().register(this);
  }

  @Override protected void onDestroy() {
    super.onDestroy();
    EventBus.getDefault().unregister(this);
  }

  @Subscribe(threadMode = ThreadMode.MAIN) public void onAddressChanged(AddressManagerEvent event) {
    loadData();
  }

  /**
   * onRestart also runs after coming back from AddressInfoAty1, so a RESULT_OK return can trigger
   * two reloads.
   */
  @Override protected void onRestart() {
    super.onRestart();

    // 返回列表页面时刷新一次
    loadData();
  }

  @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Only the result code matters: a cancelled edit triggers nothing here, and the request code
    // is not checked.
    switch (resultCode) {
      case RESULT_OK:
        loadData();
        break;
    }
  }

  private void deleteAddress(final AddressInfo address) {
    // A null address does nothing. The loading indicator is given no container. Success posts
    // AddressManagerEvent instead of reloading directly, and onAddressChanged, registered in
    // onCreate, receives it and calls loadData.
    if (address != null) {
      showLoading(null, "正在删除地址信息，请稍候〜");
      RequestParams params = buildRequestParams();
      params.put("addrId", String.valueOf(address.getAddressId()));
      NetRequest.request("post", "https://www.market.example:9999/supermarketClientTest/address/delAddr.do",
          params, new ResultCallback<BaseResponse>() {
        @Override public void onSuccess(BaseResponse result) {
          hideLoading();
          if (result.isSuccess()) {
            EventBus.getDefault().post(new AddressManagerEvent());
          } else {
            onFailure(new RuntimeException(result.message));
          }
        }

        @Override public void onFailure(Throwable e) {
          hideLoading();
          showToast(e.getMessage());
        }
      }, BaseResponse.class);
    }
  }
}
