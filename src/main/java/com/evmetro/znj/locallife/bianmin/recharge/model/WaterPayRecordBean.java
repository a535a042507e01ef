/*
 * One past utility payment. amount is a double in yuan, while payTime stays a raw string, so any
 * formatting happens where it is shown.
 */
package com.evmetro.znj.locallife.bianmin.recharge.model;

/**
 * 一条缴费记录：户号、金额（元）、支付时间（秒级时间戳）、订单号
 */
public class WaterPayRecordBean {
    private String orderSn;
    private String account;
    private double amount;
    private String payTime;

    public String getOrderSn() {
        return orderSn;
    }

    public String getAccount() {
        return account;
    }

    public double getAmount() {
        return amount;
    }

    public String getPayTime() {
        return payTime;
    }
}
