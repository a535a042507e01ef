/*
 * A value object for one topic message: sender id and nickname, a type string, text content,
 * optional sender extra info and picture info, and a creation time. Every field except the
 * creation time is fixed at construction, and setCreateTime can replace the time later.
 */
package com.galnefen.media.entity;

/**
 * @description 话题消息：文本（text2）或图片（picture2）
 */
public class MessageInfo {

    /**
     * The type value that marks a picture message; compare getType against it.
     */
    public static final String TYPE_PICTURE = "picture2";

    private final String uid;
    private final String nickName;
    private final String type;
    private final String content;
    private final ExtraInfo extraInfo;
    private final PictureInfo pictureInfo;
    /**
     * The only non-final field, since setCreateTime can replace it.
     */
    private long createTime;

    public MessageInfo(String uid, String nickName, String type, String content,
                       ExtraInfo extraInfo, PictureInfo pictureInfo, long createTime) {
        this.uid = uid;
        this.nickName = nickName;
        this.type = type;
        this.content = content;
        this.extraInfo = extraInfo;
        this.pictureInfo = pictureInfo;
        this.createTime = createTime;
    }

    public String getUid() {
        return uid;
    }

    public String getNickName() {
        return nickName;
    }

    public String getType() {
        return type;
    }

    public String getContent() {
        return content;
    }

    public ExtraInfo getExtraInfo() {
        return extraInfo;
    }

    public PictureInfo getPictureInfo() {
        return pictureInfo;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }
}
