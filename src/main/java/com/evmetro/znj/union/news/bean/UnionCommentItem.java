/*
 * Extends the news comment with its list of replies and a local flag for whether all replies are
 * shown.
 */
package com.evmetro.znj.union.news.bean;

import com.evmetro.znj.news.model.NewsCommentItem;

import java.util.List;

/**
 * 联盟资讯的一条评论，childList 为它的回复（默认只带前几条）
 */
public class UnionCommentItem extends NewsCommentItem {
    private List<UnionCommentItem> childList;
    //回复是否已全部展开（本地）
    private transient boolean allShow;

    public List<UnionCommentItem> getChildList() {
        return childList;
    }

    public void setChildList(List<UnionCommentItem> childList) {
        this.childList = childList;
    }

    /**
     * allShow is transient, so Java serialization leaves it out, and a new instance starts with it
     * false.
     */
    public boolean isAllShow() {
        return allShow;
    }

    public void setAllShow(boolean allShow) {
        this.allShow = allShow;
    }
}
