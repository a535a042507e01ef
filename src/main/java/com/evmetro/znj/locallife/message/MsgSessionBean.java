/*
 * Read-only data for one session row in the message centre; friendUid is what opens the
 * conversation, and notReadNum decides whether the row's badge is shown.
 */
package com.evmetro.znj.locallife.message;

/**
 * 消息中心的一个私信会话：对方、最后一条消息与未读数；lastTime 为秒级时间戳
 */
public class MsgSessionBean {
    private String friendUid;
    private String friendNickName;
    private String friendImageUrl;
    private String lastContent;
    private String lastTime;
    private int notReadNum;

    public String getFriendUid() {
        return friendUid;
    }

    public String getFriendNickName() {
        return friendNickName;
    }

    public String getFriendImageUrl() {
        return friendImageUrl;
    }

    public String getLastContent() {
        return lastContent;
    }

    public String getLastTime() {
        return lastTime;
    }

    /**
     * Defaults to 0 when unset, which hides the row's badge.
     */
    public int getNotReadNum() {
        return notReadNum;
    }
}
