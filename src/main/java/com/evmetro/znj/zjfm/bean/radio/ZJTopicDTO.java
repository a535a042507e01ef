/*
 * Read-only topic detail with name, id, owning bcId, view count and comment switch, all held as
 * strings with no parsing.
 */
package com.evmetro.znj.zjfm.bean.radio;

import java.io.Serializable;

/**
 * 电台话题详情：view 为阅读数，is_comment 为评论开关
 */
public class ZJTopicDTO implements Serializable {
    private String name;
    private String id;
    private String view;
    private String is_comment;
    private String bcId;

    public String getName() {
        return name;
    }

    public String getView() {
        return view;
    }

    public String getIs_comment() {
        return is_comment;
    }

    public String getId() {
        return id;
    }

    public String getBcId() {
        return bcId;
    }
}
