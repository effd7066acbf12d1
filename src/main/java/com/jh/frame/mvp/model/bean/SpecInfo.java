/*
 * Describes one product spec: its prices, stock, purchase limit, units, start and end times, flags
 * and the quantity already in the user's cart. writeToParcel parcels its eighteen fields, and the
 * Parcel constructor reads them back in the same fixed order. Two int flags are turned into
 * booleans. isHotSales is true only when isSales is 0, and visible() is true for any visible value
 * other than 0. Everything else is plain getter and setter access with no validation.
 */
package com.jh.frame.mvp.model.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class SpecInfo implements Parcelable {
    private String createTime;
    private int inventory;//商品库存
    /**
     * Stored as an int flag. No method here turns it into a boolean, unlike isSales and visible.
     */
    private int isLogin;//是否允许游客使用，默认否
    private float groupNum;//集团价格
    private String endTime; // 限时时间、结束
    private String startTime;
    private String specUnit;//商品包装单位
    private String numUnit;
    private float price;//商品售价
    private String specName;//规格名称
    private int limitBuyNum;//商品最大购买数量
    private int cartQuantity;//商品购用户购物车中该商品数量
    private int specId;//规格ID
    private float unitPrice;//单价
    private float salePrice;//折扣价
    private int isSales;//0是1否是热销商品
    private int prodId;//商品ID
    private int visible;//是否在售
    /**
     * Ints, strings and floats are read in exactly the sequence writeToParcel emits them. Ints and
     * floats both take four bytes, so a swapped pair such as groupNum and prodId would not fail.
     * It would silently load the wrong values instead.
     */
    protected SpecInfo(Parcel in) {
        isLogin = in.readInt();
        createTime = in.readString();
        visible = in.readInt();
        isSales = in.readInt();
        prodId = in.readInt();
        groupNum = in.readFloat();
        unitPrice = in.readFloat();
        endTime = in.readString();
        startTime = in.readString();
        specUnit = in.readString();
        numUnit = in.readString();
        price = in.readFloat();
        specName = in.readString();
        inventory = in.readInt();
        specId = in.readInt();
        salePrice = in.readFloat();
        limitBuyNum = in.readInt();
        cartQuantity = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(isLogin);
        dest.writeString(createTime);
        dest.writeInt(visible);
        dest.writeInt(isSales);
        dest.writeInt(prodId);
        dest.writeFloat(groupNum);
        dest.writeFloat(unitPrice);
        dest.writeString(endTime);
        dest.writeString(startTime);
        dest.writeString(specUnit);
        dest.writeString(numUnit);
        dest.writeFloat(price);
        dest.writeString(specName);
        dest.writeInt(inventory);
        dest.writeInt(specId);
        dest.writeFloat(salePrice);
        dest.writeInt(limitBuyNum);
        dest.writeInt(cartQuantity);
    }

    /**
     * Rebuilds specs from a Parcel for Android, either singly or as typed arrays.
     */
    public static final Creator<SpecInfo> CREATOR = new Creator<SpecInfo>() {
        @Override
        public SpecInfo createFromParcel(Parcel in) {
            return new SpecInfo(in);
        }

        @Override
        public SpecInfo[] newArray(int size) {
            return new SpecInfo[size];
        }
    };

    public int getCartQuantity() {
        return cartQuantity;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public float getGroupNum() {
        return groupNum;
    }

    public int getInventory() {
        return inventory;
    }

    public int getIsLogin() {
        return isLogin;
    }

    /**
     * 0是1否是热销商品
     * @return 是否是热销商品
     */
    public int getIsSales() {
        // Returns the raw code. isHotSales gives the boolean reading, in which 0 means true.
        return isSales;
    }

    public int getLimitBuyNum() {
        return limitBuyNum;
    }

    public String getNumUnit() {
        return numUnit;
    }

    public float getPrice() {
        return price;
    }

    public int getProdId() {
        return prodId;
    }

    public float getSalePrice() {
        return salePrice;
    }

    public int getSpecId() {
        return specId;
    }

    public String getSpecName() {
        return specName;
    }

    public String getSpecUnit() {
        return specUnit;
    }

    public String getStartTime() {
        return startTime;
    }

    public float getUnitPrice() {
        return unitPrice;
    }

    public int getVisible() {
        return visible;
    }

    /**
     * Reverses the usual 0/1 sense: isSales 0 gives true and 1 gives false, and any other value
     * also gives false.
     */
    public boolean isHotSales() {
        return isSales == 0;
    }

    public void setCartQuantity(int cartQuantity) {
        this.cartQuantity = cartQuantity;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setGroupNum(float groupNum) {
        this.groupNum = groupNum;
    }

    public void setInventory(int inventory) {
        this.inventory = inventory;
    }

    public void setIsLogin(int isLogin) {
        this.isLogin = isLogin;
    }

    public void setIsSales(int isSales) {
        this.isSales = isSales;
    }

    public void setLimitBuyNum(int limitBuyNum) {
        this.limitBuyNum = limitBuyNum;
    }

    public void setNumUnit(String numUnit) {
        this.numUnit = numUnit;
    }

    public void setPrice(float price) {
        this.price = price;
    }

    public void setProdId(int prodId) {
        this.prodId = prodId;
    }

    public void setSalePrice(float salePrice) {
        this.salePrice = salePrice;
    }

    public void setSpecId(int specId) {
        this.specId = specId;
    }

    public void setSpecName(String specName) {
        this.specName = specName;
    }

    public void setSpecUnit(String specUnit) {
        this.specUnit = specUnit;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setUnitPrice(float unitPrice) {
        this.unitPrice = unitPrice;
    }

    public void setVisible(int visible) {
        this.visible = visible;
    }

    /**
     * @return 该规格的商品是否在售
     */
    public boolean visible() {
        // Treats 0 as not on sale and every other value as on sale, so visible 1 and visible 2
        // both return true.
        return getVisible() != 0;
    }
}
