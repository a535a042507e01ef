/*
 * An immutable pair of sender details carried with a message: a moderator flag string and a head
 * image url, both stored exactly as passed.
 */
package com.galnefen.media.entity;

/**
 * @description 消息附带的发送者信息
 */
public class ExtraInfo {

    private final String moderator;
    private final String headImg;

    public ExtraInfo(String moderator, String headImg) {
        this.moderator = moderator;
        this.headImg = headImg;
    }

    /**
     * @return 主持人标识，普通用户为 "0"
     */
    public String getModerator() {
        return moderator;
    }

    public String getHeadImg() {
        return headImg;
    }
}
