/*
 * Describes a forum's home page: its name, images, counts, pinned posts and follow state, plus the
 * id and browse permissions it inherits from ForumBaseBean. All of its own fields are read-only
 * here.
 */
package com.evmetro.znj.community.forum.model;

import com.evmetro.znj.advert.model.AdInfo;
import com.evmetro.znj.community.forum.bean.ForumBaseBean;

import java.util.List;

/**
 * 吧的主页信息：名称、图标、统计、置顶帖、关注状态
 */
public class ForumDetailBaseInfoBean extends ForumBaseBean {
    private String name;
    private String logo;
    private String description;
    //顶部背景图
    private String imgUrl;
    //主题数
    private int subjectNum;
    private int replyNum;
    private int todayPostNum;
    /**
     * Pinned posts use the same bean as ordinary list rows, so ForumHomeItemAdapter can render
     * them.
     */
    private List<ForumDetailPostItemBean> topPostList;
    //1 已关注
    private int isCollect;
    //关注记录 id，取消关注时用
    private String collectedid;
    //所属区域，取吧广告用
    private String areaId;
    //吧被设为跳转链接时的目标
    private AdInfo linkObj;

    public String getName() {
        return name;
    }

    public String getLogo() {
        return logo;
    }

    public String getDescription() {
        return description;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public int getSubjectNum() {
        return subjectNum;
    }

    public int getReplyNum() {
        return replyNum;
    }

    public int getTodayPostNum() {
        return todayPostNum;
    }

    public List<ForumDetailPostItemBean> getTopPostList() {
        return topPostList;
    }

    public int getIsCollect() {
        return isCollect;
    }

    public String getCollectedid() {
        return collectedid;
    }

    public String getAreaId() {
        return areaId;
    }

    public AdInfo getLinkObj() {
        return linkObj;
    }
}
