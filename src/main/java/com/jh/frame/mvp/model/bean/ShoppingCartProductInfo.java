/*
 * Represents one cart entry: its item and cart ids, product id, quantity, total price and nested
 * GoodsInfo. It can travel as a Parcelable, with writeToParcel and the Parcel constructor sharing
 * one field order. It can also travel through Java serialization, where a non-null prodBean must
 * itself be serializable or writing fails.
 */
package com.jh.frame.mvp.model.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * 购物车的商品项
 */
public class ShoppingCartProductInfo implements Parcelable, Serializable {
    private GoodsInfo prodBean;
    private int cartItemId;
    private int prodId;
    private int cartId;
    private int quantity;
    private float totalPrice;

    /**
     * Leaves every id, the quantity and the total at 0 and prodBean null until the setters are
     * called.
     */
    public ShoppingCartProductInfo() {
    }

    /**
     * Reads the nested product first, then four ints and then the float, matching writeToParcel
     * step by step. A new field has to go in at the same position on both sides.
     */
    protected ShoppingCartProductInfo(Parcel in) {
        prodBean = in.readParcelable(GoodsInfo.class.getClassLoader());
        cartItemId = in.readInt();
        prodId = in.readInt();
        cartId = in.readInt();
        quantity = in.readInt();
        totalPrice = in.readFloat();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(prodBean, flags);
        dest.writeInt(cartItemId);
        dest.writeInt(prodId);
        dest.writeInt(cartId);
        dest.writeInt(quantity);
        dest.writeFloat(totalPrice);
    }

    /**
     * Used by Android to rebuild single entries and typed arrays from a Parcel.
     */
    public static final Creator<ShoppingCartProductInfo> CREATOR = new Creator<ShoppingCartProductInfo>() {
        @Override
        public ShoppingCartProductInfo createFromParcel(Parcel in) {
            return new ShoppingCartProductInfo(in);
        }

        @Override
        public ShoppingCartProductInfo[] newArray(int size) {
            return new ShoppingCartProductInfo[size];
        }
    };

    public int getCartId() {
        return cartId;
    }

    public int getCartItemId() {
        return cartItemId;
    }

    public GoodsInfo getProdBean() {
        return prodBean;
    }

    public int getProdId() {
        return prodId;
    }

    public int getQuantity() {
        return quantity;
    }

    public float getTotalPrice() {
        return totalPrice;
    }

    public void setCartId(int cartId) {
        this.cartId = cartId;
    }

    public void setCartItemId(int cartItemId) {
        this.cartItemId = cartItemId;
    }

    public void setProdBean(GoodsInfo prodBean) {
        this.prodBean = prodBean;
    }

    public void setProdId(int prodId) {
        this.prodId = prodId;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public void setTotalPrice(float totalPrice) {
        this.totalPrice = totalPrice;
    }
}
