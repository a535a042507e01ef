/*
 * Serializable tip target that RewardDoActivity reads from its intent. The constructor fills the
 * user and subject fields, while type, resourceId and positionTag are set afterwards through
 * setters.
 */
package com.evmetro.znj.mine.reward.bean;

import java.io.Serializable;

/**
 * 打赏对象：被打赏的用户与内容；type 为内容类型，resourceId 为内容 id，positionTag 为列表位置
 */
public class RewardBean implements Serializable {

    private String uid;
    private String userName;
    private String imgUrl;
    private String subject;
    /**
     * Stays 0 unless setType is called, and is sent as the content type of the tip request;
     * resourceId likewise stays null until set.
     */
    private int type;
    private String resourceId;
    /**
     * RewardDoActivity does not read positionTag; it only travels with the object.
     */
    private int positionTag;

    public RewardBean(String uid, String userName, String imgUrl, String subject) {
        this.uid = uid;
        this.userName = userName;
        this.imgUrl = imgUrl;
        this.subject = subject;
    }

    public String getUid() {
        return uid;
    }

    public String getUserName() {
        return userName;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getSubject() {
        return subject;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getResourceId() {
        return resourceId;
    }

    public void setResourceId(String resourceId) {
        this.resourceId = resourceId;
    }

    public int getPositionTag() {
        return positionTag;
    }

    public void setPositionTag(int positionTag) {
        this.positionTag = positionTag;
    }
}
