/*
 * News category from the server; type is a string, so compare it as text.
 */
package com.evmetro.znj.main.model;

/**
 * 资讯栏目
 */
public class NewsCategory {
    private String catId;
    private String catName;
    /** 1：短视频栏目 */
    private String type;

    public String getCatId() {
        return catId;
    }

    public String getCatName() {
        return catName;
    }

    public String getType() {
        return type;
    }
}
