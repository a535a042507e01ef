/*
 * Holds the shipping fee of a single shop as a double, exposed read-only.
 */
package com.evmetro.znj.locallife.pay.entity;

/**
 * 一个店铺的运费（元）
 */
public class ShippingFeeInfo {
    private double shippingFee;

    public double getShippingFee() {
        return shippingFee;
    }
}
