/*
 * Read-only holder for one radio forum post: id, type, title, content, author name and creation
 * time. createTime stays the server's string and is not parsed here.
 */
package com.evmetro.znj.radio.hear.model;

/**
 * 电台帖子详情（bcForumPost/findById）
 */
public class PostDetailInfo {
    private int id;
    private int type;
    private String title;
    private String content;
    private String userName;
    private String createTime;

    public int getId() {
        return id;
    }

    public int getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getUserName() {
        return userName;
    }

    public String getCreateTime() {
        return createTime;
    }
}
