/*
 * Holds the id and the four browse-permission values that post and forum beans share. Only id has
 * a setter; the permission fields are read-only here.
 */
package com.evmetro.znj.community.forum.bean;

import java.io.Serializable;

/**
 * 帖子与吧共有的字段：id 与浏览权限（实名、签到、等级、标签，大于 0 时需要检查）
 */
public class ForumBaseBean implements Serializable {
    private int id;
    private int isCertificationBrowse;
    private int isSignInBrowse;
    private int userLevelBrowse;
    private int isLabelBrowse;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getIsCertificationBrowse() {
        return isCertificationBrowse;
    }

    public int getIsSignInBrowse() {
        return isSignInBrowse;
    }

    public int getUserLevelBrowse() {
        return userLevelBrowse;
    }

    public int getIsLabelBrowse() {
        return isLabelBrowse;
    }
}
