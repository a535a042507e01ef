/*
 * Holds the single string flag from the comment-settings response; it is null if absent.
 */
package com.evmetro.znj.radio.shortvideo.model;

/**
 * 评论设置（gdmmComment/getSetting）："1" 开放短视频评论
 */
public class ShortVideoSet {
    private String isOpenShortVideoComment;

    public String getIsOpenShortVideoComment() {
        return isOpenShortVideoComment;
    }
}
