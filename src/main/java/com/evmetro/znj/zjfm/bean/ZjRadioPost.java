/*
 * Holds one post under a program topic and exposes it through the ZjMsgData getItem* accessors, so
 * views written for ZjMsgData can render it. Each getItem* override returns the matching private
 * field. The three counters are stored as int and turned into strings only when read. Only the
 * reward count has a setter, so it is the one value that can change after the object is filled.
 */
package com.evmetro.znj.zjfm.bean;

/**
 * 节目话题下的帖子
 */
public class ZjRadioPost extends ZjMsgData {
    private String postId;
    private String topicId;
    private String userName;
    private String userIconUrl;
    private String userLevel;
    private String postContent;
    private String postTime;
    private String isAnonymous;
    private String isSound;
    /**
     * Counters are ints, so a missing value reads as 0 rather than null, and the count accessors
     * then return "0".
     */
    private int replyNums;
    private int rewardCnt;
    private int viewNums;
    private String bcImgUrl;
    private String commentStatus;

    public String getPostId() {
        return postId;
    }

    public String getTopicId() {
        return topicId;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserIconUrl() {
        return userIconUrl;
    }

    public String getUserLevel() {
        return userLevel;
    }

    public String getPostContent() {
        return postContent;
    }

    public String getPostTime() {
        return postTime;
    }

    public String getIsAnonymous() {
        return isAnonymous;
    }

    public String getIsSound() {
        return isSound;
    }

    public int getReplyNums() {
        return replyNums;
    }

    public int getRewardCnt() {
        return rewardCnt;
    }

    /**
     * getItemRewardCnt reads this same field, so a new value shows there at once; e.g. setting 5
     * makes it return "5".
     */
    public void setRewardCnt(int rewardCnt) {
        this.rewardCnt = rewardCnt;
    }

    public int getViewNums() {
        return viewNums;
    }

    public String getBcImgUrl() {
        return bcImgUrl;
    }

    public String getCommentStatus() {
        return commentStatus;
    }

    @Override
    public String getItemPostId() {
        return postId;
    }

    @Override
    public String getItemUserName() {
        return userName;
    }

    @Override
    public String getItemUserIcon() {
        return userIconUrl;
    }

    @Override
    public String getItemUserLevel() {
        return userLevel;
    }

    @Override
    public String getItemPostContent() {
        return postContent;
    }

    @Override
    public String getItemPostTime() {
        return postTime;
    }

    @Override
    public String getItemIsAnonymous() {
        return isAnonymous;
    }

    @Override
    public String getItemIsSound() {
        return isSound;
    }

    @Override
    public String getItemReplyCnt() {
        return String.valueOf(replyNums);
    }

    @Override
    public String getItemRewardCnt() {
        return String.valueOf(rewardCnt);
    }

    @Override
    public String getItemViewNums() {
        return String.valueOf(viewNums);
    }
}
