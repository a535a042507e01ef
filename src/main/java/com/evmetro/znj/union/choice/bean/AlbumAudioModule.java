/*
 * Plain holder that gathers the separate results for one audio program page so they can be handed
 * over as a single object.
 */
package com.evmetro.znj.union.choice.bean;

import java.util.List;

/**
 * 联盟音频节目页的数据：节目详情、同专辑节目、第一页评论与评论总数
 */
public class AlbumAudioModule {
    /**
     * The program being shown.
     */
    private UnionAlbumItem zjEpisodeItem;
    private List<UnionAlbumItem> episodeItems;
    private List<UnionComment> commentList;
    /**
     * Can be larger than the size of commentList, which holds only the first page.
     */
    private int postNum;

    public UnionAlbumItem getZjEpisodeItem() {
        return zjEpisodeItem;
    }

    public void setZjEpisodeItem(UnionAlbumItem zjEpisodeItem) {
        this.zjEpisodeItem = zjEpisodeItem;
    }

    public List<UnionAlbumItem> getEpisodeItems() {
        return episodeItems;
    }

    public void setEpisodeItems(List<UnionAlbumItem> episodeItems) {
        this.episodeItems = episodeItems;
    }

    public List<UnionComment> getCommentList() {
        return commentList;
    }

    public void setCommentList(List<UnionComment> commentList) {
        this.commentList = commentList;
    }

    public int getPostNum() {
        return postNum;
    }

    public void setPostNum(int postNum) {
        this.postNum = postNum;
    }
}
