/*
 * Holds the token and ticket id returned for an Alibaba Cloud real-person check, filled from JSON
 * and read through getters.
 */
package com.evmetro.znj.mine.settings.authentication.model;

/**
 * 阿里云实人认证的 token 与票据号
 */
public class AliCloudRPTokenBean {

    private String token;
    private String ticketId;

    public String getToken() {
        return token;
    }

    public String getTicketId() {
        return ticketId;
    }
}
