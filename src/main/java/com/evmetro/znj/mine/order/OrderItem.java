/*
 * Parcelable model of one goods line in an order: what was bought, at what price and quantity, and
 * its refund state. Refund records reuse this same type. An item can therefore carry nested
 * OrderItem objects, which are parceled recursively through CREATOR. writeToParcel and the Parcel
 * constructor must stay field-for-field in the same order. Only some fields have setters. The ids,
 * refund and shipping fields have none here and are filled only when the object is built from
 * data.
 */
package com.evmetro.znj.mine.order;

import android.os.Parcel;
import android.os.Parcelable;

import com.evmetro.znj.mine.vouchers.VouchersInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 订单中的一件商品：规格、数量、价格、券码与退款信息
 */
public class OrderItem implements Parcelable {
    private int orderItemId;
    private int orderId;
    private int goodsId;
    private int productId;
    private String goodsName;
    private String thumbnail;
    private int num;
    private int goodsType;
    private double productPrice;
    private double originalPrice;
    private String specifications;
    private int canUseCoupon;
    private int areaId;
    private int secondAreaId;
    private int canBackgoods;
    private int canExpireback;
    /**
     * Held as a String, unlike the double amount fields, so it must be parsed before any
     * arithmetic; it may be null.
     */
    private String canRefundAmount;
    /**
     * Count of units of this line that cannot be refunded, alongside refundAmount for what has
     * been refunded.
     */
    private int nonRefundNum;
    private double refundAmount;
    private double shippingFee;
    private int source;
    /**
     * Vouchers attached to this item. They are parceled with VouchersInfo.CREATOR, so VouchersInfo
     * must be Parcelable.
     */
    private List<VouchersInfo> goodsCardList;
    /**
     * Refund records of this item, stored as OrderItem. Each one is parceled with the same layout,
     * nested lists included.
     */
    private List<OrderItem> gdmmOrderRefundList;

    /**
     * All numbers start at 0 and all strings and lists at null; no lists are created here.
     */
    public OrderItem() {
    }

    public int getOrderItemId() {
        return orderItemId;
    }

    public int getOrderId() {
        return orderId;
    }

    public int getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(int goodsId) {
        this.goodsId = goodsId;
    }

    public int getProductId() {
        return productId;
    }

    public void setProductId(int productId) {
        this.productId = productId;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public int getGoodsType() {
        return goodsType;
    }

    public void setGoodsType(int goodsType) {
        this.goodsType = goodsType;
    }

    public double getProductPrice() {
        return productPrice;
    }

    public void setProductPrice(double productPrice) {
        this.productPrice = productPrice;
    }

    public double getOriginalPrice() {
        return originalPrice;
    }

    public void setOriginalPrice(double originalPrice) {
        this.originalPrice = originalPrice;
    }

    public String getSpecifications() {
        return specifications;
    }

    public void setSpecifications(String specifications) {
        this.specifications = specifications;
    }

    public int getCanUseCoupon() {
        return canUseCoupon;
    }

    public void setCanUseCoupon(int canUseCoupon) {
        this.canUseCoupon = canUseCoupon;
    }

    public int getAreaId() {
        return areaId;
    }

    public void setAreaId(int areaId) {
        this.areaId = areaId;
    }

    public int getSecondAreaId() {
        return secondAreaId;
    }

    public void setSecondAreaId(int secondAreaId) {
        this.secondAreaId = secondAreaId;
    }

    public int getCanBackgoods() {
        return canBackgoods;
    }

    public int getCanExpireback() {
        return canExpireback;
    }

    public String getCanRefundAmount() {
        return canRefundAmount;
    }

    public int getNonRefundNum() {
        return nonRefundNum;
    }

    public double getRefundAmount() {
        return refundAmount;
    }

    public double getShippingFee() {
        return shippingFee;
    }

    public int getSource() {
        return source;
    }

    public List<VouchersInfo> getGoodsCardList() {
        return goodsCardList;
    }

    public void setGoodsCardList(List<VouchersInfo> goodsCardList) {
        this.goodsCardList = goodsCardList;
    }

    /**
     * 已退款记录；没有退款时服务端不带该字段，按空列表处理
     */
    public List<OrderItem> getGdmmOrderRefundList() {
        // When the field is null, a new empty list is returned on every call. Anything added to
        // that returned list is not kept, and the field itself stays null.
        return gdmmOrderRefundList == null ? new ArrayList<OrderItem>() : gdmmOrderRefundList;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This write sequence defines the Parcel layout; the Parcel constructor below must read
        // the same types in the same order.
        dest.writeInt(this.orderItemId);
        dest.writeInt(this.orderId);
        dest.writeInt(this.goodsId);
        dest.writeInt(this.productId);
        dest.writeString(this.goodsName);
        dest.writeString(this.thumbnail);
        dest.writeInt(this.num);
        dest.writeInt(this.goodsType);
        dest.writeDouble(this.productPrice);
        dest.writeDouble(this.originalPrice);
        dest.writeString(this.specifications);
        dest.writeInt(this.canUseCoupon);
        dest.writeInt(this.areaId);
        dest.writeInt(this.secondAreaId);
        dest.writeInt(this.canBackgoods);
        dest.writeInt(this.canExpireback);
        // A null string is written as null and read back as null by readString.
        dest.writeString(this.canRefundAmount);
        dest.writeInt(this.nonRefundNum);
        dest.writeDouble(this.refundAmount);
        dest.writeDouble(this.shippingFee);
        dest.writeInt(this.source);
        // A null voucher list is written as null, and createTypedArrayList returns null for it on
        // the way back.
        dest.writeTypedList(this.goodsCardList);
        // Writes the raw field rather than the getter, so a missing refund list stays null through
        // parceling; the getter hides this afterwards.
        dest.writeTypedList(this.gdmmOrderRefundList);
    }

    /**
     * Mirror of writeToParcel: each read matches the type and position of the corresponding write.
     */
    protected OrderItem(Parcel in) {
        this.orderItemId = in.readInt();
        this.orderId = in.readInt();
        this.goodsId = in.readInt();
        this.productId = in.readInt();
        this.goodsName = in.readString();
        this.thumbnail = in.readString();
        this.num = in.readInt();
        this.goodsType = in.readInt();
        this.productPrice = in.readDouble();
        this.originalPrice = in.readDouble();
        this.specifications = in.readString();
        this.canUseCoupon = in.readInt();
        this.areaId = in.readInt();
        this.secondAreaId = in.readInt();
        this.canBackgoods = in.readInt();
        this.canExpireback = in.readInt();
        this.canRefundAmount = in.readString();
        this.nonRefundNum = in.readInt();
        this.refundAmount = in.readDouble();
        this.shippingFee = in.readDouble();
        this.source = in.readInt();
        this.goodsCardList = in.createTypedArrayList(VouchersInfo.CREATOR);
        // Recursive read with this class's own CREATOR, so nested refund records come back as full
        // OrderItem objects.
        this.gdmmOrderRefundList = in.createTypedArrayList(OrderItem.CREATOR);
    }

    /**
     * Parcelable factory, used for the nested refund list above and by getParcelableArrayList when
     * PostCommentFragment reads its order items.
     */
    public static final Creator<OrderItem> CREATOR = new Creator<OrderItem>() {
        @Override
        public OrderItem createFromParcel(Parcel source) {
            return new OrderItem(source);
        }

        @Override
        public OrderItem[] newArray(int size) {
            return new OrderItem[size];
        }
    };
}
