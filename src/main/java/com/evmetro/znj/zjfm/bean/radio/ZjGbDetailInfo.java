/*
 * Read-only program detail with name, logo, description, comment switch, replay count and anchor
 * list. The replay count is a string, so callers must parse it. bcAnchorList stays null unless it
 * was filled, so check it before iterating.
 */
package com.evmetro.znj.zjfm.bean.radio;

import com.evmetro.znj.zjfm.bean.ZjZhuBoItem;

import java.io.Serializable;
import java.util.List;

/**
 * 电台详情：评论开关 isComment、回顾数、主播
 */
public class ZjGbDetailInfo implements Serializable {
    private String name;
    private String programName;
    private String programLogo;
    private String description;
    private String isComment;
    private String bcReplayListSize;
    private List<ZjZhuBoItem> bcAnchorList;

    public String getName() {
        return name;
    }

    public String getProgramName() {
        return programName;
    }

    public String getProgramLogo() {
        return programLogo;
    }

    public String getDescription() {
        return description;
    }

    public String getIsComment() {
        return isComment;
    }

    public String getBcReplayListSize() {
        return bcReplayListSize;
    }

    public List<ZjZhuBoItem> getBcAnchorList() {
        return bcAnchorList;
    }
}
