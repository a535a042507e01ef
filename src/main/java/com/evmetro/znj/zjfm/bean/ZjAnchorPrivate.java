/*
 * Tells whether the signed-in user is an anchor. The anchor flag and the video length limit are
 * kept as strings, so callers compare and parse them. userId is the only field that has a setter.
 */
package com.evmetro.znj.zjfm.bean;

import java.io.Serializable;

/**
 * 当前用户的主播身份：isAnchor 为 "1" 时是主播，fileDuration 为可发布视频的最长秒数
 */
public class ZjAnchorPrivate implements Serializable {
    private String userId;
    private String isAnchor;
    private String anchorId;
    /**
     * Kept apart from anchorId; nothing in this class merges the two values.
     */
    private String anchor_id;
    private String anchorLogoUrl;
    private String fileDuration;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getIsAnchor() {
        return isAnchor;
    }

    public String getAnchorId() {
        return anchorId;
    }

    public String getAnchor_id() {
        return anchor_id;
    }

    public String getAnchorLogoUrl() {
        return anchorLogoUrl;
    }

    public String getFileDuration() {
        return fileDuration;
    }
}
