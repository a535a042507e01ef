/*
 * Holds the detail of one order, filled from JSON by Gson and passed between Android components as
 * a Parcelable. Gson sets the private fields directly, and the SerializedName annotations let a
 * few fields take a JSON key that differs from the field name. writeToParcel writes the
 * BaseOrderInfo state first and then this class's fields in a fixed sequence. The Parcel
 * constructor reads them back in that same sequence, and CREATOR is the hook the framework calls
 * to rebuild an instance. The getters and setters only read and assign fields, with no checks or
 * conversions.
 */
package com.evmetro.znj.mine.order;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * Extends BaseOrderInfo, so the parcel data starts with the superclass fields before any written
 * here.
 */
public class OrderDetailInfo extends BaseOrderInfo {
    private long serverTime;
    private String parentOrderSn;
    private long createTime;
    private long payTime;
    private float amount;
    private String userMobile;
    private float amountPay;
    private float couponAmount;
    private float redAmount;
    private String payMethodName;
    private int payMethodId;
    private int isSendGroupCard;
    /**
     * Filled from the JSON key "remark"; the field keeps the name remar, and so do its getter and
     * setter.
     */
    @SerializedName("remark")
    private String remar;
    private int goodsCardTotalNum;
    private int goodsCardCanUseNum;
    @SerializedName("consignee")
    private String consignee;
    /**
     * The JSON keys "phone" and "address" land in consigneePhone and consigneeAddress, not in
     * fields with those names.
     */
    @SerializedName("phone")
    private String consigneePhone;
    @SerializedName("address")
    private String consigneeAddress;
    private String regionName;
    @SerializedName("shopId")
    private int shopId;
    @SerializedName("shopName")
    private String shopName;
    private int shopScroe;
    private String shopImgUrl;
    @SerializedName("shopPhone")
    private String shopPhone;
    @SerializedName("shopAddress")
    private String shopAddress;
    @SerializedName("eastWay")
    private String eastWay;
    @SerializedName("westWay")
    private String westWay;
    /**
     * A double, while the other money fields are floats, so it is written with writeDouble and
     * read with readDouble.
     */
    private double shippingFee;
    /**
     * Nested object that is parceled through writeParcelable, so ZybOrderInfo has to be a
     * Parcelable. It may be null, and has a getter but no setter.
     */
    private ZybOrderInfo gdmmZhiyoubaoOrder;
    /**
     * Filled from the JSON key "shopShowInfo"; the name showSupplierFlag exists only on the Java
     * side.
     */
    @SerializedName("shopShowInfo")
    private int showSupplierFlag;
    private int type;
    /**
     * isSelfExpress and isMultiPackages arrive as ints and are kept as ints, not converted to
     * booleans.
     */
    @SerializedName("isSelfExpress")
    private int selfExpressFlag;
    @SerializedName("isMultiPackages")
    private int multiPackageFlag;


    public int getSelfExpressFlag() {
        return selfExpressFlag;
    }

    public void setSelfExpressFlag(int selfExpressFlag) {
        this.selfExpressFlag = selfExpressFlag;
    }

    public int getMultiPackageFlag() {
        return multiPackageFlag;
    }

    public void setMultiPackageFlag(int multiPackageFlag) {
        this.multiPackageFlag = multiPackageFlag;
    }

    public int getShowSupplierFlag() {
        return showSupplierFlag;
    }

    public void setShowSupplierFlag(int showSupplierFlag) {
        this.showSupplierFlag = showSupplierFlag;
    }

    public double getShippingFee() {
        return shippingFee;
    }

    public void setShippingFee(double shippingFee) {
        this.shippingFee = shippingFee;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public float getAmount() {
        return amount;
    }

    public void setAmount(float amount) {
        this.amount = amount;
    }

    public float getAmountPay() {
        return amountPay;
    }

    public void setAmountPay(float amountPay) {
        this.amountPay = amountPay;
    }

    public float getCouponAmount() {
        return couponAmount;
    }

    public void setCouponAmount(float couponAmount) {
        this.couponAmount = couponAmount;
    }

    public float getRedAmount() {
        return redAmount;
    }

    public String getUserMobile() {
        return userMobile;
    }

    public void setUserMobile(String userMobile) {
        this.userMobile = userMobile;
    }

    public void setRedAmount(float redAmount) {
        this.redAmount = redAmount;
    }

    public String getPayMethodName() {
        return payMethodName;
    }

    public void setPayMethodName(String payMethodName) {
        this.payMethodName = payMethodName;
    }

    public int getIsSendGroupCard() {
        return isSendGroupCard;
    }

    public void setIsSendGroupCard(int isSendGroupCard) {
        this.isSendGroupCard = isSendGroupCard;
    }

    public String getRemar() {
        return remar;
    }

    public void setRemar(String remar) {
        this.remar = remar;
    }

    public int getGoodsCardTotalNum() {
        return goodsCardTotalNum;
    }

    public void setGoodsCardTotalNum(int goodsCardTotalNum) {
        this.goodsCardTotalNum = goodsCardTotalNum;
    }

    public int getPayMethodId() {
        return payMethodId;
    }

    public void setPayMethodId(int payMethodId) {
        this.payMethodId = payMethodId;
    }

    public int getGoodsCardCanUseNum() {
        return goodsCardCanUseNum;
    }

    public void setGoodsCardCanUseNum(int goodsCardCanUseNum) {
        this.goodsCardCanUseNum = goodsCardCanUseNum;
    }

    /**
     * No setter exists, and the field is private here, so parentOrderSn is set only by Gson or by
     * the Parcel constructor.
     */
    public String getParentOrderSn() {
        return parentOrderSn;
    }

    public String getConsignee() {
        return consignee;
    }

    public void setConsignee(String consignee) {
        this.consignee = consignee;
    }

    public String getConsigneePhone() {
        return consigneePhone;
    }

    public void setConsigneePhone(String consigneePhone) {
        this.consigneePhone = consigneePhone;
    }

    public String getConsigneeAddress() {
        return consigneeAddress;
    }

    public void setConsigneeAddress(String consigneeAddress) {
        this.consigneeAddress = consigneeAddress;
    }

    public int getShopId() {
        return shopId;
    }

    public void setShopId(int shopId) {
        this.shopId = shopId;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public int getShopScroe() {
        return shopScroe;
    }

    public void setShopScroe(int shopScroe) {
        this.shopScroe = shopScroe;
    }

    public String getShopImgUrl() {
        return shopImgUrl;
    }

    public void setShopImgUrl(String shopImgUrl) {
        this.shopImgUrl = shopImgUrl;
    }

    public String getShopPhone() {
        return shopPhone;
    }

    public void setShopPhone(String shopPhone) {
        this.shopPhone = shopPhone;
    }

    public String getShopAddress() {
        return shopAddress;
    }

    public void setShopAddress(String shopAddress) {
        this.shopAddress = shopAddress;
    }

    public String getEastWay() {
        return eastWay;
    }

    public void setEastWay(String eastWay) {
        this.eastWay = eastWay;
    }

    public String getWestWay() {
        return westWay;
    }

    public void setWestWay(String westWay) {
        this.westWay = westWay;
    }

    public String getRegionName() {
        return regionName;
    }

    public void setRegionName(String regionName) {
        this.regionName = regionName;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public long getServerTime() {
        return serverTime;
    }

    public void setServerTime(long serverTime) {
        this.serverTime = serverTime;
    }

    public long getPayTime() {
        return payTime;
    }

    public void setPayTime(long payTime) {
        this.payTime = payTime;
    }

    public ZybOrderInfo getGdmmZhiyoubaoOrder() {
        return gdmmZhiyoubaoOrder;
    }

    /**
     * Returning 0 tells the framework the parceled data holds no special objects such as file
     * descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }


    /**
     * The write order must match the Parcel constructor field for field, because a Parcel stores
     * only values with no names. If a field is added to one side only, or two writes are swapped,
     * every later read gets the wrong bytes. For example, swapping createTime and payTime would
     * quietly swap the two timestamps. If a long and a string were swapped, later values would be
     * garbage.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Must come before this class's fields because the constructor calls super(in) first, and
        // that call consumes the base fields from the front of the Parcel.
        super.writeToParcel(dest, flags);
        dest.writeLong(this.serverTime);
        // writeString accepts null and readString gives null back, so null strings from JSON pass
        // through intact.
        dest.writeString(this.parentOrderSn);
        dest.writeLong(this.createTime);
        dest.writeLong(this.payTime);
        dest.writeFloat(this.amount);
        dest.writeString(this.userMobile);
        dest.writeFloat(this.amountPay);
        dest.writeFloat(this.couponAmount);
        dest.writeFloat(this.redAmount);
        dest.writeString(this.payMethodName);
        dest.writeInt(this.payMethodId);
        dest.writeInt(this.isSendGroupCard);
        dest.writeString(this.remar);
        dest.writeInt(this.goodsCardTotalNum);
        dest.writeInt(this.goodsCardCanUseNum);
        dest.writeString(this.consignee);
        dest.writeString(this.consigneePhone);
        dest.writeString(this.consigneeAddress);
        dest.writeString(this.regionName);
        dest.writeInt(this.shopId);
        dest.writeString(this.shopName);
        dest.writeInt(this.shopScroe);
        dest.writeString(this.shopImgUrl);
        dest.writeString(this.shopPhone);
        dest.writeString(this.shopAddress);
        dest.writeString(this.eastWay);
        dest.writeString(this.westWay);
        dest.writeDouble(this.shippingFee);
        // writeParcelable records the object's class name before its contents and also handles
        // null. The matching read then needs a class loader that can find ZybOrderInfo.
        dest.writeParcelable(this.gdmmZhiyoubaoOrder, flags);
        dest.writeInt(this.showSupplierFlag);
        dest.writeInt(this.type);
        dest.writeInt(this.selfExpressFlag);
        dest.writeInt(this.multiPackageFlag);
    }


    /**
     * Rebuilds an instance by reading values in exactly the order writeToParcel wrote them. It is
     * protected, so outside code gets instances through CREATOR and not by calling it directly.
     */
    protected OrderDetailInfo(Parcel in) {
        // Reads the superclass part first so the Parcel position sits at serverTime when the next
        // line runs.
        super(in);
        this.serverTime = in.readLong();
        this.parentOrderSn = in.readString();
        this.createTime = in.readLong();
        this.payTime = in.readLong();
        this.amount = in.readFloat();
        this.userMobile = in.readString();
        this.amountPay = in.readFloat();
        this.couponAmount = in.readFloat();
        this.redAmount = in.readFloat();
        this.payMethodName = in.readString();
        this.payMethodId = in.readInt();
        this.isSendGroupCard = in.readInt();
        this.remar = in.readString();
        this.goodsCardTotalNum = in.readInt();
        this.goodsCardCanUseNum = in.readInt();
        this.consignee = in.readString();
        this.consigneePhone = in.readString();
        this.consigneeAddress = in.readString();
        this.regionName = in.readString();
        this.shopId = in.readInt();
        this.shopName = in.readString();
        this.shopScroe = in.readInt();
        this.shopImgUrl = in.readString();
        this.shopPhone = in.readString();
        this.shopAddress = in.readString();
        this.eastWay = in.readString();
        this.westWay = in.readString();
        this.shippingFee = in.readDouble();
        // The ZybOrderInfo class loader lets the framework resolve the class name stored by
        // writeParcelable. A null written there comes back as null.
        this.gdmmZhiyoubaoOrder = in.readParcelable(ZybOrderInfo.class.getClassLoader());
        this.showSupplierFlag = in.readInt();
        this.type = in.readInt();
        this.selfExpressFlag = in.readInt();
        this.multiPackageFlag = in.readInt();
    }

    /**
     * The framework finds this field by reflection when unparceling, for example from Intent
     * extras or readParcelable, so it must stay public, static and named CREATOR.
     */
    public static final Parcelable.Creator<OrderDetailInfo> CREATOR = new Parcelable.Creator<OrderDetailInfo>() {
        @Override
        public OrderDetailInfo createFromParcel(Parcel source) {
            // Delegates to the Parcel constructor, which reads the superclass fields and then this
            // class's fields in order.
            return new OrderDetailInfo(source);
        }

        @Override
        public OrderDetailInfo[] newArray(int size) {
            // Returns an array of the requested size with every slot null; the framework fills it
            // when unparceling a typed array.
            return new OrderDetailInfo[size];
        }
    };
}
