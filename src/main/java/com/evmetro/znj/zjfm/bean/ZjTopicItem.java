/*
 * Program topic shown as a row in a multi-type list adapter; it is serializable, and postNum, kept
 * as a string, is the only field with a setter.
 */
package com.evmetro.znj.zjfm.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;

/**
 * 节目的话题
 */
public class ZjTopicItem implements MultiItemEntity, Serializable {
    private String topicId;
    private String topicName;
    private String bcId;
    private String bcPlayListId;
    private String postNum;

    public String getTopicId() {
        return topicId;
    }

    public String getTopicName() {
        return topicName;
    }

    public String getBcId() {
        return bcId;
    }

    public String getBcPlayListId() {
        return bcPlayListId;
    }

    public String getPostNum() {
        return postNum;
    }

    public void setPostNum(String postNum) {
        this.postNum = postNum;
    }

    /**
     * 节目详情列表里的条目类型：话题
     */
    @Override
    public int getItemType() {
        // Fixed row type for topics; it must stay distinct from the other types in the same
        // adapter, such as the 3 of ZjZhuBoItem.
        return 901;
    }
}
