/*
 * Lists the user's saved addresses from the server and returns the chosen one to the caller. A tap
 * puts the address in the result Intent under AddressInfo's simple class name and finishes with
 * RESULT_OK; callers must read it with the same key. The toolbar's right button opens
 * ManagerAddressAty. From onCreate to onDestroy the activity is registered on EventBus, so every
 * AddressManagerEvent reloads the list on the main thread.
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

import com.jh.frame.R;
import com.jh.frame.base.BaseActivity;
import com.jh.frame.mvp.model.bean.AddressInfo;
import com.jh.frame.mvp.model.event.AddressManagerEvent;
import com.jh.frame.mvp.model.response.AddressListResponse;
import com.jh.frame.mvp.views.adapter.AddressAdapter;
import com.jh.frame.views.decoration.SpacingDividerDecoration;
import com.jh.net.NetRequest;
import com.jh.net.ResultCallback;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 *地址选择Activity
 */
public class SelectAddressAty extends BaseActivity {
    @BindView(R.id.recyclerView)
    protected RecyclerView recyclerView;
    @BindView(R.id.viewContainer)
    protected View viewContainer;

    private AddressAdapter addressAdapter;

    @Override
    public void setupViews() {
        setContentView(R.layout.aty_select_address);
    }

    @Override
    public void setupListeners() {
        addressAdapter = new AddressAdapter(this);
        recyclerView.setAdapter(addressAdapter);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.addItemDecoration(new SpacingDividerDecoration(this, 0));
        recyclerView.setLayoutManager(manager);
        addressAdapter.setOnAddressSelectListener(new AddressAdapter.OnAddressSelectListener() {
            @Override
            public void onAddressSelected(AddressInfo address) {
                // Only carries the result back through setResult; the named class is not started
                // from here.
                Intent intent = new Intent(SelectAddressAty.this, OrderInfoActivity.class);
                // The cast requires the AddressInfo instance to be Parcelable; the key is the
                // class's simple name.
                intent.putExtra(AddressInfo.class.getSimpleName(), (Parcelable) address);
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }

    @Override
    protected void loadData() {
        // The overlay over viewContainer is removed on both the success and failure paths, so a
        // reload always clears it.
        showLoading(viewContainer, "正在读取您的地址信息，请稍候〜");
        NetRequest.request("post", "https://www.shop.example:9999/supermarketClientTest/address/queryAllAddrs.do", buildRequestParams(), new ResultCallback<AddressListResponse>() {
            @Override
            public void onFailure(Throwable t) {
                hideLoading();
                // For a response flagged as failed, this shows the server's message passed in by
                // onSuccess.
                showToast(t.getMessage());
            }

            @Override
            public void onSuccess(AddressListResponse result) {
                hideLoading();
                if (result.isSuccess()) {
                    // The list is replaced whole on each load, so a reload triggered by an event
                    // fully refreshes what is shown.
                    addressAdapter.setAddresses(result.retObj);
                } else {
                    onFailure(new RuntimeException(result.message));
                }
            }
        }, AddressListResponse.class);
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
        toolBar.setTitle("选择收货地址");
        // Opens address management on top of this screen; changes made there come back as
        // AddressManagerEvent and trigger a reload.
        toolBar.setRightText("管理", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(SelectAddressAty.this, ManagerAddressAty.class);
                startActivity(intent);
            }
        });
    }

    /**
     * Every event runs the full load again, including the loading overlay, whatever the event
     * carries.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAddressChanged(final AddressManagerEvent event) {
        loadData();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // EventBus requires the subscriber to have at least one @Subscribe method, which
        // onAddressChanged provides; this registration is paired with unregister in onDestroy.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
