package com.evmetro.znj.mine.order;

import java.util.List;

/**
 * 订单列表中的一个订单（一个店铺的商品），下单时也用它组装商品
 */
public class OrderInfo {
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
    private ZybOrderInfo gdmmZhiyoubaoOrder;
    private List<OrderItem> orderItemList;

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
}
