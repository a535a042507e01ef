/*
 * Carries a post's full detail for the detail screen, plus its inherited id and browse
 * permissions. ForumDetailPresenter reads forumId and isManager to save the user's moderator
 * permission for the forum, and reads uid to fetch the author's reward record. Only collectedid,
 * isRec and forumDetailIntoModule have setters; the rest is read-only after loading.
 */
package com.evmetro.znj.community.forum.model;

import com.evmetro.znj.community.forum.bean.ForumBaseBean;
import com.evmetro.znj.community.forum.bean.ForumCommentItem;

import java.util.List;

/**
 * 帖子详情：作者、正文、所属吧、关联商品、隐藏内容与第一页评论
 */
public class ForumDetailInfo extends ForumBaseBean {
    private int forumId;
    private String forumName;
    private String forumLogo;
    private int uid;
    private String userName;
    //头像
    private String imgUrl;
    private String medalLevel;
    //1 匿名
    private int isAnonymous;
    //标题
    private String subject;
    //正文 HTML
    private String content;
    //发表时间（秒）
    private String createTime;
    private int viewNum;
    private int replyNum;
    //1 仅版主可回复
    private int canReply;
    //1 当前用户是本吧版主
    private int isManager;
    //1 已收藏
    private int isCollect;
    //收藏记录 id
    private String collectedid;
    //1 精华推荐
    private int isRec;
    //关联商品
    private int goodsId;
    private String goodsImg;
    private String goodsName;
    //1 有回复可见的内容
    private int haveHidden;
    //回复后可见的内容
    private String hiddenContent;
    /**
     * The first page of comments arrives with the detail. Further pages go through the presenter's
     * getCommentList.
     */
    private List<ForumCommentItem> sqCommentList;
    //1 从详情进入吧（本地）
    private transient int forumDetailIntoModule;

    public int getForumId() {
        return forumId;
    }

    public String getForumName() {
        return forumName;
    }

    public String getForumLogo() {
        return forumLogo;
    }

    public int getUid() {
        return uid;
    }

    public String getUserName() {
        return userName;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getMedalLevel() {
        return medalLevel;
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

    public String getCreateTime() {
        return createTime;
    }

    public int getViewNum() {
        return viewNum;
    }

    public int getReplyNum() {
        return replyNum;
    }

    public int getCanReply() {
        return canReply;
    }

    public int getIsManager() {
        return isManager;
    }

    public int getIsCollect() {
        return isCollect;
    }

    public String getCollectedid() {
        return collectedid;
    }

    /**
     * Lets the stored collect record id be replaced after collecting, because cancelling sends it
     * as refId.
     */
    public void setCollectedid(String collectedid) {
        this.collectedid = collectedid;
    }

    public int getIsRec() {
        return isRec;
    }

    /**
     * Lets the recommended flag change in place without reloading the detail.
     */
    public void setIsRec(int isRec) {
        this.isRec = isRec;
    }

    public int getGoodsId() {
        return goodsId;
    }

    public String getGoodsImg() {
        return goodsImg;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public int getHaveHidden() {
        return haveHidden;
    }

    public String getHiddenContent() {
        return hiddenContent;
    }

    public List<ForumCommentItem> getSqCommentList() {
        return sqCommentList;
    }

    public int getForumDetailIntoModule() {
        return forumDetailIntoModule;
    }

    public void setForumDetailIntoModule(int forumDetailIntoModule) {
        this.forumDetailIntoModule = forumDetailIntoModule;
    }
}
