/*
 * Holds one row of the topic list: id, title, forum name, reply count and add time. Per the class
 * comment, add time is in seconds. Fields are exposed through getters only.
 */
package com.evmetro.znj.mine.topic.bean;

/**
 * 我的话题：发起或参与的帖子；addTime 秒
 */
public class TopicBean {

    private int id;
    private String title;
    private String forumName;
    private int replyNum;
    private long addTime;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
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
