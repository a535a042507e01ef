/*
 * Popup advert that adds an image URL to BaseAdBean and carries it through a Parcel.
 */
package com.evmetro.znj.main.model;

import android.os.Parcel;

import com.evmetro.znj.advert.model.BaseAdBean;

/**
 * 弹窗广告
 */
public class PopupAdBean extends BaseAdBean {
    /**
     * Parcelable needs this static CREATOR to rebuild instances and arrays.
     */
    public static final Creator<PopupAdBean> CREATOR = new Creator<PopupAdBean>() {
        @Override
        public PopupAdBean createFromParcel(Parcel source) {
            return new PopupAdBean(source);
        }

        @Override
        public PopupAdBean[] newArray(int size) {
            return new PopupAdBean[size];
        }
    };
    private String imgUrl;

    public PopupAdBean() {
    }

    protected PopupAdBean(Parcel in) {
        super(in);
        // Read after super(in) because writeToParcel writes imgUrl after the base fields; the two
        // orders must stay matched.
        imgUrl = in.readString();
    }

    public String getImgUrl() {
        return imgUrl;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(imgUrl);
    }
}
