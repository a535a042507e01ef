/*
 * Comment bean whose replies are nested NewsCommentItem objects in commentList. Besides the plain
 * getters, it fills ZjMsgData's getItem* accessors so the same object works with the shared
 * message-comment code. Replies are wrapped as Reply (a ZjMsgComment) and images as Img (a
 * ZjImgOne), and both wrappers read through to the wrapped object instead of copying it. Accessors
 * with no matching field return an empty string, or "N" for the sound flag.
 */
package com.evmetro.znj.news.model;

import com.evmetro.lib.utils.TimeUtils;
import com.evmetro.znj.community.forum.model.GlobalImageItemBean;
import com.evmetro.znj.zjfm.bean.ZjImgOne;
import com.evmetro.znj.zjfm.bean.ZjMsgComment;
import com.evmetro.znj.zjfm.bean.ZjMsgData;

import java.util.ArrayList;
import java.util.List;

/**
 * 资讯、直播、短视频等的一条评论，commentList 为它的回复；按 ZjMsgData 的 getItem* 交给 ZjMsgCmtsAdapter 显示
 */
public class NewsCommentItem extends ZjMsgData {
    //评论 id
    private String commentId;
    //回复的一级评论 id
    private String parentId;
    private String uid;
    private String userName;
    //头像
    private String imgUrl;
    //勋章等级
    private String medalLevel;
    //发表时间（秒）
    private String createTime;
    private String content;
    //"1" 匿名
    private String isAnonymous;
    //楼层
    private String floor;
    //回复数
    private int subCommentSize;
    //评论图片
    private List<GlobalImageItemBean> bcImgList;
    //回复
    private List<NewsCommentItem> commentList;

    public String getCommentId() {
        return commentId;
    }

    public void setCommentId(String commentId) {
        this.commentId = commentId;
    }

    public String getParentId() {
        return parentId;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getMedalLevel() {
        return medalLevel;
    }

    public void setMedalLevel(String medalLevel) {
        this.medalLevel = medalLevel;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getIsAnonymous() {
        return isAnonymous;
    }

    public void setIsAnonymous(String isAnonymous) {
        this.isAnonymous = isAnonymous;
    }

    public String getFloor() {
        return floor;
    }

    public void setFloor(String floor) {
        this.floor = floor;
    }

    public int getSubCommentSize() {
        return subCommentSize;
    }

    public void setSubCommentSize(int subCommentSize) {
        this.subCommentSize = subCommentSize;
    }

    public List<GlobalImageItemBean> getBcImgList() {
        return bcImgList;
    }

    public void setBcImgList(List<GlobalImageItemBean> bcImgList) {
        this.bcImgList = bcImgList;
    }

    public List<NewsCommentItem> getCommentList() {
        return commentList;
    }

    public void setCommentList(List<NewsCommentItem> commentList) {
        this.commentList = commentList;
    }

    /**
     * 评论 id（按 id 取更早或更新的评论时用）
     */
    public String getId() {
        // Same value as getCommentId and getItemPostId; all three read commentId.
        return commentId;
    }

    @Override
    public String getItemPostId() {
        return commentId;
    }

    @Override
    public String getItemUserId() {
        return uid;
    }

    @Override
    public String getItemUserName() {
        return userName;
    }

    @Override
    public String getItemUserIcon() {
        return imgUrl;
    }

    @Override
    public String getItemUserLevel() {
        return medalLevel;
    }

    /**
     * Passes the raw string unchanged, so "1" means anonymous as in NewsCommentAdapter.
     */
    @Override
    public String getItemIsAnonymous() {
        return isAnonymous;
    }

    @Override
    public String getItemPostContent() {
        return content;
    }

    @Override
    public String getItemPostTime() {
        // Formats createTime with TimeUtils.formatTime; replies reuse this through
        // Reply.getCmtTime, so comments and replies share one pattern.
        return TimeUtils.formatTime(createTime, "yyyy-MM-dd HH:mm:ss");
    }

    @Override
    public String getItemReplyCnt() {
        // subCommentSize as text, e.g. 5 becomes "5"; an unset count gives "0".
        return String.valueOf(subCommentSize);
    }

    @Override
    public String getItemFrom() {
        //无
        return "";
    }

    @Override
    public String getItemIsMine() {
        //无
        return "";
    }

    /**
     * "N" marks the comment as having no voice clip, while the other unused accessors return "".
     */
    @Override
    public String getItemIsSound() {
        //无语音
        return "N";
    }

    @Override
    public String getItemPraiseNums() {
        //无
        return "";
    }

    @Override
    public String getItemRewardCnt() {
        //无
        return "";
    }

    @Override
    public String getItemSoundSec() {
        //无
        return "";
    }

    @Override
    public String getItemViewNums() {
        //无
        return "";
    }

    @Override
    public List<ZjImgOne> getItemImgList() {
        // A new ZjImgOne list is built on every call; a null image list gives an empty one.
        return toImgList(bcImgList);
    }

    @Override
    public List<ZjMsgComment> getItemCmtList() {
        // Built fresh on each call, wrapping each reply in order; a null commentList yields an
        // empty list, never null.
        List<ZjMsgComment> replies = new ArrayList<>();
        if (commentList != null) {
            for (NewsCommentItem item : commentList) {
                replies.add(new Reply(item));
            }
        }
        return replies;
    }

    /**
     * Shared by the comment's own images and each Reply's images, so both are wrapped the same
     * way.
     */
    private static List<ZjImgOne> toImgList(List<GlobalImageItemBean> images) {
        List<ZjImgOne> list = new ArrayList<>();
        if (images != null) {
            for (GlobalImageItemBean image : images) {
                list.add(new Img(image));
            }
        }
        return list;
    }

    /**
     * 一张评论图片，按 ZjImgOne 给出
     */
    private static class Img extends ZjImgOne {
        /**
         * Kept by reference, so later changes to the bean show through this wrapper.
         */
        private final GlobalImageItemBean image;

        Img(GlobalImageItemBean image) {
            this.image = image;
        }

        @Override
        public String getImgUrl() {
            return image.getImgUrl();
        }

        @Override
        public String getImageWidth() {
            // Width and height are turned into text with String.valueOf, e.g. 640 becomes "640".
            return String.valueOf(image.getWidth());
        }

        @Override
        public String getImageHeight() {
            return String.valueOf(image.getHeight());
        }
    }

    /**
     * 一条回复，按 ZjMsgComment 给出
     */
    private static class Reply extends ZjMsgComment {
        /**
         * Every accessor reads from the wrapped reply at call time.
         */
        private final NewsCommentItem item;

        Reply(NewsCommentItem item) {
            this.item = item;
        }

        @Override
        public String getCmtId() {
            return item.getCommentId();
        }

        @Override
        public String getCmtUserId() {
            return item.getUid();
        }

        @Override
        public String getCmtUserName() {
            return item.getUserName();
        }

        @Override
        public String getCmtUserIcon() {
            return item.getImgUrl();
        }

        @Override
        public String getCmtUserLevel() {
            return item.getMedalLevel();
        }

        @Override
        public String getCmtTime() {
            // Uses the reply's getItemPostTime, so reply times follow the comment time format.
            return item.getItemPostTime();
        }

        @Override
        public String getCmtContent() {
            return item.getContent();
        }

        @Override
        public String getCmtIsAnonymous() {
            return item.getIsAnonymous();
        }

        @Override
        public List<ZjImgOne> getCmtImgList() {
            // Goes through toImgList, so a reply without images gives an empty list.
            return toImgList(item.getBcImgList());
        }
    }
}
