/*
 * Pairs the play URL of an anchor video with the URL of its cover image, both read-only.
 */
package com.evmetro.znj.zjfm.bean;

import java.io.Serializable;

/**
 * 主播的一个视频
 */
public class ZjAnchorVideo implements Serializable {
    private String videoPlayUrl;
    private String videoImgUrl;

    public String getVideoPlayUrl() {
        return videoPlayUrl;
    }

    public String getVideoImgUrl() {
        return videoImgUrl;
    }
}
