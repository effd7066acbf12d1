/*
 * Holds a wallet account's balance, state code, ids and creation time. It parcels those five
 * fields in one order shared by writeToParcel and the Parcel constructor.
 */
package com.jh.frame.mvp.model.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 钱包信息
 */

public class WalletInfo implements Parcelable {
    private String createTime;//创建时间
    private int accountId;//账户id
    private int userId;//用户id
    private int state;//账户状态（初始状态0,被锁1）
    private double money;//钱包余额

    /**
     * Reads createTime, then three ints, then the double balance, exactly as writeToParcel writes
     * them. Reordering either side shifts every later value.
     */
    protected WalletInfo(Parcel in) {
        createTime = in.readString();
        accountId = in.readInt();
        userId = in.readInt();
        state = in.readInt();
        money = in.readDouble();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(createTime);
        dest.writeInt(accountId);
        dest.writeInt(userId);
        dest.writeInt(state);
        dest.writeDouble(money);
    }

    /**
     * Android uses this static field to rebuild wallets and wallet arrays from a Parcel.
     */
    public static final Creator<WalletInfo> CREATOR = new Creator<WalletInfo>() {
        @Override
        public WalletInfo createFromParcel(Parcel in) {
            return new WalletInfo(in);
        }

        @Override
        public WalletInfo[] newArray(int size) {
            return new WalletInfo[size];
        }
    };

    public int getAccountId() {
        return accountId;
    }

    public String getCreateTime() {
        return createTime;
    }

    public double getMoney() {
        return money;
    }

    /**
     * Returns the raw code as stored. No check limits it to 0 or 1.
     */
    public int getState() {
        return state;
    }

    public int getUserId() {
        return userId;
    }

    public void setAccountId(int accountId) {
        this.accountId = accountId;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setMoney(double money) {
        this.money = money;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }
}
