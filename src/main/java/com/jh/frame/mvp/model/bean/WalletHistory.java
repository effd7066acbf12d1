/*
 * Records one wallet transaction: amount, type code, source, short description, update time, and
 * the account, user and record ids. writeToParcel and the Parcel constructor move its eight fields
 * in one matching order, so it can be passed between Android components.
 */
package com.jh.frame.mvp.model.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 钱包明细信息
 */
public class WalletHistory implements Parcelable {
    private int accountId;//钱包表id
    private String updateTime;//更新时间
    private int userId;//用户id
    private double money;//金额
    private String resource;//来源
    private String shortDes;//钱包历史简介
    private int type;//类型(0收入  1支出)
    private int uaChangeId;//账户记录id(钱包历史明细表记录）

    /**
     * Reads in writeToParcel's sequence. money is read as an eight-byte double, so reading it with
     * any other width would misalign every field after it.
     */
    protected WalletHistory(Parcel in) {
        accountId = in.readInt();
        updateTime = in.readString();
        userId = in.readInt();
        money = in.readDouble();
        resource = in.readString();
        shortDes = in.readString();
        type = in.readInt();
        uaChangeId = in.readInt();
    }

    @Override
    public int describeContents() {
        // 0 means none of the fields is a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(accountId);
        dest.writeString(updateTime);
        dest.writeInt(userId);
        dest.writeDouble(money);
        dest.writeString(resource);
        dest.writeString(shortDes);
        dest.writeInt(type);
        dest.writeInt(uaChangeId);
    }

    /**
     * Rebuilds entries for Android's Parcel machinery, either singly or as typed arrays.
     */
    public static final Creator<WalletHistory> CREATOR = new Creator<WalletHistory>() {
        @Override
        public WalletHistory createFromParcel(Parcel in) {
            return new WalletHistory(in);
        }

        @Override
        public WalletHistory[] newArray(int size) {
            return new WalletHistory[size];
        }
    };

    public int getAccountId() {
        return accountId;
    }

    public double getMoney() {
        return money;
    }

    public String getResource() {
        return resource;
    }

    /**
     * @return 类型(0收入  1支出)
     */
    public int getType() {
        return type;
    }

    public int getUaChangeId() {
        return uaChangeId;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public int getUserId() {
        return userId;
    }

    public String getShortDes() {
        return shortDes;
    }

    public void setAccountId(int accountId) {
        this.accountId = accountId;
    }

    public void setMoney(double money) {
        this.money = money;
    }

    public void setResource(String resource) {
        this.resource = resource;
    }

    public void setShortDes(String shortDes) {
        this.shortDes = shortDes;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUaChangeId(int uaChangeId) {
        this.uaChangeId = uaChangeId;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }
}
