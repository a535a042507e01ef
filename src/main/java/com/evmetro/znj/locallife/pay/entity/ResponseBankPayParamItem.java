/*
 * Carries the bank payment parameters between screens as a Parcelable, with getters only. The
 * parcel constructor reads the eleven fields in exactly the order writeToParcel writes them.
 * orderAmount is the one double among the strings. Adding, removing or reordering a field means
 * changing both methods the same way, or every later field is read into the wrong place.
 */
package com.evmetro.znj.locallife.pay.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 中国银行网页支付的参数：跳转地址与提交给银行的订单字段
 */
public class ResponseBankPayParamItem implements Parcelable {
    /**
     * Used by Android to rebuild instances, and arrays of them, from a parcel.
     */
    public static final Creator<ResponseBankPayParamItem> CREATOR = new Creator<ResponseBankPayParamItem>() {
        @Override
        public ResponseBankPayParamItem createFromParcel(Parcel source) {
            return new ResponseBankPayParamItem(source);
        }

        @Override
        public ResponseBankPayParamItem[] newArray(int size) {
            return new ResponseBankPayParamItem[size];
        }
    };
    private String bankUrl;
    private String merchantNo;
    private String orderNo;
    private String payType;
    private String curCode;
    private double orderAmount;
    private String orderTime;
    private String orderNote;
    private String orderUrl;
    private String orderTimeoutDate;
    private String signData;

    /**
     * Creates an empty instance whose fields stay null or 0.
     */
    public ResponseBankPayParamItem() {
    }

    /**
     * Mirrors writeToParcel field for field; a parcel written in another layout gives wrong values
     * without raising an error.
     */
    protected ResponseBankPayParamItem(Parcel in) {
        bankUrl = in.readString();
        merchantNo = in.readString();
        orderNo = in.readString();
        payType = in.readString();
        curCode = in.readString();
        orderAmount = in.readDouble();
        orderTime = in.readString();
        orderNote = in.readString();
        orderUrl = in.readString();
        orderTimeoutDate = in.readString();
        signData = in.readString();
    }

    public String getBankUrl() {
        return bankUrl;
    }

    public String getMerchantNo() {
        return merchantNo;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public String getPayType() {
        return payType;
    }

    public String getCurCode() {
        return curCode;
    }

    public double getOrderAmount() {
        return orderAmount;
    }

    public String getOrderTime() {
        return orderTime;
    }

    public String getOrderNote() {
        return orderNote;
    }

    public String getOrderUrl() {
        return orderUrl;
    }

    public String getOrderTimeoutDate() {
        return orderTimeoutDate;
    }

    public String getSignData() {
        return signData;
    }

    @Override
    public int describeContents() {
        // 0 because no field is a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(bankUrl);
        dest.writeString(merchantNo);
        dest.writeString(orderNo);
        dest.writeString(payType);
        dest.writeString(curCode);
        // The only double, written between curCode and orderTime to match the read order.
        dest.writeDouble(orderAmount);
        dest.writeString(orderTime);
        dest.writeString(orderNote);
        dest.writeString(orderUrl);
        dest.writeString(orderTimeoutDate);
        dest.writeString(signData);
    }
}
