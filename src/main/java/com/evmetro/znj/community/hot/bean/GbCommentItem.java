/*
 * Serializable data holder for one reply under a post comment. Only userName and status have
 * setters, so those are the fields that can be changed after the object is filled, for example
 * setting status to mark a reply deleted.
 */
package com.evmetro.znj.community.hot.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 帖子评论下的一条回复
 */
public class GbCommentItem implements Serializable {
    private String commentId;
    private int uid;
    private String userName;
    //头像
    private String imgUrl;
    private String medalLevel;
    //发表时间（秒）
    private String createTime;
    private String content;
    //0 正常，1 已删除，2 被管理员删除
    private int status;
    //1 匿名
    private int anonymous;
    /**
     * Nothing here initialises this list, so callers should expect null when a reply has no
     * pictures.
     */
    private List<GbCommentImgItem> bcImgList;

    public String getCommentId() {
        return commentId;
    }

    public int getUid() {
        return uid;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getMedalLevel() {
        return medalLevel;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getContent() {
        return content;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getAnonymous() {
        return anonymous;
    }

    public List<GbCommentImgItem> getBcImgList() {
        return bcImgList;
    }
}
