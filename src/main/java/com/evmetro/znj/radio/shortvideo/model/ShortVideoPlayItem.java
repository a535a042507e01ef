/*
 * One short video as returned by the server, plus a local list position. Most fields are
 * read-only. Praise state, praise count and comment count have setters so they can be changed in
 * place after a praise or comment. Praise count is a string while comment count is an int.
 */
package com.evmetro.znj.radio.shortvideo.model;

/**
 * 一条短视频：isPraise "1" 已点赞；isComment 1 可评论；isExamine 1 评论需审核；videoSecond 时长（秒）
 */
public class ShortVideoPlayItem {
    private String id;
    private String title;
    private String content;
    private String videoUrl;
    private String videoImgUrl;
    private long videoSecond;
    private String source;
    private String author;
    private String createTime;
    private String isPraise;
    private String praiseNum;
    private int commentNum;
    private int isComment;
    private int isExamine;
    // 列表中的位置，点赞状态同步时使用，不来自服务端
    private transient int curPos;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public String getVideoImgUrl() {
        return videoImgUrl;
    }

    /**
     * Length in seconds, not milliseconds.
     */
    public long getVideoSecond() {
        return videoSecond;
    }

    public String getSource() {
        return source;
    }

    public String getAuthor() {
        return author;
    }

    public String getCreateTime() {
        return createTime;
    }

    /**
     * ShortVideoItemPresenter compares this with "1" using "1".equals, so null counts as not
     * praised.
     */
    public String getIsPraise() {
        return isPraise;
    }

    public void setIsPraise(String isPraise) {
        this.isPraise = isPraise;
    }

    public String getPraiseNum() {
        return praiseNum;
    }

    public void setPraiseNum(String praiseNum) {
        this.praiseNum = praiseNum;
    }

    public int getCommentNum() {
        return commentNum;
    }

    public void setCommentNum(int commentNum) {
        this.commentNum = commentNum;
    }

    public int getIsComment() {
        return isComment;
    }

    public int getIsExamine() {
        return isExamine;
    }

    public int getCurPos() {
        return curPos;
    }

    public void setCurPos(int curPos) {
        this.curPos = curPos;
    }
}
