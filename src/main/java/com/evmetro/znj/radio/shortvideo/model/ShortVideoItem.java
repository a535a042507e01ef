/*
 * One short-video category tab: a numeric id and a display name, read-only.
 */
package com.evmetro.znj.radio.shortvideo.model;

/**
 * 短视频分类（顶部 tab）
 */
public class ShortVideoItem {
    private int id;
    private String name;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
