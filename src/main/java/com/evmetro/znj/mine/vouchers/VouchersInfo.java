/*
 * Parcelable holder for one voucher code of an order: its card number, status code, end time, use
 * date and refund time. The Parcel constructor and writeToParcel must read and write the five
 * fields in the same order and with the same widths (string, int, int, long, long). If they
 * differ, every field after the mismatch is read from the wrong bytes.
 */
package com.evmetro.znj.mine.vouchers;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 订单里的一张券码；status：0 未使用，1 已使用，2 已过期，3 已退款，4 退款中。时间为秒
 */
public class VouchersInfo implements Parcelable {

    private String cardSn;
    private int status;
    private int endTime;
    private long useDate;
    private long refundTime;

    public VouchersInfo() {
    }

    protected VouchersInfo(Parcel in) {
        cardSn = in.readString();
        status = in.readInt();
        endTime = in.readInt();
        useDate = in.readLong();
        refundTime = in.readLong();
    }

    /**
     * Parcel uses CREATOR to rebuild instances, including VouchersItem's card list through
     * createTypedArrayList.
     */
    public static final Creator<VouchersInfo> CREATOR = new Creator<VouchersInfo>() {
        @Override
        public VouchersInfo createFromParcel(Parcel in) {
            return new VouchersInfo(in);
        }

        @Override
        public VouchersInfo[] newArray(int size) {
            return new VouchersInfo[size];
        }
    };

    public String getCardSn() {
        return cardSn;
    }

    public void setCardSn(String cardSn) {
        this.cardSn = cardSn;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getEndTime() {
        return endTime;
    }

    public long getUseDate() {
        return useDate;
    }

    public long getRefundTime() {
        return refundTime;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(cardSn);
        dest.writeInt(status);
        dest.writeInt(endTime);
        dest.writeLong(useDate);
        dest.writeLong(refundTime);
    }
}
