/*
 * Holds one user row in the follow, fan or block lists: id, name, avatar, title text and follow
 * flag, with getters only.
 */
package com.evmetro.znj.mine.mainpage.model;

/**
 * 关注 / 粉丝 / 屏蔽列表里的用户；isFollow 为 1 表示我已关注 TA
 */
public class FollowUserBean {

    private int uid;
    private String userName;
    private String headImg;
    private String title;
    private int isFollow;

    public int getUid() {
        return uid;
    }

    public String getUserName() {
        return userName;
    }

    public String getHeadImg() {
        return headImg;
    }

    public String getTitle() {
        return title;
    }

    public int getIsFollow() {
        return isFollow;
    }
}
