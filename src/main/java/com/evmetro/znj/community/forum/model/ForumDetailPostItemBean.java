/*
 * Describes one post as a list row, used by ForumHomeItemAdapter and as the pinned posts of
 * ForumDetailBaseInfoBean. The adapter compares uid with the logged-in user to offer delete, and
 * hides reward and shield when isAnonymous is 1. It shows forumName only in search results and
 * uses only the first entry of imgList.
 */
package com.evmetro.znj.community.forum.model;

import com.evmetro.znj.community.forum.bean.ForumBaseBean;

import java.util.List;

/**
 * 帖子列表中的一个帖子
 */
public class ForumDetailPostItemBean extends ForumBaseBean {
    private int uid;
    private String userName;
    //头像
    private String imgUrl;
    //1 匿名
    private int isAnonymous;
    //标题
    private String subject;
    //摘要
    private String content;
    //1 分享，2 求助，3 点赞，4 投票
    private int attribute;
    //标题颜色
    private String color;
    private int isVideo;
    //置顶类型
    private int topType;
    //发表时间（秒）
    private String createTime;
    private int replyNum;
    private int viewNum;
    private int forumId;
    private String forumName;
    /**
     * When the adapter finds this list empty, the row shows no image.
     */
    private List<GlobalImageItemBean> imgList;

    public int getUid() {
        return uid;
    }

    public String getUserName() {
        return userName;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public int getIsAnonymous() {
        return isAnonymous;
    }

    public String getSubject() {
        return subject;
    }

    public String getContent() {
        return content;
    }

    public int getAttribute() {
        return attribute;
    }

    public String getColor() {
        return color;
    }

    public int getIsVideo() {
        return isVideo;
    }

    public int getTopType() {
        return topType;
    }

    public String getCreateTime() {
        return createTime;
    }

    public int getReplyNum() {
        return replyNum;
    }

    public int getViewNum() {
        return viewNum;
    }

    public int getForumId() {
        return forumId;
    }

    public String getForumName() {
        return forumName;
    }

    public List<GlobalImageItemBean> getImgList() {
        return imgList;
    }
}
