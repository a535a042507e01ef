/*
 * Carries two unread-message ints exposed only through getters; no shown code assigns either
 * field.
 */
package com.evmetro.znj.locallife.message;

/**
 * 未读消息：hasNotRead 按位表示有未读（第 1 位为消息），notReadNum 为未读条数
 */
public class HasMessageBean {
    private int hasNotRead;
    private int notReadNum;

    public int getHasNotRead() {
        return hasNotRead;
    }

    public int getNotReadNum() {
        return notReadNum;
    }
}
