/*
 * getMobile returns null until something outside this class sets mobile.
 */
package com.evmetro.znj.login.retrieve;

/**
 * 找回密码发送验证码的返回：验证码发往的手机号
 */
public class RetrieveInfo {

    private String mobile;

    public String getMobile() {
        return mobile;
    }
}
