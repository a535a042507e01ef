/*
 * Holds a live video's id, cover image URL and status text, readable only through getters. It is
 * Serializable, so it can be put into an Intent or a Bundle.
 */
package com.evmetro.znj.zjfm.banner;

import java.io.Serializable;

/**
 * 频道正在直播的视频，轮播图中显示封面和状态，点击进入直播详情
 */
public class ChannelLivingItem implements Serializable {
    private String videoId;
    private String commonImgUrl;
    private String statusDesc;

    public String getVideoId() {
        return videoId;
    }

    public String getCommonImgUrl() {
        return commonImgUrl;
    }

    public String getStatusDesc() {
        return statusDesc;
    }
}
