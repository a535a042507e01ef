/*
 * Read-only selected-album entry with display, linking and sharing fields. Every field, including
 * the program count nums, is a string with no parsing, and there are no setters.
 * ZjChoiceAudioActivity opens an album with getId() and getType(), not album_id.
 * ZjChoiceRankAdapter shows logo, name, description and nums.
 */
package com.evmetro.znj.zjfm.bean.rsp;

import java.io.Serializable;

/**
 * 精选专辑：type 为专辑类型（音频 / 视频），nums 为节目数
 */
public class ZjChoiceItem implements Serializable {
    private String id;
    private String album_id;
    private String type;
    private String name;
    private String description;
    private String logo;
    private String desc_img_url;
    private String nums;
    private String bcId;
    private String forum_id;
    private String share_title;
    private String share_desc;
    private String share_icon;

    public String getId() {
        return id;
    }

    public String getAlbum_id() {
        return album_id;
    }

    public String getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public String getLogo() {
        return logo;
    }

    public String getDesc_img_url() {
        return desc_img_url;
    }

    public String getNums() {
        return nums;
    }

    public String getBcId() {
        return bcId;
    }

    public String getForum_id() {
        return forum_id;
    }

    public String getShare_title() {
        return share_title;
    }

    public String getShare_desc() {
        return share_desc;
    }

    public String getShare_icon() {
        return share_icon;
    }
}
