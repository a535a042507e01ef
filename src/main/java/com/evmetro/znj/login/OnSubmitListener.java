/*
 * Callback contract through which a login form hands the entered credentials to a handler, with
 * one method for each login mode.
 */
package com.evmetro.znj.login;

/**
 * 登录表单提交
 */
public interface OnSubmitListener {

    void onLoginForPhonePwd(String phone, String password);

    void onLoginForPhoneVCode(String phone, String verifyCode, String referrerPhone);

    /**
     * 一个手机号对应多个账号时：密码加短信验证码确认
     */
    void onLoginForPhonePwdVCode(String phone, String password, String verifyCode);
}
