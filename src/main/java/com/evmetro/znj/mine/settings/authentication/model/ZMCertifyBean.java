/*
 * Holder for a certification business number and its URL, exposed through getters only; nothing in
 * the class assigns them.
 */
package com.evmetro.znj.mine.settings.authentication.model;

/**
 * 芝麻认证：业务号与认证地址
 */
public class ZMCertifyBean {

    private String bizNo;
    private String url;

    public String getBizNo() {
        return bizNo;
    }

    public String getUrl() {
        return url;
    }
}
