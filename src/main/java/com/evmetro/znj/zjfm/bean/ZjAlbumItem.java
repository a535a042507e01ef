/*
 * One favourite or search result, either an album or a program, with getters only. resModule is a
 * text code that callers compare as a string, and nothing in the class sets any field.
 */
package com.evmetro.znj.zjfm.bean;

import java.io.Serializable;

/**
 * 收藏 / 搜索结果中的专辑、节目：resModule 1、2 专辑，3 音频，4 视频
 */
public class ZjAlbumItem implements Serializable {
    private String itemId;
    private String albumId;
    private String resId;
    private String resModule;
    private String title;
    private String desc;
    private String imgUri;

    public String getItemId() {
        return itemId;
    }

    public String getAlbumId() {
        return albumId;
    }

    public String getResId() {
        return resId;
    }

    public String getResModule() {
        return resModule;
    }

    public String getTitle() {
        return title;
    }

    public String getDesc() {
        return desc;
    }

    public String getImgUri() {
        return imgUri;
    }
}
