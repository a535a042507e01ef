/*
 * Parcelable model of one order from a single shop, with its item list, amounts, consignee details
 * and a nested gdmmZhiyoubaoOrder object. It also serves for assembling goods when an order is
 * placed. The Parcel constructor and writeToParcel must handle the fields in exactly the same
 * order and with the same types. A field added to one but not the other misaligns every later
 * read.
 */
package com.evmetro.znj.mine.order;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 订单列表中的一个订单（一个店铺的商品），下单时也用它组装商品
 */
public class OrderInfo implements Parcelable {
    private int orderId;
    private String orderSn;
    private int type;
    private int status;
    private int shopId;
    private String shopName;
    private long addTime;
    private double totalAmount;
    private String consignee;
    private String phone;
    /**
     * Written with writeParcelable, so a null value round-trips as null.
     */
    private ZybOrderInfo gdmmZhiyoubaoOrder;
    private List<OrderItem> orderItemList;
    /**
     * 下单页按收货地址查询到的本店运费（元）
     */
    private double totalShippingFee;

    /**
     * Leaves every field at its default (0 or null); shop, items and shipping fee can then be
     * filled through the setters.
     */
    public OrderInfo() {
    }

    /**
     * Reads the fields in the same sequence writeToParcel writes them; keep the two in step.
     */
    protected OrderInfo(Parcel in) {
        orderId = in.readInt();
        orderSn = in.readString();
        type = in.readInt();
        status = in.readInt();
        shopId = in.readInt();
        shopName = in.readString();
        addTime = in.readLong();
        totalAmount = in.readDouble();
        consignee = in.readString();
        phone = in.readString();
        // Passes ZybOrderInfo's class loader so the nested Parcelable can be instantiated on the
        // reading side.
        gdmmZhiyoubaoOrder = in.readParcelable(ZybOrderInfo.class.getClassLoader());
        // Rebuilds the items through OrderItem.CREATOR; a null list written by writeTypedList
        // comes back as null, not as an empty list.
        orderItemList = in.createTypedArrayList(OrderItem.CREATOR);
        // Written last and read last; any new field must go after it in both methods.
        totalShippingFee = in.readDouble();
    }

    public int getOrderId() {
        return orderId;
    }

    public String getOrderSn() {
        return orderSn;
    }

    public int getType() {
        return type;
    }

    public int getStatus() {
        return status;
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

    public long getAddTime() {
        return addTime;
    }

    public double getTotalAmount() {
        return totalAmount;
    }

    public String getConsignee() {
        return consignee;
    }

    public String getPhone() {
        return phone;
    }

    public ZybOrderInfo getGdmmZhiyoubaoOrder() {
        return gdmmZhiyoubaoOrder;
    }

    public List<OrderItem> getOrderItemList() {
        return orderItemList;
    }

    public void setOrderItemList(List<OrderItem> orderItemList) {
        this.orderItemList = orderItemList;
    }

    public double getTotalShippingFee() {
        return totalShippingFee;
    }

    public void setTotalShippingFee(double totalShippingFee) {
        this.totalShippingFee = totalShippingFee;
    }

    @Override
    public int describeContents() {
        // No file descriptors are carried, so no special content flags.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(orderId);
        dest.writeString(orderSn);
        dest.writeInt(type);
        dest.writeInt(status);
        dest.writeInt(shopId);
        dest.writeString(shopName);
        dest.writeLong(addTime);
        dest.writeDouble(totalAmount);
        dest.writeString(consignee);
        dest.writeString(phone);
        // A null nested order is allowed here; the reading side gets null back.
        dest.writeParcelable(gdmmZhiyoubaoOrder, flags);
        dest.writeTypedList(orderItemList);
        dest.writeDouble(totalShippingFee);
    }

    /**
     * Parcelable factory, used whenever an OrderInfo is read back from a Parcel, including inside
     * lists or Intent extras.
     */
    public static final Creator<OrderInfo> CREATOR = new Creator<OrderInfo>() {
        @Override
        public OrderInfo createFromParcel(Parcel source) {
            return new OrderInfo(source);
        }

        @Override
        public OrderInfo[] newArray(int size) {
            return new OrderInfo[size];
        }
    };
}
