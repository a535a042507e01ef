/*
 * Bundles what the featured episode detail page shows: the current episode, the episode list of
 * the same album and the comments. Each part has its own setter and can be replaced independently.
 * Getters return the stored references as they are, including null if a part was never set.
 */
package com.evmetro.znj.zjfm.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 精选节目详情页的数据：当前节目、同专辑节目列表、评论列表
 */
public class ZjEpisodeModule implements Serializable {
    private ZjEpisodeItem zjEpisodeItem;
    private List<ZjEpisodeItem> episodeItems;
    private List<ZjChoiceCmtItem> commentList;

    public ZjEpisodeItem getZjEpisodeItem() {
        return zjEpisodeItem;
    }

    public void setZjEpisodeItem(ZjEpisodeItem zjEpisodeItem) {
        this.zjEpisodeItem = zjEpisodeItem;
    }

    public List<ZjEpisodeItem> getEpisodeItems() {
        return episodeItems;
    }

    public void setEpisodeItems(List<ZjEpisodeItem> episodeItems) {
        this.episodeItems = episodeItems;
    }

    public List<ZjChoiceCmtItem> getCommentList() {
        return commentList;
    }

    public void setCommentList(List<ZjChoiceCmtItem> commentList) {
        this.commentList = commentList;
    }
}
