/*
 * Read-only program entry under a frequency; isLive is a string flag, and anchorNames holds all
 * anchor names in one string rather than a list.
 */
package com.evmetro.znj.zjfm.bean.radio;

import java.io.Serializable;

/**
 * 频率下的电台节目，isLive 为 "1" 时直播中
 */
public class ZjBcForumInfo implements Serializable {
    private String name;
    private String bcId;
    private String description;
    private String programLogo;
    private String anchorNames;
    private String isLive;

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public String getProgramLogo() {
        return programLogo;
    }

    public String getAnchorNames() {
        return anchorNames;
    }

    public String getIsLive() {
        return isLive;
    }

    public String getBcId() {
        return bcId;
    }
}
