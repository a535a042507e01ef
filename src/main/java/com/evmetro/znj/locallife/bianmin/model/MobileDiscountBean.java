/*
 * Mobile top-up discount rate as text, passed by RechargePresenter to showMobileDiscountInfo.
 */
package com.evmetro.znj.locallife.bianmin.model;

/**
 * 话费充值折扣（参数 BIANMIN/MOBILE_DISCOUNT），value 为折扣率，如 "0.98"
 */
public class MobileDiscountBean {
    private String value;

    public String getValue() {
        return value;
    }
}
