/*
 * Lets the user enter an address (contact, phone, area, street and detail) and saves it to the
 * server as either a new address or an update. onCreate reads an optional AddressInfo extra before
 * super.onCreate; when it is present, setupListeners fills the form from it and saving goes to the
 * update endpoint with its id. Area and street are picked through AreaSelectDialog and
 * StreetSelectDialog, whose callbacks set selectedPoi and recompute distance from
 * AppConstants.DEFAULT_LOCATION. After a successful save it posts AddressManagerEvent on the
 * default EventBus, which AddressInfoAty1 answers by finishing, and then it finishes itself.
 */
package com.jh.frame.mvp.views.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.BindView;
import butterknife.OnClick;

import com.jh.frame.AppConstants;
import com.jh.frame.R;
import com.jh.frame.base.BaseActivity;
import com.jh.frame.mvp.model.bean.AddressInfo;
import com.jh.frame.mvp.model.event.AddressManagerEvent;
import com.jh.frame.mvp.model.response.BaseResponse;
import com.jh.frame.mvp.views.dialog.AreaSelectDialog;
import com.jh.frame.mvp.views.dialog.StreetSelectDialog;
import com.jh.net.NetRequest;
import com.jh.net.RequestParams;
import com.jh.net.ResultCallback;

import org.greenrobot.eventbus.EventBus;

public class AddressInfoAty extends BaseActivity {

  @BindView(R.id.etUser) protected EditText etUser;
  @BindView(R.id.etTelPhone) protected EditText etTelPhone;
  @BindView(R.id.tvArea) protected TextView tvArea;
  @BindView(R.id.tvStreet) protected TextView tvStreet;
  @BindView(R.id.etDetail) protected EditText etDetail;
  @BindView(R.id.ivDefault) protected ToggleButton ivDefault;
  private AddressInfo addressInfo;
  /**
   * Most specific place picked so far: province, city and district overwrite it in turn, and a
   * street pick overwrites that. It is never cleared, so an area pick that returns all nulls keeps
   * the previous value.
   */
  private com.amap.api.services.district.DistrictItem selectedPoi = null;
  /**
   * Straight-line distance in meters from DEFAULT_LOCATION to selectedPoi's center, sent as
   * "ranges". It stays 0 until a dialog sets it, so re-saving an edited address without a new pick
   * sends "0.0".
   */
  private float distance = 0;

  // Stores the distance between the default location and the given point.
  private void storeDistanceTo(com.amap.api.services.core.LatLonPoint location) {
    com.amap.api.maps2d.model.LatLng tagLatLng =
            new com.amap.api.maps2d.model.LatLng(location.getLatitude(), location.getLongitude());
    distance = com.amap.api.maps2d.AMapUtils.calculateLineDistance(AppConstants.DEFAULT_LOCATION, tagLatLng);
  }


  @Override public void setupViews() {
    setContentView(R.layout.aty_address_info);
  }

  @Override public void setupListeners() {
    // Only an edited address prefills the form; a new one starts empty.
    if (addressInfo != null) {
      etUser.setText(addressInfo.getContactName());
      etTelPhone.setText(addressInfo.getTelphone());
      tvArea.setText(addressInfo.getArea());
      tvStreet.setText(addressInfo.getStreet());
      etDetail.setText(addressInfo.getAddDetail());
      ivDefault.setChecked(addressInfo.isDefaultAddress());
    }
  }

  @Override protected void loadData() {

  }

  @Override public void setupToolbar() {
    component.inject(this);
  }

  @Override public void setupStatus() {

  }

  @Override public void setupParams() {
    toolBar.setTitle("添加新地址");
    toolBar.setRightText("保存", new View.OnClickListener() {
      @Override public void onClick(View v) {
        // Fields are checked in form order, and the first empty one shows its toast and aborts;
        // for example, with both contact and phone empty, only the contact message appears.
        String contactName = etUser.getText().toString();
        if (TextUtils.isEmpty(contactName)) {
          showToast("联系人不能为空哦〜");
          return;
        }
        String telphone = etTelPhone.getText().toString();
        if (TextUtils.isEmpty(telphone)) {
          showToast("联系方式不能为空哦〜");
          return;
        }
        String area = tvArea.getText().toString();
        if (TextUtils.isEmpty(area)) {
          showToast("所在区域不能为空哦〜");
          return;
        }
        String street = tvStreet.getText().toString();
        if (TextUtils.isEmpty(street)) {
          showToast("街道不能为空哦〜");
          return;
        }
        String addDetail = etDetail.getText().toString();
        if (TextUtils.isEmpty(addDetail)) {
          showToast("详细信息不能为空哦〜");
          return;
        }
        RequestParams params = buildRequestParams();
        // The default endpoint creates an address; an existing addressInfo switches to the update
        // endpoint and adds its addressId.
        String method = "https://www.shop.example:9999/supermarketClientTest/address/saveAddr.do";
        if (addressInfo != null) {
          method = "https://www.shop.example:9999/supermarketClientTest/address/updateAddr.do";
          params.put("addressId", String.valueOf(addressInfo.getAddressId()));
        }
        params.put("contactName", contactName);
        params.put("telphone", telphone);
        params.put("addDetail", addDetail);
        params.put("area", area);
        params.put("street", street);
        params.put("ranges", String.valueOf(distance));
        // The flag is sent inverted: a checked toggle sends "0" and an unchecked one sends "1".
        params.put("isDefault", String.valueOf(ivDefault.isChecked() ? 0 : 1));
        NetRequest.request("post", method, params, new ResultCallback<BaseResponse>() {
          @Override public void onSuccess(BaseResponse response) {
            // A response whose isSuccess() is false goes to onFailure with the server message, so
            // both failure paths show the same toast.
            if (response.isSuccess()) {
              // The event is posted before finish so listening screens react; AddressInfoAty1
              // finishes itself on this event.
              EventBus.getDefault().post(new AddressManagerEvent());
              finish();
            } else {
              onFailure(new RuntimeException(response.message));
            }
          }

          @Override public void onFailure(Throwable t) {
            showToast(t.getMessage());
          }
        }, BaseResponse.class);
      }
    });
  }

  @OnClick({R.id.tvArea, R.id.tvStreet}) public void onClick(View view) {
    switch (view.getId()) {
      case R.id.tvArea:
        // The current area text is split on single spaces to preselect the dialog, e.g. "A B C"
        // gives province A, city B and district C; with fewer parts the remaining levels stay
        // empty.
        String province = "";
        String city = "";
        String district = "";
        String area = tvArea.getText().toString();
        if (!TextUtils.isEmpty(area)) {
          String[] areas = area.split(" ");
          if (areas != null) {
            if (areas.length >= 1) {
              province = areas[0];
            }
            if (areas.length >= 2) {
              city = areas[1];
            }
            if (areas.length >= 3) {
              district = areas[2];
            }
          }
        }
        new AreaSelectDialog(this, new AreaSelectDialog.AreaSelectListener() {
          @Override public void onAreaSelected(@Nullable com.amap.api.services.district.DistrictItem province,
                                               @Nullable com.amap.api.services.district.DistrictItem city,
                                               @Nullable com.amap.api.services.district.DistrictItem district) {
            // Names are joined with single spaces, the form the split above expects, so reopening
            // the dialog restores this selection.
            StringBuilder builder = new StringBuilder();
            if (province != null) {
              builder.append(province.getName());
              selectedPoi = province;
            }
            if (city != null) {
              builder.append(" ").append(city.getName());
              selectedPoi = city;
            }
            if (district != null) {
              builder.append(" ").append(district.getName());
              selectedPoi = district;
            }
            // Distance follows the deepest non-null level picked.
            if (selectedPoi != null) {
              storeDistanceTo(selectedPoi.getCenter());
            }

            tvArea.setText(builder.toString());
            // The old street belonged to the previous area, so it is cleared.
            tvStreet.setText("");
          }
        }).showSelected(province, city, district);

        break;
      case R.id.tvStreet:
        // The street dialog is scoped by the last word of the area, e.g. "A B C" gives C and a
        // lone "A" gives A.
        String streetArea = "";
        area = tvArea.getText().toString();
        if (!TextUtils.isEmpty(area)) {
          String[] areas = area.split(" ");
          if (areas != null && areas.length > 0) {
            streetArea = areas[areas.length - 1];
          }
        }
        // With no area there is nothing to scope streets to, so it stops here.
        if (TextUtils.isEmpty(streetArea)) {
          showToast("请先添写所在区域信息〜");

          return;
        }
        new StreetSelectDialog(this, new StreetSelectDialog.StreetSelectListener() {
          @Override public void onStreetSelected(@Nullable com.amap.api.services.district.DistrictItem street) {
            // A null street from the dialog changes nothing.
            if (street != null) {
              selectedPoi = street;
              storeDistanceTo(selectedPoi.getCenter());
              tvStreet.setText(street.getName());
            }
          }
        }).showSelected(streetArea, tvStreet.getText().toString());

        break;
    }
  }

  @Override protected void onCreate(@Nullable Bundle savedInstanceState) {
    Intent intent = getIntent();
    // The extra is read before super.onCreate, so addressInfo is already set for any code reached
    // from super.onCreate.
    if (intent.hasExtra(AddressInfo.class.getSimpleName())) {
      addressInfo = intent.getParcelableExtra(AddressInfo.class.getSimpleName());
    }
    super.onCreate(savedInstanceState);
  }
}
