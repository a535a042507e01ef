/*
 * Holds the fields of one coupon return entry and moves them between Android components as a
 * Parcelable. Five strings and three ints go into a Parcel through writeToParcel and come back
 * through the Parcel constructor, which CREATOR calls. The two sides depend on the same field
 * order.
 */
package com.evmetro.znj.mine.returngoods.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class CouponRegoodsBean implements Parcelable {

    private String thumbnail;
    private String goodsName;
    private String refundAmount;
    private String mobile;
    private String refundTime;
    private int refundNum;
    private int orderId;
    private int source;

    public String getThumbnail() {
        return thumbnail;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public String getRefundAmount() {
        return refundAmount;
    }

    public void setRefundAmount(String refundAmount) {
        this.refundAmount = refundAmount;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getRefundTime() {
        return refundTime;
    }

    public void setRefundTime(String refundTime) {
        this.refundTime = refundTime;
    }

    public int getRefundNum() {
        return refundNum;
    }

    public void setRefundNum(int refundNum) {
        this.refundNum = refundNum;
    }

    public int getOrderId() {
        return orderId;
    }

    public void setOrderId(int orderId) {
        this.orderId = orderId;
    }

    public int getSource() {
        return source;
    }

    public void setSource(int source) {
        this.source = source;
    }

    public CouponRegoodsBean() {
    }

    @Override
    public int describeContents() {
        // Returns 0 because none of the written fields is a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This sequence is the parcel layout. The Parcel constructor must read the same types in
        // the same order. If you add, drop or reorder a field on one side only, later values shift
        // into the wrong fields, for example an orderId read into refundNum.
        dest.writeString(this.thumbnail);
        dest.writeString(this.goodsName);
        dest.writeString(this.refundAmount);
        dest.writeString(this.mobile);
        dest.writeString(this.refundTime);
        dest.writeInt(this.refundNum);
        dest.writeInt(this.orderId);
        dest.writeInt(this.source);
    }

    /**
     * Mirrors writeToParcel step by step. Strings written as null come back as null, so callers of
     * the getters should expect null text fields.
     */
    protected CouponRegoodsBean(Parcel in) {
        this.thumbnail = in.readString();
        this.goodsName = in.readString();
        this.refundAmount = in.readString();
        this.mobile = in.readString();
        this.refundTime = in.readString();
        this.refundNum = in.readInt();
        this.orderId = in.readInt();
        this.source = in.readInt();
    }

    /**
     * The platform finds this static field by its name when it rebuilds the object. newArray
     * supplies typed arrays for parcelled lists and arrays of this bean.
     */
    public static final Creator<CouponRegoodsBean> CREATOR = new Creator<CouponRegoodsBean>() {
        @Override
        public CouponRegoodsBean createFromParcel(Parcel source) {return new CouponRegoodsBean(source);}

        @Override
        public CouponRegoodsBean[] newArray(int size) {return new CouponRegoodsBean[size];}
    };
}
