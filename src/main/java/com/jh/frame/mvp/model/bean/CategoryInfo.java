/*
 * Describes one product category (id, name, parent id, image, description, remark) and can be
 * passed between components as a Parcelable. ProductListPresenter reads getCateId to fill the
 * cateId request parameter. writeToParcel and the Parcel constructor share one field order.
 */
package com.jh.frame.mvp.model.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class CategoryInfo implements Parcelable{

    private String remark;
    private String imgUrl;
    private int parentId;
    private String describe;
    private int cateId;
    private String cateName;

    public int getCateId() {
        return cateId;
    }

    public String getCateName() {
        return cateName;
    }

    public String getDescribe() {
        return describe;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public int getParentId() {
        return parentId;
    }

    public String getRemark() {
        return remark;
    }

    public void setCateId(int cateId) {
        this.cateId = cateId;
    }

    public void setCateName(String cateName) {
        this.cateName = cateName;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setParentId(int parentId) {
        this.parentId = parentId;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The Parcel constructor reads these six values in this same order: remark, imgUrl,
        // parentId, describe, cateId, cateName. Reordering only one side would silently swap the
        // strings between fields.
        dest.writeString(this.remark);
        dest.writeString(this.imgUrl);
        dest.writeInt(this.parentId);
        dest.writeString(this.describe);
        dest.writeInt(this.cateId);
        dest.writeString(this.cateName);
    }

    protected CategoryInfo(Parcel in) {
        this.remark = in.readString();
        this.imgUrl = in.readString();
        this.parentId = in.readInt();
        this.describe = in.readString();
        this.cateId = in.readInt();
        this.cateName = in.readString();
    }

    /**
     * Required by Android to recreate CategoryInfo objects and arrays from a Parcel; it delegates
     * to the protected constructor.
     */
    public static final Parcelable.Creator<CategoryInfo> CREATOR = new Parcelable.Creator<CategoryInfo>() {
        @Override
        public CategoryInfo createFromParcel(Parcel source) {
            return new CategoryInfo(source);
        }

        @Override
        public CategoryInfo[] newArray(int size) {
            return new CategoryInfo[size];
        }
    };
}
