/*
 * Carries one delivery address (contact, phone, area, street, detail, ids and two int flags) and
 * supports both Android Parcel transfer and Java serialization. isDefaultAddress turns the raw
 * isDefault code into a boolean, and the other methods are plain accessors. writeToParcel and the
 * Parcel constructor must keep the same field order.
 */
package com.jh.frame.mvp.model.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * 地址信息类
 */

public class AddressInfo implements Parcelable,Serializable {
    /**
     * range is kept as the raw int from the data source; no method here interprets it.
     */
    private int range;        // 是否超出配送范围
    private int isDefault;        //  是否是默认收货地址 0是
    private String contactName;        // 收货人
    private int userId;        // 用户id
    private String area;        // 区域地址
    private String street;        //  街道 地址
    private String addDetail;        // 地址详情
    private int addressId;        // 地址id
    private String telphone;        // 手机号

    /**
     * 是否是默认地址
     *
     * @return true：是默认地址, false：不是默认地址
     */
    public boolean isDefaultAddress() {
        // Only 0 counts as default: isDefault 0 returns true, while 1 or any other value returns
        // false.
        return isDefault == 0;
    }

    public String getAddDetail() {
        return addDetail;
    }

    public int getAddressId() {
        return addressId;
    }

    public String getArea() {
        return area;
    }

    public String getContactName() {
        return contactName;
    }

    public int getIsDefault() {
        return isDefault;
    }

    public int getRange() {
        return range;
    }

    public String getStreet() {
        return street;
    }

    public String getTelphone() {
        return telphone;
    }

    public int getUserId() {
        return userId;
    }

    public void setAddDetail(String addDetail) {
        this.addDetail = addDetail;
    }

    public void setAddressId(int addressId) {
        this.addressId = addressId;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public void setContactName(String contactName) {
        this.contactName = contactName;
    }

    public void setIsDefault(int isDefault) {
        this.isDefault = isDefault;
    }

    public void setRange(int range) {
        this.range = range;
    }

    public void setStreet(String street) {
        this.street = street;
    }

    public void setTelphone(String telphone) {
        this.telphone = telphone;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order is range, isDefault, contactName, userId, area, street, addDetail,
        // addressId, telphone. The constructor below reads the same sequence, and a mismatch would
        // shift every later value.
        dest.writeInt(this.range);
        dest.writeInt(this.isDefault);
        dest.writeString(this.contactName);
        dest.writeInt(this.userId);
        dest.writeString(this.area);
        dest.writeString(this.street);
        dest.writeString(this.addDetail);
        dest.writeInt(this.addressId);
        dest.writeString(this.telphone);
    }

    /**
     * Reads the values back in writeToParcel's order; it is protected so callers rebuild through
     * CREATOR.
     */
    protected AddressInfo(Parcel in) {
        this.range = in.readInt();
        this.isDefault = in.readInt();
        this.contactName = in.readString();
        this.userId = in.readInt();
        this.area = in.readString();
        this.street = in.readString();
        this.addDetail = in.readString();
        this.addressId = in.readInt();
        this.telphone = in.readString();
    }

    /**
     * Static creator that Android requires for Parcelable types; it delegates to the Parcel
     * constructor.
     */
    public static final Parcelable.Creator<AddressInfo> CREATOR = new Parcelable.Creator<AddressInfo>() {
        @Override
        public AddressInfo createFromParcel(Parcel source) {
            return new AddressInfo(source);
        }

        @Override
        public AddressInfo[] newArray(int size) {
            return new AddressInfo[size];
        }
    };
}
