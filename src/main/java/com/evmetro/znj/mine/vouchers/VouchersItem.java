/*
 * Parcelable bundle of one product's name, end time and list of VouchersInfo codes, which
 * VouchersListLayout.setData reads. The card list is written with writeTypedList and read back
 * with createTypedArrayList through VouchersInfo.CREATOR. A null list therefore comes back as
 * null, and an empty one as an empty list.
 */
package com.evmetro.znj.mine.vouchers;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 一个商品的多张可用券码，交给选择券码页
 */
public class VouchersItem implements Parcelable {

    private String goodsName;
    private long endTime;
    private List<VouchersInfo> goodsCardList;

    public VouchersItem() {
    }

    protected VouchersItem(Parcel in) {
        goodsName = in.readString();
        endTime = in.readLong();
        goodsCardList = in.createTypedArrayList(VouchersInfo.CREATOR);
    }

    public static final Creator<VouchersItem> CREATOR = new Creator<VouchersItem>() {
        @Override
        public VouchersItem createFromParcel(Parcel in) {
            return new VouchersItem(in);
        }

        @Override
        public VouchersItem[] newArray(int size) {
            return new VouchersItem[size];
        }
    };

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public List<VouchersInfo> getGoodsCardList() {
        return goodsCardList;
    }

    public void setGoodsCardList(List<VouchersInfo> goodsCardList) {
        this.goodsCardList = goodsCardList;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(goodsName);
        dest.writeLong(endTime);
        // Must stay last and match the read order in the Parcel constructor: name, end time, then
        // the typed list.
        dest.writeTypedList(goodsCardList);
    }
}
