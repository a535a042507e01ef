/*
 * Wraps the list of per-type authentication details returned for a user, one AuthDetailBean per
 * type.
 */
package com.evmetro.znj.mine.settings.authentication.model;

import java.util.List;

/**
 * 用户的各认证方式状态（类型与剩余次数）
 */
public class AuthStateBean {

    /**
     * Filled from JSON and returned as is, so it may be null when the response omits it.
     */
    private List<AuthDetailBean> authenticationList;

    public List<AuthDetailBean> getAuthenticationList() {
        return authenticationList;
    }
}
