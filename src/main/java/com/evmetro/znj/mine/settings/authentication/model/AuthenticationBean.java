/*
 * Holds a user's verified real name, identity number and creation time. It is the object the
 * result screen saves to shared preferences and the add-bank-card screen reads back, and it is the
 * only model here with setters.
 */
package com.evmetro.znj.mine.settings.authentication.model;

/**
 * 实名认证信息
 */
public class AuthenticationBean {

    private String name;
    private String identityId;
    private String createTime;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIdentityId() {
        return identityId;
    }

    public void setIdentityId(String identityId) {
        this.identityId = identityId;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }
}
