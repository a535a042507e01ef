/*
 * One tag on a user's main page; MyPageActivity shows only name, while id, pic, status and linkUrl
 * are carried as received.
 */
package com.evmetro.znj.mine.mainpage.model;

/**
 * 用户标签；status：0 未申请，1 审核通过，2 审核中，3 审核未通过
 */
public class UserTagBean {

    private int id;
    private String name;
    private String pic;
    private int status;
    private String linkUrl;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPic() {
        return pic;
    }

    public int getStatus() {
        return status;
    }

    public String getLinkUrl() {
        return linkUrl;
    }
}
