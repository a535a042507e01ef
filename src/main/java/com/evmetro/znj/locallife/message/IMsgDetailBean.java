/*
 * Read-only holder for one page of a private conversation: the current user's uid and avatar, the
 * other party's uid, avatar and nickname, and the message items, with no setters.
 */
package com.evmetro.znj.locallife.message;

import java.util.List;

/**
 * 与一位用户的私信：双方 uid、头像、对方昵称与一页消息（按时间升序）
 */
public class IMsgDetailBean {
    private String uid;
    private String imageUrl;
    private String friendUid;
    private String friendImageUrl;
    private String friendNickName;
    private List<IMsgDetailItemBean> list;

    public String getUid() {
        return uid;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getFriendUid() {
        return friendUid;
    }

    public String getFriendImageUrl() {
        return friendImageUrl;
    }

    public String getFriendNickName() {
        return friendNickName;
    }

    /**
     * The field has no initializer, so this is null until something fills it.
     */
    public List<IMsgDetailItemBean> getList() {
        return list;
    }
}
