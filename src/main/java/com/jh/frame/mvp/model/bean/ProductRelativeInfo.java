/*
 * Carries one order line, made of price, quantity, order and product ids and a nested GoodsInfo,
 * and parcels it for passing between Android components. writeToParcel and the Parcel constructor
 * handle the six fields in one shared order, with the nested product written as its own
 * Parcelable.
 */
package com.jh.frame.mvp.model.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 订单商品
 */
public class ProductRelativeInfo implements Parcelable {

    private float price;//商品价格
    private int opId;//订单商品ID
    private int prodId;
    private int quantity;//购买商品数量
    private String orderId;//订单商品对应的订单ID
    private GoodsInfo prod;//商品信息

    /**
     * Reads in writeToParcel's exact order. GoodsInfo's class loader is passed so that the nested
     * object's class can be resolved when the parcel names it.
     */
    protected ProductRelativeInfo(Parcel in) {
        price = in.readFloat();
        opId = in.readInt();
        prodId = in.readInt();
        quantity = in.readInt();
        orderId = in.readString();
        prod = in.readParcelable(GoodsInfo.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeFloat(price);
        dest.writeInt(opId);
        dest.writeInt(prodId);
        dest.writeInt(quantity);
        dest.writeString(orderId);
        // Writes the nested product last and passes flags on, so the constructor's final
        // readParcelable picks it up.
        dest.writeParcelable(prod, flags);
    }

    /**
     * Static entry point that Android uses to rebuild instances and typed arrays from a Parcel.
     */
    public static final Creator<ProductRelativeInfo> CREATOR = new Creator<ProductRelativeInfo>() {
        @Override
        public ProductRelativeInfo createFromParcel(Parcel in) {
            return new ProductRelativeInfo(in);
        }

        @Override
        public ProductRelativeInfo[] newArray(int size) {
            return new ProductRelativeInfo[size];
        }
    };

    public int getOpId() {
        return opId;
    }

    public String getOrderId() {
        return orderId;
    }

    public float getPrice() {
        return price;
    }

    public GoodsInfo getProd() {
        return prod;
    }

    public int getProdId() {
        return prodId;
    }

    public int getQuantity() {
        return quantity;
    }

    public void setOpId(int opId) {
        this.opId = opId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public void setProd(GoodsInfo prod) {
        this.prod = prod;
    }

    public void setProdId(int prodId) {
        this.prodId = prodId;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }
}
