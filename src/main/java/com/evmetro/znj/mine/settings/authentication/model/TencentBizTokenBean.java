/*
 * Holds the order number, signature, faceId and nonce for a Tencent Cloud face verification,
 * readable only through getters; the class itself never assigns them.
 */
package com.evmetro.znj.mine.settings.authentication.model;

/**
 * 腾讯云人脸核身的订单号、签名、faceId 与随机串
 */
public class TencentBizTokenBean {

    private String orderNo;
    private String sign;
    private String faceId;
    private String nonce;

    public String getOrderNo() {
        return orderNo;
    }

    public String getSign() {
        return sign;
    }

    public String getFaceId() {
        return faceId;
    }

    public String getNonce() {
        return nonce;
    }
}
