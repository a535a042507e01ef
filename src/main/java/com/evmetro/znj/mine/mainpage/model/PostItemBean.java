/*
 * Holds one post or reply shown on a user's main page, filled from the main-page post list
 * response.
 */
package com.evmetro.znj.mine.mainpage.model;

/**
 * 个人主页里的一条帖子 / 回复；addTime 为秒
 */
public class PostItemBean {

    private int id;
    private int postId;
    private String subject;
    private String content;
    private String imgUrl;
    private String forumName;
    private int replyNum;
    private long addTime;

    public int getId() {
        return id;
    }

    /**
     * 所属帖子 id（回复时为被回复的帖子）
     */
    public int getPostId() {
        // Falls back to id when postId is 0 or negative. For example, a reply with id 7 and postId
        // 3 gives 3, and a post with postId 0 gives its own 7.
        return postId > 0 ? postId : id;
    }

    public String getSubject() {
        return subject;
    }

    public String getContent() {
        return content;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getForumName() {
        return forumName;
    }

    public int getReplyNum() {
        return replyNum;
    }

    public long getAddTime() {
        return addTime;
    }
}
