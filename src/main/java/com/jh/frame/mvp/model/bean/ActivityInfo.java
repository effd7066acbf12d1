/*
 * Holds one advertising entry (image, action target, time window, sort order, login flag) and lets
 * it travel between Android components as a Parcelable. The getters and setters only read and
 * write the fields. writeToParcel flattens the fields, and the protected Parcel constructor,
 * reached through CREATOR, rebuilds them in the same sequence.
 */
package com.jh.frame.mvp.model.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 描述: 广告链接信息类
 */

public class ActivityInfo implements Parcelable {
    /**
     * Times are kept as raw strings; nothing here parses or compares them.
     */
    private String startTime;    // 开始时间
    private int isLogin;    // 是否需要登陆
    private String imgUrl;    // 广告图片地址
    private int activityId;    // id
    private String createTime;    // 创建时间
    private int sort;    // 排序
    private String remarks;    // 备注，详情，内容等
    private String endTime;    // 截止时间
    private String actionUrl;    // 动作地址
    private String actType;    // 动作类型

    public String getActType() {
        return actType;
    }

    public String getActionUrl() {
        return actionUrl;
    }

    public int getActivityId() {
        return activityId;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public int getIsLogin() {
        return isLogin;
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

    public void setActType(String actType) {
        this.actType = actType;
    }

    public void setActionUrl(String actionUrl) {
        this.actionUrl = actionUrl;
    }

    public void setActivityId(int activityId) {
        this.activityId = activityId;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setIsLogin(int isLogin) {
        this.isLogin = isLogin;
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

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor, so no special contents flag is
        // needed.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Fields are written in a fixed sequence with strings and ints interleaved, and the Parcel
        // constructor must read them back in exactly this sequence. Adding or moving a field means
        // changing both places together, or every later value is read from the wrong slot.
        dest.writeString(this.startTime);
        dest.writeInt(this.isLogin);
        dest.writeString(this.imgUrl);
        dest.writeInt(this.activityId);
        dest.writeString(this.createTime);
        dest.writeInt(this.sort);
        dest.writeString(this.remarks);
        dest.writeString(this.endTime);
        dest.writeString(this.actionUrl);
        dest.writeString(this.actType);
    }

    /**
     * Protected so other code goes through CREATOR. It reads values in the order writeToParcel
     * wrote them, so the first readString yields startTime and the first readInt yields isLogin.
     */
    protected ActivityInfo(Parcel in) {
        this.startTime = in.readString();
        this.isLogin = in.readInt();
        this.imgUrl = in.readString();
        this.activityId = in.readInt();
        this.createTime = in.readString();
        this.sort = in.readInt();
        this.remarks = in.readString();
        this.endTime = in.readString();
        this.actionUrl = in.readString();
        this.actType = in.readString();
    }

    /**
     * Android looks up this static field by name to rebuild ActivityInfo objects and arrays from a
     * Parcel, for example when one is put in an Intent extra.
     */
    public static final Parcelable.Creator<ActivityInfo> CREATOR = new Parcelable.Creator<ActivityInfo>() {
        @Override
        public ActivityInfo createFromParcel(Parcel source) {
            return new ActivityInfo(source);
        }

        @Override
        public ActivityInfo[] newArray(int size) {
            // Only allocates an array of the requested size with null slots.
            return new ActivityInfo[size];
        }
    };
}
