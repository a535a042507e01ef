/*
 * Holds one hot search keyword, exposed read-only through getContent.
 */
package com.evmetro.znj.zjfm.bean;

import java.io.Serializable;

/**
 * 热门搜索词
 */
public class ZjHotSearchItem implements Serializable {
    private String content;

    public String getContent() {
        return content;
    }
}
