/*
 * Base model for post-like items shown by the shared comments adapter, which displays them through
 * the getItem* accessors. A subclass whose server fields have other names overrides those
 * accessors instead of copying its data into these fields. Flags are string codes compared as
 * text, while praise and visibility are ints that hasPraised and isVisible turn into booleans.
 * Setters let the UI change both locally.
 */
package com.evmetro.znj.zjfm.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 帖子类数据（互动帖子、话题帖子、主播动态、节目评论等），ZjMsgCmtsAdapter 按 getItem* 显示；
 * 字段与服务端一致的子类直接使用，字段不同的子类覆写对应的 getItem*
 */
public class ZjMsgData implements Serializable {
    protected String itemPostId;
    protected String itemUserId;
    protected String itemUserName;
    protected String itemUserIcon;
    protected String itemUserLevel;
    /**
     * "1" 匿名
     */
    protected String itemIsAnonymous;
    protected String itemPostContent;
    protected String itemPostTime;
    protected String itemReplyCnt;
    protected String itemRewardCnt;
    protected String itemPraiseNums;
    protected String itemViewNums;
    protected String itemFrom;
    protected String itemIsMine;
    /**
     * "Y" 语音帖
     */
    protected String itemIsSound;
    protected String itemSoundSec;
    /**
     * "Y" 置顶
     */
    protected String itemIsTop;
    /**
     * 为空或 "2" 时是普通帖子（可打赏、置顶）
     */
    protected String itemContentType;
    protected String itemVideoUrl;
    protected String itemVideoCoverUrl;
    protected List<ZjImgOne> itemImgList;
    protected List<ZjMsgComment> itemCmtList;
    /**
     * 1 已点赞
     */
    protected int hasPraise;
    /**
     * 1 公开，0 仅自己可见
     */
    protected int isVisible = 1;

    public String getItemPostId() {
        return itemPostId;
    }

    public String getItemUserId() {
        return itemUserId;
    }

    public String getItemUserName() {
        return itemUserName;
    }

    public String getItemUserIcon() {
        return itemUserIcon;
    }

    public String getItemUserLevel() {
        return itemUserLevel;
    }

    public String getItemIsAnonymous() {
        return itemIsAnonymous;
    }

    public String getItemPostContent() {
        return itemPostContent;
    }

    public String getItemPostTime() {
        return itemPostTime;
    }

    public String getItemReplyCnt() {
        return itemReplyCnt;
    }

    public String getItemRewardCnt() {
        return itemRewardCnt;
    }

    public String getItemPraiseNums() {
        return itemPraiseNums;
    }

    public String getItemViewNums() {
        return itemViewNums;
    }

    public String getItemFrom() {
        return itemFrom;
    }

    public String getItemIsMine() {
        return itemIsMine;
    }

    public String getItemIsSound() {
        return itemIsSound;
    }

    public String getItemSoundSec() {
        return itemSoundSec;
    }

    public String getItemIsTop() {
        return itemIsTop;
    }

    public String getItemContentType() {
        return itemContentType;
    }

    public String getItemVideoUrl() {
        return itemVideoUrl;
    }

    public String getItemVideoCoverUrl() {
        return itemVideoCoverUrl;
    }

    public List<ZjImgOne> getItemImgList() {
        return itemImgList;
    }

    /**
     * 评论 / 回复列表
     */
    public List getItemCmtList() {
        return itemCmtList;
    }

    public boolean hasPraised() {
        // Any value other than 1, including the default 0, counts as not praised.
        return hasPraise == 1;
    }

    public void setHasPraise(int hasPraise) {
        this.hasPraise = hasPraise;
    }

    public boolean isVisible() {
        // Only 1 means public. The field starts at 1, so an object whose value was never set
        // reports true, and 0 or any other number counts as hidden.
        return isVisible == 1;
    }

    public void setIsVisible(int isVisible) {
        this.isVisible = isVisible;
    }
}
