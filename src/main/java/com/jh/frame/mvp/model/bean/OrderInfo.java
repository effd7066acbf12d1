/*
 * Holds one order: timestamps, several float price components, state codes, the coupon and address
 * ids, the nested AddressInfo and the list of ProductRelativeInfo items. It is Parcelable only, so
 * it moves between Android components by parceling and is not Java-serializable. The constructor
 * and writeToParcel form one protocol: sixteen values are read in the same order they are written.
 * The nested types must themselves be Parcelable with their own CREATOR for this to work.
 */
package com.jh.frame.mvp.model.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class OrderInfo implements Parcelable {

    private String createTime;
    private float payPrice;
    private int state;
    private float couponPrice;
    private float couponTransPrice;
    private float origPrice;
    private int couponId;
    private float transportPrice;
    private int addressId;
    private AddressInfo address;
    private String payState;
    private String deliveryTime;
    private int userId;
    private String payType;
    private String orderId;
    private ArrayList<ProductRelativeInfo> orderProds;
    /**
     * Rebuilds an order from a Parcel; each read must match the type and position of the
     * corresponding write, so a float read where an int was written would corrupt every later
     * field.
     */
    protected OrderInfo(Parcel in) {
        createTime = in.readString();
        payPrice = in.readFloat();
        state = in.readInt();
        couponPrice = in.readFloat();
        couponTransPrice = in.readFloat();
        origPrice = in.readFloat();
        couponId = in.readInt();
        transportPrice = in.readFloat();
        addressId = in.readInt();
        // The class loader of AddressInfo lets readParcelable find that class and its CREATOR; a
        // null address written by writeParcelable comes back as null.
        address = in.readParcelable(AddressInfo.class.getClassLoader());
        payState = in.readString();
        deliveryTime = in.readString();
        userId = in.readInt();
        payType = in.readString();
        orderId = in.readString();
        // Builds a fresh ArrayList using ProductRelativeInfo.CREATOR for each element; a null list
        // written by writeTypedList is read back as null rather than an empty list.
        orderProds = in.createTypedArrayList(ProductRelativeInfo.CREATOR);
    }

    public static final Creator<OrderInfo> CREATOR = new Creator<OrderInfo>() {
        @Override
        public OrderInfo createFromParcel(Parcel in) {
            return new OrderInfo(in);
        }

        @Override
        public OrderInfo[] newArray(int size) {
            return new OrderInfo[size];
        }
    };

    public AddressInfo getAddress() {
        return address;
    }

    public int getAddressId() {
        return addressId;
    }

    public int getCouponId() {
        return couponId;
    }

    public float getCouponPrice() {
        return couponPrice;
    }

    public float getCouponTransPrice() {
        return couponTransPrice;
    }

    public String getCreateTime() {
        return createTime;
    }



    public String getDeliveryTime() {
        return deliveryTime;
    }

    public String getOrderId() {
        return orderId;
    }

    /**
     * Returns the list itself, so changes a caller makes to it change this order.
     */
    public ArrayList<ProductRelativeInfo> getOrderProds() {
        return orderProds;
    }

    public float getOrigPrice() {
        return origPrice;
    }

    public float getPayPrice() {
        return payPrice;
    }

    public String getPayState() {
        return payState;
    }

    public String getPayType() {
        return payType;
    }

    public int getState() {
        return state;
    }

    public float getTransportPrice() {
        return transportPrice;
    }

    public int getUserId() {
        return userId;
    }

    public void setAddress(AddressInfo address) {
        this.address = address;
    }

    public void setAddressId(int addressId) {
        this.addressId = addressId;
    }

    public void setCouponId(int couponId) {
        this.couponId = couponId;
    }

    public void setCouponPrice(float couponPrice) {
        this.couponPrice = couponPrice;
    }

    public void setCouponTransPrice(float couponTransPrice) {
        this.couponTransPrice = couponTransPrice;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }



    public void setDeliveryTime(String deliveryTime) {
        this.deliveryTime = deliveryTime;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setOrderProds(ArrayList<ProductRelativeInfo> orderProds) {
        this.orderProds = orderProds;
    }

    public void setOrigPrice(float origPrice) {
        this.origPrice = origPrice;
    }

    public void setPayPrice(float payPrice) {
        this.payPrice = payPrice;
    }

    public void setPayState(String payState) {
        this.payState = payState;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setTransportPrice(float transportPrice) {
        this.transportPrice = transportPrice;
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
        dest.writeString(createTime);
        dest.writeFloat(payPrice);
        dest.writeInt(state);
        dest.writeFloat(couponPrice);
        dest.writeFloat(couponTransPrice);
        dest.writeFloat(origPrice);
        dest.writeInt(couponId);
        dest.writeFloat(transportPrice);
        dest.writeInt(addressId);
        // flags are passed on so the nested address is written with the same flags as this order.
        dest.writeParcelable(address, flags);
        dest.writeString(payState);
        dest.writeString(deliveryTime);
        dest.writeInt(userId);
        dest.writeString(payType);
        dest.writeString(orderId);
        // Writes the list size and then each item through its own writeToParcel; it must stay in
        // the same position as createTypedArrayList in the constructor.
        dest.writeTypedList(orderProds);
    }
}
