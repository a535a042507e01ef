/*
 * One video or TV live room, used in lists and on its own page. The status, the comment switch and
 * the goods button flag are string codes compared as text. viewNum is the only counter, and
 * setViewNumAddOne changes it locally.
 */
package com.evmetro.znj.zjfm.bean;

import java.io.Serializable;

/**
 * 视频直播 / 电视直播：status "1" 直播中，"2"、"3" 已结束；isComment 评论开关
 */
public class ZjLiveListItem implements Serializable {
    private String id;
    private String name;
    private String logo;
    private String banner;
    private String description;
    private String url;
    private String status;
    private String isComment;
    private String isShowGoodsBtn;
    private String shareImg;
    private String topicId;
    /**
     * An int, unlike the string codes, so it can be incremented in place.
     */
    private int viewNum;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getLogo() {
        return logo;
    }

    public String getBanner() {
        return banner;
    }

    public String getDescription() {
        return description;
    }

    public String getUrl() {
        return url;
    }

    public String getStatus() {
        return status;
    }

    public String getIsComment() {
        return isComment;
    }

    public String getIsShowGoodsBtn() {
        return isShowGoodsBtn;
    }

    public String getShareImg() {
        return shareImg;
    }

    public String getTopicId() {
        return topicId;
    }

    public int getViewNum() {
        return viewNum;
    }

    /**
     * 进入直播间时本地观看数加一
     */
    public void setViewNumAddOne() {
        // Changes only this in-memory object; nothing in this class reports the increment to the
        // server.
        viewNum++;
    }
}
