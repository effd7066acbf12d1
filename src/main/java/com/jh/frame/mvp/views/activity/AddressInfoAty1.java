/*
 * Address form variant that takes its location from a map screen instead of area and street
 * dialogs. Tapping tvArea starts LocateInMapAty with source 1, and handleAddrss accepts only
 * AddressUpdateEvent with that source, storing its point and address text. Saving passes the form
 * values, the picked point and the original addressInfo to AddressPresenter.saveAddress. The
 * activity finishes when an AddressManagerEvent arrives; it registers on the default EventBus
 * after super.onCreate and unregisters in onDestroy.
 */
package com.jh.frame.mvp.views.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.BindView;
import butterknife.OnClick;

import com.jh.frame.R;
import com.jh.frame.base.BaseActivity;
import com.jh.frame.mvp.model.bean.AddressInfo;
import com.jh.frame.mvp.model.event.AddressManagerEvent;
import com.jh.frame.mvp.model.event.AddressUpdateEvent;
import com.jh.frame.mvp.presenter.AddressPresenter;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AddressInfoAty1 extends BaseActivity {

  @BindView(R.id.etUser) protected EditText etUser;
  @BindView(R.id.etTelPhone) protected EditText etTelPhone;
  @BindView(R.id.tvArea) protected TextView tvArea;
  @BindView(R.id.ivDefault) protected ToggleButton ivDefault;
  private AddressInfo addressInfo;
  /**
   * currentPoint stays null until a map pick arrives through handleAddrss; address starts from the
   * edited address, if any.
   */
  private com.amap.api.maps2d.model.LatLng currentPoint;
  private String address;
  @Inject public AddressPresenter presenter;


  @Override public void setupViews() {
    setContentView(R.layout.aty_address_info1);
  }

  @Override public void setupListeners() {
    if (addressInfo != null) {
      etUser.setText(addressInfo.getContactName());
      etTelPhone.setText(addressInfo.getTelphone());
      tvArea.setText(addressInfo.getAddDetail());
      // Seeding address lets an edit be saved without a new map pick; currentPoint then stays
      // null.
      address = addressInfo.getAddDetail();
      ivDefault.setChecked(addressInfo.isDefaultAddress());
    }else {
      tvArea.setText("");
    }
  }

  @Override protected void loadData() {
  }

  @Override public void setupToolbar() {
    component.inject(this);
  }

  @Override public void setupStatus() {
    // presenter must already have been injected by component.inject in setupToolbar when this
    // runs.
    presenter.attachView(this);
  }

  @Override public void setupParams() {
    toolBar.setTitle("添加新地址");
    toolBar.setRightText("保存", new View.OnClickListener() {
      @Override public void onClick(View v) {
        // No checks happen here: the raw strings, a possibly null address and currentPoint, and
        // addressInfo (null for a new address) go straight to the presenter.
        presenter.saveAddress(etUser.getText().toString(), etTelPhone.getText().toString(),
            address, currentPoint, "0", ivDefault.isChecked(), addressInfo);
      }
    });
  }

  @Subscribe(threadMode = ThreadMode.MAIN) public void handleAddrss(AddressUpdateEvent event) {
    // Events from other sources are ignored, so a pick made for another screen doesn't overwrite
    // this form.
    if (event.source == 1) {
      currentPoint = event.currentPoint;
      address = event.address;
      tvArea.setText(address);
    }
  }

  @Subscribe(threadMode = ThreadMode.MAIN) public void managerAddress(AddressManagerEvent event) {
    finish();
  }

  @OnClick(R.id.tvArea) public void onClick(View view) {
    switch (view.getId()) {
      case R.id.tvArea:
        Intent intent = new Intent(this, LocateInMapAty.class);
        // The extra value 1 is the source that handleAddrss filters on.
        intent.putExtra(LocateInMapAty.class.getSimpleName(), 1);
        startActivity(intent);
        break;
    }
  }

  @Override protected void onCreate(@Nullable Bundle savedInstanceState) {
    Intent intent = getIntent();
    if (intent.hasExtra(AddressInfo.class.getSimpleName())) {
      addressInfo = intent.getParcelableExtra(AddressInfo.class.getSimpleName());
    }
    super.onCreate(savedInstanceState);
    EventBus.getDefault().register(this);
  }

  @Override protected void onDestroy() {
    super.onDestroy();
    EventBus.getDefault().unregister(this);
  }
}
