/*
 * Serializable name and module_key pair for a home tab or group heading, with plain getters and
 * setters and no checks on either value.
 */
package com.evmetro.znj.zjfm.bean.home;

import java.io.Serializable;

/**
 * 电台首页栏目 / 分组标题：module_key 决定栏目页面（radio、anchorRing、select、liveVideo、exclusive、tv、shortVideo）
 */
public class ZjNaviItem implements Serializable {
    private String name;
    private String module_key;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getModule_key() {
        return module_key;
    }

    public void setModule_key(String module_key) {
        this.module_key = module_key;
    }
}
