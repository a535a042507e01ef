/*
 * An advert entry that adds one image URL to the fields inherited from BaseAdBean and can be
 * written to and rebuilt from an Android Parcel through writeToParcel and CREATOR.
 */
package com.evmetro.znj.zjfm.banner;

import android.os.Parcel;

import com.evmetro.znj.advert.model.BaseAdBean;

/**
 * 电台广告位中的一条广告，点击按 BaseAdBean 的跳转信息打开
 */
public class ZjAdItem extends BaseAdBean {
    public static final Creator<ZjAdItem> CREATOR = new Creator<ZjAdItem>() {
        @Override
        public ZjAdItem createFromParcel(Parcel source) {
            return new ZjAdItem(source);
        }

        @Override
        public ZjAdItem[] newArray(int size) {
            return new ZjAdItem[size];
        }
    };
    private String itemImgUrl;

    public ZjAdItem() {
    }

    protected ZjAdItem(Parcel in) {
        super(in);
        // Read after super(in) because writeToParcel writes itemImgUrl after the base fields.
        // Changing either order misaligns every value read back from the parcel.
        itemImgUrl = in.readString();
    }

    public String getItemImgUrl() {
        return itemImgUrl;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(itemImgUrl);
    }
}
