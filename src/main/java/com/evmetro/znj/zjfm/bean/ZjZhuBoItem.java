/*
 * Anchor shown as a row in a multi-type list adapter. All fields are read-only except isFans, so
 * the follow state can be changed on the object in place.
 */
package com.evmetro.znj.zjfm.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;

/**
 * 主播：isFans 为 "1" 时当前用户已关注
 */
public class ZjZhuBoItem implements MultiItemEntity, Serializable {
    private String anchorId;
    private String userId;
    private String anchorName;
    private String anchorDesc;
    private String anchorImgUrl;
    private String anchorShareImgUrl;
    private String commentStatus;
    private int fansCnt;
    private String isFans;

    public String getAnchorId() {
        return anchorId;
    }

    public String getUserId() {
        return userId;
    }

    public String getAnchorName() {
        return anchorName;
    }

    public String getAnchorDesc() {
        return anchorDesc;
    }

    public String getAnchorImgUrl() {
        return anchorImgUrl;
    }

    public String getAnchorShareImgUrl() {
        return anchorShareImgUrl;
    }

    public String getCommentStatus() {
        return commentStatus;
    }

    public int getFansCnt() {
        return fansCnt;
    }

    public String getIsFans() {
        return isFans;
    }

    /**
     * Changes only the flag; fansCnt is left as it is, so any fan count on screen is not updated
     * by this call.
     */
    public void setIsFans(String isFans) {
        this.isFans = isFans;
    }

    /**
     * 节目详情列表里的条目类型：主播
     */
    @Override
    public int getItemType() {
        // Fixed row type for anchors; it must not equal the 901 used by ZjTopicItem.
        return 3;
    }
}
