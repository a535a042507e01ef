/*
 * Holds one product review as read from the order comment list: reviewer nickname and avatar, a
 * score, the text, a creation time, image URLs and appended text. It has getters only, so nothing
 * in this class changes its values.
 */
package com.evmetro.znj.mine.order.commment.list;

import java.util.List;

/**
 * 一条商品评价
 */
public class GoodsCommentInfo {
    private int commentId;
    private String nickname;
    private String avatar;
    private int score;
    private String content;
    private long createTime;
    private List<String> imgUrls;
    private String appendContent;

    public int getCommentId() {
        return commentId;
    }

    public String getNickname() {
        return nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public int getScore() {
        return score;
    }

    public String getContent() {
        return content;
    }

    public long getCreateTime() {
        return createTime;
    }

    public List<String> getImgUrls() {
        return imgUrls;
    }

    public String getAppendContent() {
        return appendContent;
    }
}
