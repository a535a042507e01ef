/*
 * Phone status returned when a login code is sent; only 1 means new user.
 */
package com.evmetro.znj.login.entity;

/**
 * 发送登录验证码时返回的手机号状态
 */
public class UserStateInfo {

    /**
     * 1：该手机号尚未注册，验证码登录即注册
     */
    private int newUser;

    public boolean isNewUser() {
        return newUser == 1;
    }
}
