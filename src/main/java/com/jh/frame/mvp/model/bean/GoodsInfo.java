/*
 * Holds one product for display, with ids, names, descriptions, cart and collection state, flags,
 * images and specs, and moves it between components as a Parcelable. Most members are plain
 * accessors; isCollection, setCollection, visible and isSelfSale turn the raw string and int codes
 * into booleans. writeToParcel and the Parcel constructor share one field order. The two lists are
 * written as typed lists of ProductPic and SpecInfo, so both types must be Parcelable with their
 * own CREATOR.
 */
package com.jh.frame.mvp.model.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * 描述:商品信息类
 */

public class GoodsInfo implements Parcelable {
    /**
     * storeExist is a string code: isCollection treats "0" as collected, and setCollection writes
     * "0" or "1".
     */
    private String storeExist;// 是否收藏
    private String createTime;// 创建时间
    private int sort;// 排序
    /**
     * visible is a raw int; visible() treats any nonzero value as true.
     */
    private int visible;// 是否可见
    private String remark ;// 备注
    private String cityId;// 城市ID
    private int prodId;// 商品id
    private String cartExist;// 是否在购物车中
    private int cartQuantity;// 购物车数量
    private String iconUrl;// 商品图标地址
    private String prodInfoDes;// 商品信息描述
    private String actionType;// 动作类型
    private int isSelfsuport;// 是否自营商品 0是自营商品
    /**
     * ext5 and ext1 to ext3 are stored and parcelled as given; no method here interprets them.
     */
    private int ext5;
    private String prodShortDes;// 商品简短描述
    private String prodName;// 商品名称
    private String ext1;
    private String ext2;
    private String ext3;
    private String brand;
    private int cateId;// 商品分类
    private String actionUrl;// 动作地址
    private ArrayList<ProductPic> imgs;// 图片信息
    private ArrayList<SpecInfo>specs;// 规格信息

    public String getActionType() {
        return actionType;
    }

    public String getActionUrl() {
        return actionUrl;
    }

    public String getBrand() {
        return brand;
    }

    public String getCartExist() {
        return cartExist;
    }

    public int getCartQuantity() {
        return cartQuantity;
    }

    public int getCateId() {
        return cateId;
    }

    public String getCityId() {
        return cityId;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getExt1() {
        return ext1;
    }

    public String getExt2() {
        return ext2;
    }

    public String getExt3() {
        return ext3;
    }

    public int getExt5() {
        return ext5;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    /**
     * Returns the stored list itself, so changes made through it alter this object. It is null if
     * the list was never set or was parcelled as null.
     */
    public ArrayList<ProductPic> getImgs() {
        return imgs;
    }

    public int getIsSelfsuport() {
        return isSelfsuport;
    }

    public int getProdId() {
        return prodId;
    }

    public String getProdInfoDes() {
        return prodInfoDes;
    }

    public String getProdName() {
        return prodName;
    }

    public String getProdShortDes() {
        return prodShortDes;
    }

    public String getRemark() {
        return remark;
    }

    public int getSort() {
        return sort;
    }

    public ArrayList<SpecInfo> getSpecs() {
        return specs;
    }

    public String getStoreExist() {
        return storeExist;
    }

    public int getVisible() {
        return visible;
    }


    public boolean isCollection(){
        // Compares with the constant first, so a null storeExist yields false instead of throwing.
        // For example, "0" gives true, while "1" or null gives false.
        return "0".equals(getStoreExist());
    }
    public void setCollection(boolean isCollection){
        // Stores the string code rather than a boolean: true stores "0" and false stores "1", so
        // isCollection reads it back consistently.
        setStoreExist(isCollection?"0":"1");
    }
    public boolean visible(){
        // Any nonzero value counts as visible: 1 or -1 give true, and only 0 gives false.
        return getVisible()!=0;
    }
    public boolean isSelfSale(){
        // Unlike visible(), zero is the true case here: isSelfsuport 0 returns true, and 1 returns
        // false.
        return isSelfsuport==0;
    }
    public void setActionType(String actionType) {
        this.actionType = actionType;
    }

    public void setActionUrl(String actionUrl) {
        this.actionUrl = actionUrl;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public void setCartExist(String cartExist) {
        this.cartExist = cartExist;
    }

    public void setCartQuantity(int cartQuantity) {
        this.cartQuantity = cartQuantity;
    }

    public void setCateId(int cateId) {
        this.cateId = cateId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setExt1(String ext1) {
        this.ext1 = ext1;
    }

    public void setExt2(String ext2) {
        this.ext2 = ext2;
    }

    public void setExt3(String ext3) {
        this.ext3 = ext3;
    }

    public void setExt5(int ext5) {
        this.ext5 = ext5;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public void setImgs(ArrayList<ProductPic> imgs) {
        this.imgs = imgs;
    }

    public void setIsSelfsuport(int isSelfsuport) {
        this.isSelfsuport = isSelfsuport;
    }

    public void setProdId(int prodId) {
        this.prodId = prodId;
    }

    public void setProdInfoDes(String prodInfoDes) {
        this.prodInfoDes = prodInfoDes;
    }

    public void setProdName(String prodName) {
        this.prodName = prodName;
    }

    public void setProdShortDes(String prodShortDes) {
        this.prodShortDes = prodShortDes;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public void setSpecs(ArrayList<SpecInfo> specs) {
        this.specs = specs;
    }

    public void setStoreExist(String storeExist) {
        this.storeExist = storeExist;
    }

    public void setVisible(int visible) {
        this.visible = visible;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write sequence differs from declaration order, since iconUrl is written before
        // cartQuantity. The Parcel constructor follows this same sequence, and both must change
        // together when a field is added or moved.
        dest.writeString(this.storeExist);
        dest.writeString(this.createTime);
        dest.writeInt(this.sort);
        dest.writeInt(this.visible);
        dest.writeString(this.remark);
        dest.writeString(this.cityId);
        dest.writeInt(this.prodId);
        dest.writeString(this.cartExist);
        dest.writeString(this.iconUrl);
        dest.writeInt(this.cartQuantity);
        dest.writeString(this.prodInfoDes);
        dest.writeString(this.actionType);
        dest.writeInt(this.isSelfsuport);
        dest.writeInt(this.ext5);
        dest.writeString(this.prodShortDes);
        dest.writeString(this.prodName);
        dest.writeString(this.ext1);
        dest.writeString(this.ext2);
        dest.writeString(this.ext3);
        dest.writeString(this.brand);
        dest.writeInt(this.cateId);
        dest.writeString(this.actionUrl);
        // writeTypedList writes a count followed by each element, or -1 for a null list.
        // createTypedArrayList in the constructor turns -1 back into null, so a missing image or
        // spec list survives the round trip as null.
        dest.writeTypedList(this.imgs);
        dest.writeTypedList(this.specs);
    }

    protected GoodsInfo(Parcel in) {
        this.storeExist = in.readString();
        this.createTime = in.readString();
        this.sort = in.readInt();
        this.visible = in.readInt();
        this.remark = in.readString();
        this.cityId = in.readString();
        this.prodId = in.readInt();
        this.cartExist = in.readString();
        this.iconUrl = in.readString();
        this.cartQuantity = in.readInt();
        this.prodInfoDes = in.readString();
        this.actionType = in.readString();
        this.isSelfsuport = in.readInt();
        this.ext5 = in.readInt();
        this.prodShortDes = in.readString();
        this.prodName = in.readString();
        this.ext1 = in.readString();
        this.ext2 = in.readString();
        this.ext3 = in.readString();
        this.brand = in.readString();
        this.cateId = in.readInt();
        this.actionUrl = in.readString();
        // Uses the element CREATORs to rebuild each ProductPic and SpecInfo. These two lists are
        // read last because they were written last.
        this.imgs = in.createTypedArrayList(ProductPic.CREATOR);
        this.specs = in.createTypedArrayList(SpecInfo.CREATOR);
    }

    /**
     * Android requires this static creator to rebuild GoodsInfo objects and arrays from a Parcel.
     */
    public static final Parcelable.Creator<GoodsInfo> CREATOR = new Parcelable.Creator<GoodsInfo>() {
        @Override
        public GoodsInfo createFromParcel(Parcel source) {
            return new GoodsInfo(source);
        }

        @Override
        public GoodsInfo[] newArray(int size) {
            return new GoodsInfo[size];
        }
    };
}
