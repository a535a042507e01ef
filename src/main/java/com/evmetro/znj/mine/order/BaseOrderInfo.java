/*
 * Common order data (ids, status and items) that can be carried in a Parcel. writeToParcel writes
 * four fields in a fixed order, and the protected Parcel constructor reads them back in that same
 * order for this class and its subclasses.
 */
package com.evmetro.znj.mine.order;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 订单详情的公共部分：订单号、状态与订单商品
 */
public class BaseOrderInfo implements Parcelable {
    private String orderId;
    private String orderSn;
    private int status;
    private List<OrderItem> orderItemList;

    public String getOrderId() {
        return orderId;
    }

    public String getOrderSn() {
        return orderSn;
    }

    public int getStatus() {
        return status;
    }

    public List<OrderItem> getOrderItemList() {
        return orderItemList;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order must match the constructor: orderId, orderSn, status, items; changing one side
        // alone misreads every later field.
        dest.writeString(this.orderId);
        dest.writeString(this.orderSn);
        dest.writeInt(this.status);
        // A null list is written as a marker, and createTypedArrayList then returns null, so null
        // survives the round trip.
        dest.writeTypedList(this.orderItemList);
    }

    protected BaseOrderInfo(Parcel in) {
        this.orderId = in.readString();
        this.orderSn = in.readString();
        this.status = in.readInt();
        // Each item is rebuilt through OrderItem.CREATOR.
        this.orderItemList = in.createTypedArrayList(OrderItem.CREATOR);
    }
}
