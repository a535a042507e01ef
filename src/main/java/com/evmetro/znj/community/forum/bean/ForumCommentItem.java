/*
 * Carries one comment on a post as read from the server: its author, text, images, and its first
 * few replies in sqCommentList. Only status, sonCommentNum and sqCommentList have setters, so only
 * these can change after loading.
 */
package com.evmetro.znj.community.forum.bean;

import com.evmetro.znj.community.hot.bean.GbCommentImgItem;
import com.evmetro.znj.community.hot.bean.GbCommentItem;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 帖子的一条评论，sqCommentList 为前几条回复
 */
public class ForumCommentItem implements Serializable {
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
    //楼层
    private String floor;
    //回复数
    private int sonCommentNum;
    /**
     * Declared as ArrayList rather than List, so setSqCommentList needs an ArrayList.
     */
    private ArrayList<GbCommentItem> sqCommentList;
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

    /**
     * Lets the status of a loaded comment change in place, for example to 1 for deleted, without
     * reloading.
     */
    public void setStatus(int status) {
        this.status = status;
    }

    public int getAnonymous() {
        return anonymous;
    }

    public String getFloor() {
        return floor;
    }

    public int getSonCommentNum() {
        return sonCommentNum;
    }

    /**
     * Lets the reply count change in place together with setSqCommentList.
     */
    public void setSonCommentNum(int sonCommentNum) {
        this.sonCommentNum = sonCommentNum;
    }

    public ArrayList<GbCommentItem> getSqCommentList() {
        return sqCommentList;
    }

    public void setSqCommentList(ArrayList<GbCommentItem> sqCommentList) {
        this.sqCommentList = sqCommentList;
    }

    public List<GbCommentImgItem> getBcImgList() {
        return bcImgList;
    }
}
