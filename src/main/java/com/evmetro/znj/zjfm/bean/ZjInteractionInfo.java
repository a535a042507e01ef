/*
 * Pairs a bcId with the headline text of an ongoing interaction, both read-only.
 */
package com.evmetro.znj.zjfm.bean;

import java.io.Serializable;

/**
 * 首页头条：电台正在进行的互动
 */
public class ZjInteractionInfo implements Serializable {
    private String bcId;
    private String content;

    public String getBcId() {
        return bcId;
    }

    public String getContent() {
        return content;
    }
}
