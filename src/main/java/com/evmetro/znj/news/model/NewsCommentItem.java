package com.evmetro.znj.news.model;

import com.evmetro.znj.community.forum.model.GlobalImageItemBean;

import java.io.Serializable;
import java.util.List;

/**
 * 资讯、直播、短视频等的一条评论，commentList 为它的回复
 */
public class NewsCommentItem implements Serializable {
    //评论 id
    private String commentId;
    //回复的一级评论 id
    private String parentId;
    private String uid;
    private String userName;
    //头像
    private String imgUrl;
    //勋章等级
    private String medalLevel;
    //发表时间（秒）
    private String createTime;
    private String content;
    //"1" 匿名
    private String isAnonymous;
    //楼层
    private String floor;
    //回复数
    private int subCommentSize;
    //评论图片
    private List<GlobalImageItemBean> bcImgList;
    //回复
    private List<NewsCommentItem> commentList;

    public String getCommentId() {
        return commentId;
    }

    public void setCommentId(String commentId) {
        this.commentId = commentId;
    }

    public String getParentId() {
        return parentId;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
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

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getMedalLevel() {
        return medalLevel;
    }

    public void setMedalLevel(String medalLevel) {
        this.medalLevel = medalLevel;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getIsAnonymous() {
        return isAnonymous;
    }

    public void setIsAnonymous(String isAnonymous) {
        this.isAnonymous = isAnonymous;
    }

    public String getFloor() {
        return floor;
    }

    public void setFloor(String floor) {
        this.floor = floor;
    }

    public int getSubCommentSize() {
        return subCommentSize;
    }

    public void setSubCommentSize(int subCommentSize) {
        this.subCommentSize = subCommentSize;
    }

    public List<GlobalImageItemBean> getBcImgList() {
        return bcImgList;
    }

    public void setBcImgList(List<GlobalImageItemBean> bcImgList) {
        this.bcImgList = bcImgList;
    }

    public List<NewsCommentItem> getCommentList() {
        return commentList;
    }

    public void setCommentList(List<NewsCommentItem> commentList) {
        this.commentList = commentList;
    }

    /**
     * 评论 id（按 id 取更早或更新的评论时用）
     */
    public String getId() {
        return commentId;
    }

    public String getItemPostId() {
        return commentId;
    }
}
