/*
 * Holds one product image entry with its timing, ordering, state and description values, and lets
 * Android pass it between components as a Parcelable. writeToParcel flattens all eleven fields in
 * a fixed sequence, and the Parcel constructor, reached through CREATOR, reads them back in that
 * same sequence, so the two lists must always change together. The getters and setters give plain
 * field access and check nothing.
 */
package com.jh.frame.mvp.model.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class ProductPic implements Parcelable {


    private String createTime;
    private String endTime;
    private int imgId;
    private String imgUrl;
    private int prodId;
    private String remarks;
    private int sort;
    private String startTime;
    private int state;
    private String type;
    private String imgDes;

    /**
     * Parcel data carries no field names, so each read takes the next value in turn. Reading in
     * any order other than writeToParcel's would put, for example, startTime's text into imgUrl
     * and shift every value after it.
     */
    protected ProductPic(Parcel in) {
        imgUrl = in.readString();
        startTime = in.readString();
        createTime = in.readString();
        imgId = in.readInt();
        sort = in.readInt();
        prodId = in.readInt();
        state = in.readInt();
        remarks = in.readString();
        endTime = in.readString();
        type = in.readString();
        imgDes = in.readString();
    }

    /**
     * Sets only the image address. Every other String stays null and every int stays 0, and
     * writeToParcel then sends those defaults.
     */
    public ProductPic(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(imgUrl);
        dest.writeString(startTime);
        dest.writeString(createTime);
        dest.writeInt(imgId);
        dest.writeInt(sort);
        dest.writeInt(prodId);
        dest.writeInt(state);
        dest.writeString(remarks);
        dest.writeString(endTime);
        dest.writeString(type);
        dest.writeString(imgDes);
    }

    /**
     * Android looks up this static field by name to rebuild instances. createFromParcel delegates
     * to the Parcel constructor, and newArray supplies typed arrays when lists are read.
     */
    public static final Creator<ProductPic> CREATOR = new Creator<ProductPic>() {
        @Override
        public ProductPic createFromParcel(Parcel in) {
            return new ProductPic(in);
        }

        @Override
        public ProductPic[] newArray(int size) {
            return new ProductPic[size];
        }
    };

    public String getCreateTime() {
        return createTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getImgDes() {
        return imgDes;
    }

    public int getImgId() {
        return imgId;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public int getProdId() {
        return prodId;
    }

    public String getRemarks() {
        return remarks;
    }

    public int getSort() {
        return sort;
    }

    public String getStartTime() {
        return startTime;
    }

    public int getState() {
        return state;
    }

    public String getType() {
        return type;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setImgDes(String imgDes) {
        this.imgDes = imgDes;
    }

    public void setImgId(int imgId) {
        this.imgId = imgId;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setProdId(int prodId) {
        this.prodId = prodId;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setType(String type) {
        this.type = type;
    }
}
