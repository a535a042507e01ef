/*
 * Holds one user's personal page and profile: identity and images, follow and fan counts, follow
 * and block flags, profile attributes, photos and tags. Only isFollow and isShield have setters,
 * so they are the only fields callers can change after loading.
 */
package com.evmetro.znj.mine.mainpage.model;

import java.util.List;

/**
 * 个人主页 / 个人资料
 */
public class MainPageInfoBean {

    private int uid;
    private String userName;
    private String headImg;
    private String coverImg;
    private int medalLevel;
    /**
     * Neither count changes when setIsFollow or setIsShield runs; they keep their loaded values.
     */
    private int followNum;
    private int fansNum;
    /**
     * 个性签名
     */
    private String title;
    /**
     * 1 已关注
     */
    private int isFollow;
    /**
     * 1 已屏蔽
     */
    private int isShield;
    private int gender;
    /**
     * Profile attributes are kept as the strings delivered, with no parsing here.
     */
    private String birthday;
    private String mobile;
    private String interest;
    private String education;
    private String income;
    private String job;
    private String marriage;
    private String hasCar;
    /**
     * 1 已实名认证
     */
    private int isAuth;
    /**
     * Photos are kept as strings. Both lists stay null if nothing assigns them.
     */
    private List<String> photos;
    private List<UserTagBean> tags;

    public int getUid() {
        return uid;
    }

    public String getUserName() {
        return userName;
    }

    public String getHeadImg() {
        return headImg;
    }

    public String getCoverImg() {
        return coverImg;
    }

    public int getMedalLevel() {
        return medalLevel;
    }

    public int getFollowNum() {
        return followNum;
    }

    public int getFansNum() {
        return fansNum;
    }

    public String getTitle() {
        return title;
    }

    public int getIsFollow() {
        return isFollow;
    }

    /**
     * Changes only the flag; fansNum is left as it was loaded.
     */
    public void setIsFollow(int isFollow) {
        this.isFollow = isFollow;
    }

    public int getIsShield() {
        return isShield;
    }

    public void setIsShield(int isShield) {
        this.isShield = isShield;
    }

    public int getGender() {
        return gender;
    }

    public String getBirthday() {
        return birthday;
    }

    public String getMobile() {
        return mobile;
    }

    public String getInterest() {
        return interest;
    }

    public String getEducation() {
        return education;
    }

    public String getIncome() {
        return income;
    }

    public String getJob() {
        return job;
    }

    public String getMarriage() {
        return marriage;
    }

    public String getHasCar() {
        return hasCar;
    }

    public int getIsAuth() {
        return isAuth;
    }

    public List<String> getPhotos() {
        return photos;
    }

    public List<UserTagBean> getTags() {
        return tags;
    }
}
