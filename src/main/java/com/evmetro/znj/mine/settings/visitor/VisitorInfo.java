/*
 * Holds one visitor and lets it travel between Android components as a Parcelable. writeToParcel
 * and the Parcel constructor must keep the same field order: int, three strings, int. A mismatch
 * would read values into the wrong fields.
 */
package com.evmetro.znj.mine.settings.visitor;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 常用游客（出游人）：姓名、手机号、身份证号，selfEnable 为 1 表示本人
 */
public class VisitorInfo implements Parcelable {

    private int visitorId;
    private String name;
    private String phone;
    private String cardId;
    private int selfEnable;

    public int getVisitorId() {
        return visitorId;
    }

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }

    /**
     * Returns cardId, whatever the method name suggests.
     */
    public String getCradID() {
        return cardId;
    }

    public int getSelfEnable() {
        return selfEnable;
    }

    @Override
    public int describeContents() {
        // 0 because no field holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.visitorId);
        dest.writeString(this.name);
        dest.writeString(this.phone);
        dest.writeString(this.cardId);
        dest.writeInt(this.selfEnable);
    }

    protected VisitorInfo(Parcel in) {
        this.visitorId = in.readInt();
        this.name = in.readString();
        this.phone = in.readString();
        this.cardId = in.readString();
        this.selfEnable = in.readInt();
    }

    /**
     * Parcel uses this static field to rebuild instances; newArray supplies correctly typed
     * arrays.
     */
    public static final Creator<VisitorInfo> CREATOR = new Creator<VisitorInfo>() {
        @Override
        public VisitorInfo createFromParcel(Parcel source) {
            return new VisitorInfo(source);
        }

        @Override
        public VisitorInfo[] newArray(int size) {
            return new VisitorInfo[size];
        }
    };
}
