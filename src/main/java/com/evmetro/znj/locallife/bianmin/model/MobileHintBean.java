/*
 * Mobile top-up hint text, shown together with the user balance.
 */
package com.evmetro.znj.locallife.bianmin.model;

/**
 * 话费充值温馨提示（参数 BIANMIN/MOBILE_HINT），display 为提示内容
 */
public class MobileHintBean {
    private String display;

    public String getDisplay() {
        return display;
    }
}
