/*
 * Read-only data for one row of the system message list: a title, a body and a creation time that
 * is formatted for display.
 */
package com.evmetro.znj.locallife.message.system;

/**
 * 一条系统消息；createTime 为秒级时间戳
 */
public class SystemMsgBean {
    private int id;
    private String title;
    private String content;
    private String createTime;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getCreateTime() {
        return createTime;
    }
}
