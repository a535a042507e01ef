/*
 * Adapts an anchor's post to the shared ZjMsgData display contract. Its own server fields (newsId,
 * replyCnt, compNum, commentList) are returned through the overridden getItem* methods, so the
 * list adapter reads them like any other post. The counts are ints here and are turned into
 * strings for the base getters. Setters let the UI update counts and comments locally.
 */
package com.evmetro.znj.zjfm.bean;

import java.util.List;

/**
 * 主播动态：内容字段同 ZjMsgData，评论为 commentList
 */
public class ZjAnchorMsg extends ZjMsgData {
    private String newsId;
    private String anchorId;
    private String anchorName;
    private String commentStatus;
    /**
     * 点赞数
     */
    private int compNum;
    /**
     * 1 主播本人发布
     */
    private int isAnchor;
    private int replyCnt;
    private List<ZjCommentItem> commentList;

    public String getNewsId() {
        return newsId;
    }

    public String getAnchorId() {
        return anchorId;
    }

    public String getAnchorName() {
        return anchorName;
    }

    public String getCommentStatus() {
        return commentStatus;
    }

    public int getCompNum() {
        return compNum;
    }

    public void setCompNum(int compNum) {
        this.compNum = compNum;
    }

    public int getIsAnchor() {
        return isAnchor;
    }

    public int getReplyCnt() {
        return replyCnt;
    }

    public void setReplyCnt(int replyCnt) {
        this.replyCnt = replyCnt;
    }

    public List<ZjCommentItem> getCommentList() {
        return commentList;
    }

    public void setCommentList(List<ZjCommentItem> commentList) {
        this.commentList = commentList;
    }

    @Override
    public String getItemPostId() {
        return newsId;
    }

    /**
     * Reads the int counter, so a value set through setReplyCnt shows up here; an unset count
     * gives "0" rather than null.
     */
    @Override
    public String getItemReplyCnt() {
        return String.valueOf(replyCnt);
    }

    @Override
    public String getItemPraiseNums() {
        return String.valueOf(compNum);
    }

    @Override
    public List<ZjCommentItem> getItemCmtList() {
        return commentList;
    }
}
