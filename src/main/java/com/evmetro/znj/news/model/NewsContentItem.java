/*
 * A read-only article detail record. Every field except commentNum has only a getter, so values
 * are set from outside these methods, and commentNum is the only one that can be changed later.
 * NewsDetailHeaderLayout reads the title, source, createTime, content HTML and articleId from it.
 */
package com.evmetro.znj.news.model;

/**
 * 资讯详情
 */
public class NewsContentItem {
    private String articleId;
    private String title;
    //摘要
    private String description;
    //封面图
    private String imgUrl;
    //正文 HTML
    private String content;
    private String source;
    //发布时间（秒）
    private String createTime;
    //1 可评论并显示评论区
    private int isComment;
    private int commentNum;

    public String getArticleId() {
        return articleId;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getContent() {
        return content;
    }

    public String getSource() {
        return source;
    }

    public String getCreateTime() {
        return createTime;
    }

    public int getIsComment() {
        return isComment;
    }

    public int getCommentNum() {
        return commentNum;
    }

    public void setCommentNum(int commentNum) {
        this.commentNum = commentNum;
    }
}
