/*
 * Extends the ad link and tracking bean with a title and image URL, appending both strings after
 * the parent's parcel data so one ad can travel between screens as a Parcelable.
 */
package com.evmetro.znj.advert.model;

import android.os.Parcel;

/**
 * 广告位中的一条广告
 */
public class AdInfo extends BaseAdBean {
    public static final Creator<AdInfo> CREATOR = new Creator<AdInfo>() {
        @Override
        public AdInfo createFromParcel(Parcel source) {
            return new AdInfo(source);
        }

        @Override
        public AdInfo[] newArray(int size) {
            return new AdInfo[size];
        }
    };
    private String title;
    private String imgUrl;

    public AdInfo() {
    }

    /**
     * Reads the parent's fields first, then title and imgUrl, mirroring writeToParcel; changing
     * either order corrupts unparceled ads.
     */
    protected AdInfo(Parcel in) {
        super(in);
        title = in.readString();
        imgUrl = in.readString();
    }

    public String getTitle() {
        return title;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(title);
        dest.writeString(imgUrl);
    }
}
