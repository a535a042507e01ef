/*
 * A recharge order for a balance top-up, exposing its numeric id and order number through getters
 * only.
 */
package com.evmetro.znj.mine.recharge;

/**
 * 余额充值订单
 */
public class RechargeOrderBean {

    private int orderId;
    private String orderSn;

    public int getOrderId() {
        return orderId;
    }

    public String getOrderSn() {
        return orderSn;
    }
}
