/*
 * Holds the biz_token returned for a KuangShi face check. The field keeps its JSON key name.
 */
package com.evmetro.znj.mine.settings.authentication.model;

/**
 * 旷视人脸核身的 biz_token
 */
public class KuangShiBizTokenBean {

    private String biz_token;

    public String getBiz_token() {
        return biz_token;
    }
}
