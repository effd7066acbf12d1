/*
 * Models the launch-screen ad and keeps it across app starts as Gson JSON in MarketConfig. save
 * stores the current fields, getLaunchAds reads them back, and clearLoaclAds removes the stored
 * string and deletes the local image file. isExpired checks startTime and endTime, and equality
 * depends only on welcomeId.
 */
package com.jh.frame.mvp.model.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.jh.frame.common.MarketConfig;
import com.jh.utils.FileUtils;

import java.io.File;
import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;

/**
 * 开机广告
 */
public class LaunchAds implements Parcelable,Serializable{

    /**
     * Fixed so Java serialization stays compatible when fields are added or removed.
     */
    private static final long serialVersionUID = 56508057653472089L;

    /**
     * Returns null when no JSON is stored or when reading or parsing it throws, so callers must
     * handle a missing ad.
     */
    public static LaunchAds getLaunchAds(MarketConfig marketConfig) {
        try {
            // Uses the literal "ads" rather than P_KEY; both must stay equal or save and
            // clearLoaclAds will write and remove a different key than is read here.
            String ads = marketConfig.getString("ads", "");
            if (!TextUtils.isEmpty(ads)) {
                return new Gson().fromJson(ads, LaunchAds.class);
            }
        } catch (Exception e) {

        }
        return null;
    }

    private final static String P_KEY = "ads";

    protected LaunchAds(Parcel in) {
        welcomeId = in.readString();
        actionUrl = in.readString();
        startTime = in.readString();
        endTime = in.readString();
        duration = in.readInt();
        imgUrl = in.readString();
        adsInLocalFullPath = in.readString();
    }

    public static final Creator<LaunchAds> CREATOR = new Creator<LaunchAds>() {
        @Override
        public LaunchAds createFromParcel(Parcel in) {
            return new LaunchAds(in);
        }

        @Override
        public LaunchAds[] newArray(int size) {
            return new LaunchAds[size];
        }
    };

    public void clearLoaclAds(MarketConfig marketConfig) {
        marketConfig.remove(P_KEY);
        FileUtils.deleteRecursively(new File(adsInLocalFullPath));
    }

    public void save(MarketConfig marketConfig) {
        marketConfig.saveString(P_KEY, new Gson().toJson(this));
    }

    public String welcomeId = "";
    public String actionUrl;
    // 开始时间，格式为"yyyy-MM-dd HH:mm:ss"
    public String startTime;
    // 结束时间，格式同上
    public String endTime;
    //广告显示时间，默认3
    public int duration = 3;

    public String imgUrl = "";//广告图片的地址

    public String adsInLocalFullPath = "";//广告图片在本地PATH(包含文件名)

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(welcomeId);
        dest.writeString(actionUrl);
        dest.writeString(startTime);
        dest.writeString(endTime);
        dest.writeInt(duration);
        dest.writeString(imgUrl);
        dest.writeString(adsInLocalFullPath);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        LaunchAds ads = (LaunchAds) o;
        // Two ads with the same welcomeId are equal even if their image or times differ; hashCode
        // uses the same field so hashing agrees with equals.
        return welcomeId != null ? welcomeId.equals(ads.welcomeId) : ads.welcomeId == null;
    }

    @Override
    public int hashCode() {
        return welcomeId != null ? welcomeId.hashCode() : 0;
    }

    // 不在开始与结束时间之间即为过期；时间解析失败时视为未过期
    public boolean isExpired() {
        boolean timeExpired = false;
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            long startTime = sdf.parse(this.startTime).getTime();
            long endTime = sdf.parse(this.endTime).getTime();
            // With start 10:00 and end 12:00, a clock of 11:00 makes both tests true and returns
            // false; 12:30, or exactly 10:00, returns true because the start test is strictly
            // greater than zero.
            timeExpired = !(System.currentTimeMillis() - endTime < 0 & System.currentTimeMillis() - startTime > 0);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return timeExpired;
    }

}
