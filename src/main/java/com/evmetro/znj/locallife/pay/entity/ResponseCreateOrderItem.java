/*
 * Wraps the order info returned by the order creation call.
 */
package com.evmetro.znj.locallife.pay.entity;

/**
 * 便民缴费下单结果
 */
public class ResponseCreateOrderItem {
    private ResponseOrderInfo orderInfo;

    public ResponseOrderInfo getOrderInfo() {
        return orderInfo;
    }
}
