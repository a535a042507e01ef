/*
 * Contact person for a Zhiyoubao order: name, mobile number and certificate number. Each field has
 * a getter and a setter, so the object can be built in code as well as mapped from the stored JSON
 * string.
 */
package com.evmetro.znj.mine.order;

/**
 * 智游宝订单的联系人（订单里以 JSON 串保存）
 */
public class ZhiyoubaoLinkBean {
    private String linkName;
    private String linkMobile;
    private String certificateNo;

    public String getLinkName() {
        return linkName;
    }

    public void setLinkName(String linkName) {
        this.linkName = linkName;
    }

    public String getLinkMobile() {
        return linkMobile;
    }

    public void setLinkMobile(String linkMobile) {
        this.linkMobile = linkMobile;
    }

    public String getCertificateNo() {
        return certificateNo;
    }

    public void setCertificateNo(String certificateNo) {
        this.certificateNo = certificateNo;
    }
}
