/*
 * Carries the total unread message count as a read-only int.
 */
package com.evmetro.znj.zjfm.bean;

import java.io.Serializable;

/**
 * 未读消息数
 */
public class ZjMsgUnread implements Serializable {
    private int unreadSum;

    public int getUnreadSum() {
        return unreadSum;
    }
}
