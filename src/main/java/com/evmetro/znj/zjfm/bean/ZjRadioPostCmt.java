/*
 * Topic-post comment that adds only a setter writing the inherited itemIsSound field.
 */
package com.evmetro.znj.zjfm.bean;

/**
 * 话题帖子的一条评论，字段同 ZjMsgData
 */
public class ZjRadioPostCmt extends ZjMsgData {

    /**
     * 语音评论列表中标记为语音
     */
    public void setIsSound(String isSound) {
        this.itemIsSound = isSound;
    }
}
