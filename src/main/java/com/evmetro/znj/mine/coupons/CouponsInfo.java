/*
 * Coupon record that can travel between screens as a Parcelable and compares by couponId. The
 * Parcel constructor reads the fields in exactly the order writeToParcel writes them, so a new
 * field must be added to both in the same place. Equality and hashing use couponId only, which
 * lets the coupon picker's contains and remove match coupons rebuilt from a parcel against rows
 * from a fresh page. The two setters, for couponId and hasReceive, are the only mutators.
 */
package com.evmetro.znj.mine.coupons;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 优惠券；type：0 全场，1 商品，2 专区，4 店铺。时间为秒
 */
public class CouponsInfo implements Parcelable {

    /**
     * Server id of the coupon entry. UseCouponsActivity copies it into couponId so equality works
     * on loaded pages.
     */
    private int id;
    private int couponId;
    private String name;
    private double amount;
    /**
     * 满多少可用，0 为无门槛
     */
    private double minAmount;
    private long beginTime;
    private long endTime;
    private int type;
    /**
     * 1 已领取
     */
    private int hasReceive;

    public CouponsInfo() {
    }

    /**
     * Must read field for field in writeToParcel's order; any mismatch shifts every later value.
     */
    protected CouponsInfo(Parcel in) {
        id = in.readInt();
        couponId = in.readInt();
        name = in.readString();
        amount = in.readDouble();
        minAmount = in.readDouble();
        beginTime = in.readLong();
        endTime = in.readLong();
        type = in.readInt();
        hasReceive = in.readInt();
    }

    /**
     * Rebuilds instances on the receiving side, for example for getParcelableArrayListExtra.
     */
    public static final Creator<CouponsInfo> CREATOR = new Creator<CouponsInfo>() {
        @Override
        public CouponsInfo createFromParcel(Parcel in) {
            return new CouponsInfo(in);
        }

        @Override
        public CouponsInfo[] newArray(int size) {
            return new CouponsInfo[size];
        }
    };

    public int getId() {
        return id;
    }

    public int getCouponId() {
        return couponId;
    }

    public void setCouponId(int couponId) {
        this.couponId = couponId;
    }

    public String getName() {
        return name;
    }

    public double getAmount() {
        return amount;
    }

    public double getMinAmount() {
        return minAmount;
    }

    public long getBeginTime() {
        return beginTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public int getType() {
        return type;
    }

    public int getHasReceive() {
        return hasReceive;
    }

    public void setHasReceive(int hasReceive) {
        this.hasReceive = hasReceive;
    }

    /**
     * 同一张优惠券（couponId 相同）视为相等
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof CouponsInfo)) {
            return false;
        }
        // Two coupons with couponId 5 are equal even if every other field differs. Any two whose
        // couponId was never set share the int default and also compare equal.
        return couponId == ((CouponsInfo) o).couponId;
    }

    @Override
    public int hashCode() {
        // Uses the same single field as equals, so equal objects always hash alike in hash-based
        // collections.
        return couponId;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are needed.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeInt(couponId);
        dest.writeString(name);
        dest.writeDouble(amount);
        dest.writeDouble(minAmount);
        dest.writeLong(beginTime);
        dest.writeLong(endTime);
        dest.writeInt(type);
        dest.writeInt(hasReceive);
    }
}
