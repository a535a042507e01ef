/*
 * One anchor found by search, with its id, display name and avatar URL exposed through getters
 * only; the class has no setters.
 */
package com.evmetro.znj.zjfm.bean;

import java.io.Serializable;

/**
 * 搜索结果中的主播
 */
public class ZjAnchorItem implements Serializable {
    private String anchorId;
    private String anchorName;
    private String anchorImgUrl;

    public String getAnchorId() {
        return anchorId;
    }

    public String getAnchorName() {
        return anchorName;
    }

    public String getAnchorImgUrl() {
        return anchorImgUrl;
    }
}
