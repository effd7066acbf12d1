/*
 * Carries one search history entry: the user id, the entry id, the search time string and the
 * keyword, transferable as a Parcelable or via Java serialization. Instances are rebuilt from a
 * Parcel through CREATOR, which calls the protected constructor that reads fields in the same
 * order writeToParcel writes them.
 */
package com.jh.frame.mvp.model.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class HotSearchWordInfo implements Parcelable, Serializable {

    private int userId;
    private int searchHisId;
    private String searchTime;
    private String keyWord;

    protected HotSearchWordInfo(Parcel in) {
        userId = in.readInt();
        searchHisId = in.readInt();
        searchTime = in.readString();
        keyWord = in.readString();
    }

    public static final Creator<HotSearchWordInfo> CREATOR = new Creator<HotSearchWordInfo>() {
        @Override
        public HotSearchWordInfo createFromParcel(Parcel in) {
            return new HotSearchWordInfo(in);
        }

        @Override
        public HotSearchWordInfo[] newArray(int size) {
            return new HotSearchWordInfo[size];
        }
    };

    public String getKeyWord() {
        return keyWord;
    }

    public int getSearchHisId() {
        return searchHisId;
    }

    public String getSearchTime() {
        return searchTime;
    }

    public int getUserId() {
        return userId;
    }

    public void setKeyWord(String keyWord) {
        this.keyWord = keyWord;
    }

    public void setSearchHisId(int searchHisId) {
        this.searchHisId = searchHisId;
    }

    public void setSearchTime(String searchTime) {
        this.searchTime = searchTime;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Order here is int, int, String, String and must stay identical to the constructor's reads;
     * swapping the two strings would silently exchange searchTime and keyWord on the receiving
     * side.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(userId);
        dest.writeInt(searchHisId);
        dest.writeString(searchTime);
        dest.writeString(keyWord);
    }
}
