/*
 * One recent activity, with its id, title, image URL and link URL, all read-only strings.
 */
package com.evmetro.znj.zjfm.bean;

import java.io.Serializable;

/**
 * 最新活动
 */
public class ZjLastActivities implements Serializable {
    private String id;
    private String title;
    private String imgUrl;
    private String linkUrl;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getLinkUrl() {
        return linkUrl;
    }
}
