/*
 * Holds the invite link: the URL, which is drawn as a QR code, and the title and text used when
 * sharing it.
 */
package com.evmetro.znj.mine.invite.bean;

/**
 * 我的邀请链接
 */
public class InviteLinkBean {

    private String url;
    private String title;
    private String content;

    public String getUrl() {
        return url;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }
}
