/*
 * Holds one coupon-like record with two amounts, a state code, start and end date strings, an id
 * and a count of effective hours, and can move between Android components as a Parcelable or be
 * written by Java serialization. The Parcel constructor and writeToParcel are a matched pair:
 * fields are read back in exactly the order they are written. Adding, removing or reordering a
 * field in one without the other shifts every later value.
 */
package com.jh.frame.mvp.model.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class HotPackageInfo implements Parcelable, Serializable {

    private String startDate;
    private String couponTypeName;
    private double conMoney;
    private double money;
    private int state;
    private String endDate;
    private int couponId;
    private int effectiveHours;

    /**
     * The only declared constructor; it rebuilds an instance from a Parcel and is reached through
     * CREATOR.
     */
    protected HotPackageInfo(Parcel in) {
        startDate = in.readString();
        couponTypeName = in.readString();
        conMoney = in.readDouble();
        money = in.readDouble();
        state = in.readInt();
        endDate = in.readString();
        couponId = in.readInt();
        effectiveHours = in.readInt();
    }

    /**
     * Android looks up this static field by name to unparcel the type; newArray only allocates an
     * empty array of the requested size.
     */
    public static final Creator<HotPackageInfo> CREATOR = new Creator<HotPackageInfo>() {
        @Override
        public HotPackageInfo createFromParcel(Parcel in) {
            return new HotPackageInfo(in);
        }

        @Override
        public HotPackageInfo[] newArray(int size) {
            return new HotPackageInfo[size];
        }
    };

    public double getConMoney() {
        return conMoney;
    }

    public int getCouponId() {
        return couponId;
    }

    public String getCouponTypeName() {
        return couponTypeName;
    }

    public int getEffectiveHours() {
        return effectiveHours;
    }

    public String getEndDate() {
        return endDate;
    }

    public double getMoney() {
        return money;
    }

    public String getStartDate() {
        return startDate;
    }

    public int getState() {
        return state;
    }

    public void setConMoney(int conMoney) {
        this.conMoney = conMoney;
    }

    public void setCouponId(int couponId) {
        this.couponId = couponId;
    }

    public void setCouponTypeName(String couponTypeName) {
        this.couponTypeName = couponTypeName;
    }

    public void setEffectiveHours(int effectiveHours) {
        this.effectiveHours = effectiveHours;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public void setMoney(int money) {
        this.money = money;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public void setState(int state) {
        this.state = state;
    }


    /**
     * Returns 0 because no field is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(startDate);
        dest.writeString(couponTypeName);
        dest.writeDouble(conMoney);
        dest.writeDouble(money);
        dest.writeInt(state);
        dest.writeString(endDate);
        dest.writeInt(couponId);
        dest.writeInt(effectiveHours);
    }
}
