/*
 * Carries one authentication type and how many uses of it remain, filled from JSON and exposed
 * through read-only getters.
 */
package com.evmetro.znj.mine.settings.authentication.model;

/**
 * 某种认证方式的剩余可用次数
 */
public class AuthDetailBean {

    private int type;
    private int canUseTimes;

    public int getType() {
        return type;
    }

    public int getCanUseTimes() {
        return canUseTimes;
    }
}
