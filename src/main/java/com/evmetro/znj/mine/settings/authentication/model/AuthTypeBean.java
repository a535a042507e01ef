package com.evmetro.znj.mine.settings.authentication.model;

/**
 * 可用的认证方式：名称与类型值（1 身份证 2 支付宝刷脸 4 阿里云实人 6 腾讯云 7 旷视）
 */
public class AuthTypeBean {

    private String name;
    private int value;

    public String getName() {
        return name;
    }

    public int getValue() {
        return value;
    }
}
