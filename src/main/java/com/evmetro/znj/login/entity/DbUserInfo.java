/*
 * Realm record of the logged-in user's profile, keyed by uid so that saving the same user again
 * targets one row. It is filled from a UserInfo, and UserInfo's own constructor turns it back. The
 * token is not among the copied fields, so it is not stored here.
 */
package com.evmetro.znj.login.entity;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * 本地数据库中的登录用户
 */
public class DbUserInfo extends RealmObject {

    @PrimaryKey
    private int uid;
    private String phone;
    private String nickName;
    private String headimg;
    private int medalLevel;
    private String authenticationName;
    private String identityId;

    /**
     * Realm needs a public no-argument constructor to create managed instances.
     */
    public DbUserInfo() {
    }

    /**
     * Copies every profile field one by one; note headImg maps to the differently cased headimg.
     */
    public DbUserInfo(UserInfo info) {
        uid = info.getUid();
        phone = info.getPhone();
        nickName = info.getNickName();
        headimg = info.getHeadImg();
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

    public String getHeadimg() {
        return headimg;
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
}
