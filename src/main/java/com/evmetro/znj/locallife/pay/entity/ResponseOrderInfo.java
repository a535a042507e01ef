/*
 * Order result holding ids, amounts in yuan, and the lists a later page shows. parentOrderSn,
 * type, gdmmZhiyoubaoOrder, orderInfoList and youLikeList have setters so that page can fill them
 * in. orderIdForBank, both amounts and couponFlowBuyGiveAll can only be read.
 */
package com.evmetro.znj.locallife.pay.entity;

import com.evmetro.znj.locallife.productdetail.entity.ProductInfo;
import com.evmetro.znj.mine.coupons.CouponsInfo;
import com.evmetro.znj.mine.order.OrderInfo;
import com.evmetro.znj.mine.order.ZybOrderInfo;

import java.util.List;

/**
 * 下单结果：父订单号、支付用的订单 id、金额；支付成功页再补上订单列表、猜你喜欢、赠券
 */
public class ResponseOrderInfo {
    private String parentOrderSn;
    /**
     * An int id, separate from the string parent order number.
     */
    private int orderIdForBank;
    /**
     * 订单总金额（元）
     */
    private double amountAll;
    /**
     * 实付金额（元）
     */
    private double amountAllPay;
    /**
     * A plain int with no constants defined here; it is set through setType.
     */
    private int type;
    /**
     * Ticket order details, kept apart from the list of shop orders.
     */
    private ZybOrderInfo gdmmZhiyoubaoOrder;
    private List<OrderInfo> orderInfoList;
    private List<ProductInfo> youLikeList;
    /**
     * Has only a getter, so nothing in this class changes it after creation.
     */
    private List<CouponsInfo> couponFlowBuyGiveAll;

    public String getParentOrderSn() {
        return parentOrderSn;
    }

    public void setParentOrderSn(String parentOrderSn) {
        this.parentOrderSn = parentOrderSn;
    }

    public int getOrderIdForBank() {
        return orderIdForBank;
    }

    public double getAmountAll() {
        return amountAll;
    }

    public double getAmountAllPay() {
        return amountAllPay;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public ZybOrderInfo getGdmmZhiyoubaoOrder() {
        return gdmmZhiyoubaoOrder;
    }

    public void setGdmmZhiyoubaoOrder(ZybOrderInfo gdmmZhiyoubaoOrder) {
        this.gdmmZhiyoubaoOrder = gdmmZhiyoubaoOrder;
    }

    public List<OrderInfo> getOrderInfoList() {
        return orderInfoList;
    }

    public void setOrderInfoList(List<OrderInfo> orderInfoList) {
        this.orderInfoList = orderInfoList;
    }

    public List<ProductInfo> getYouLikeList() {
        return youLikeList;
    }

    public void setYouLikeList(List<ProductInfo> youLikeList) {
        this.youLikeList = youLikeList;
    }

    public List<CouponsInfo> getCouponFlowBuyGiveAll() {
        return couponFlowBuyGiveAll;
    }
}
