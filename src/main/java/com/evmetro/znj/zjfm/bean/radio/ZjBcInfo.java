/*
 * Read-only frequency entry with id, name and logo only.
 */
package com.evmetro.znj.zjfm.bean.radio;

import java.io.Serializable;

/**
 * 广播电台（频率）
 */
public class ZjBcInfo implements Serializable {
    private String fmId;
    private String name;
    private String logo;

    public String getFmId() {
        return fmId;
    }

    public String getName() {
        return name;
    }

    public String getLogo() {
        return logo;
    }
}
