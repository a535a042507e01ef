/*
 * Holds the business number and pass flag returned after an Alipay certification. Both fields are
 * read-only and are filled from JSON.
 */
package com.evmetro.znj.mine.settings.authentication.model;

/**
 * 支付宝认证完成后回传的结果
 */
public class ZMCertifiyResult {

    private String biz_no;
    private boolean passed;

    public String getBiz_no() {
        return biz_no;
    }

    public boolean isPassed() {
        return passed;
    }
}
