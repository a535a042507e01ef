/*
 * Profile of the logged-in user, plus a token. It can also be rebuilt from the local DbUserInfo
 * record, but that path leaves token null because the record has no token field.
 */
package com.evmetro.znj.login.entity;

/**
 * 登录用户信息（登录接口与用户信息接口返回）
 */
public class UserInfo {

    private int uid;
    private String phone;
    private String nickName;
    private String headImg;
    private int medalLevel;
    private String authenticationName;
    private String identityId;
    /**
     * 登录凭证，解锁（手势 / 指纹）登录时用它换取登录态
     */
    private String token;

    public UserInfo() {
    }

    /**
     * 由本地保存的用户信息还原
     */
    public UserInfo(DbUserInfo info) {
        // Mirrors DbUserInfo's copy constructor field for field; token is left unset.
        uid = info.getUid();
        phone = info.getPhone();
        nickName = info.getNickName();
        headImg = info.getHeadimg();
        medalLevel = info.getMedalLevel();
        authenticationName = info.getAuthenticationName();
        identityId = info.getIdentityId();
    }

    public int getUid() {
        return uid;
    }

    public String getPhone() {
        return phone;
    }

    public String getNickName() {
        return nickName;
    }

    public String getHeadImg() {
        return headImg;
    }

    public int getMedalLevel() {
        return medalLevel;
    }

    public String getAuthenticationName() {
        return authenticationName;
    }

    public String getIdentityId() {
        return identityId;
    }

    public String getToken() {
        return token;
    }
}
