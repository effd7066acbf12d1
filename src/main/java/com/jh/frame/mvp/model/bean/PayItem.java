/*
 * Describes one selectable payment method: a display name, an icon URL, a state, a description, an
 * id, a type string and a coupon integer, passed between Android components as a Parcelable. The
 * protected Parcel constructor and writeToParcel must list the seven fields in the same order and
 * with the same types. CREATOR is how Android rebuilds an instance, and there is no other
 * constructor in this class.
 */
package com.jh.frame.mvp.model.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class PayItem implements Parcelable {

    private String typeName;
    private String iconUrl;
    private int state;
    private String typeDes;
    private int ptId;
    private String type;
    private int coupon;

    protected PayItem(Parcel in) {
        typeName = in.readString();
        iconUrl = in.readString();
        state = in.readInt();
        typeDes = in.readString();
        ptId = in.readInt();
        type = in.readString();
        coupon = in.readInt();
    }

    /**
     * newArray just allocates an empty array of the requested size for bulk unparceling.
     */
    public static final Creator<PayItem> CREATOR = new Creator<PayItem>() {
        @Override
        public PayItem createFromParcel(Parcel in) {
            return new PayItem(in);
        }

        @Override
        public PayItem[] newArray(int size) {
            return new PayItem[size];
        }
    };

    public int getCoupon() {
        return coupon;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public int getPtId() {
        return ptId;
    }

    public int getState() {
        return state;
    }

    public String getType() {
        return type;
    }

    public String getTypeDes() {
        return typeDes;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setCoupon(int coupon) {
        this.coupon = coupon;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public void setPtId(int ptId) {
        this.ptId = ptId;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setTypeDes(String typeDes) {
        this.typeDes = typeDes;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Strings and ints alternate here, so a new field must be added at the same position in the
     * constructor or later fields are read from the wrong bytes.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(typeName);
        dest.writeString(iconUrl);
        dest.writeInt(state);
        dest.writeString(typeDes);
        dest.writeInt(ptId);
        dest.writeString(type);
        dest.writeInt(coupon);
    }
}
