/*
 * Holds one online payment option offered for recharge. payId is the PayWay value, and the option
 * also carries a display name, an icon and a description. Only payName and androidPaySeType have
 * setters; the other fields can only be read through their getters.
 */
package com.evmetro.znj.mine.recharge;

/**
 * 在线支付方式：payId 即支付方式（PayWay），payName 名称，icon 图标；
 * 手机厂商支付（payId 20）另有 androidPaySeType
 */
public class PaymentInfo {

    private int payId;
    private String payName;
    private String icon;
    private String description;
    private String androidPaySeType;

    public int getPayId() {
        return payId;
    }

    public String getPayName() {
        return payName;
    }

    public void setPayName(String payName) {
        this.payName = payName;
    }

    public String getIcon() {
        return icon;
    }

    public String getDescription() {
        return description;
    }

    public String getAndroidPaySeType() {
        return androidPaySeType;
    }

    public void setAndroidPaySeType(String androidPaySeType) {
        this.androidPaySeType = androidPaySeType;
    }
}
