package com.evmetro.znj.zjfm.bean;

import java.io.Serializable;

/**
 * 节目的话题
 */
public class ZjTopicItem implements Serializable {
    private String topicId;
    private String topicName;
    private String bcId;
    private String bcPlayListId;
    private int postNum;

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

    public int getPostNum() {
        return postNum;
    }

    public void setPostNum(int postNum) {
        this.postNum = postNum;
    }
}
