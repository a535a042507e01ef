/*
 * Holds one search response's result lists by category, each reachable through its getter. In the
 * combined results page, one instance stands for one row, and its itemType selects the row kind.
 */
package com.evmetro.znj.zjfm.search.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.evmetro.znj.zjfm.bean.ZjAlbumItem;
import com.evmetro.znj.zjfm.bean.ZjAnchorItem;

import java.io.Serializable;
import java.util.List;

/**
 * 搜索结果：按分类的各个列表；在综合页里一个分类就是一行，itemType 为 {@link com.evmetro.znj.zjfm.search.ZjSearchType} 的值
 */
public class SearchItemInfo implements MultiItemEntity, Serializable {

    /**
     * Marked transient, so Java serialization skips it: a restored object reads 0, the value of
     * TYPE_SEARCH_ALL, as does one built with the no-argument constructor.
     */
    private transient int itemType;

    private List<ZjAlbumItem> goodsList;
    private List<ZjAnchorItem> anchorList;
    private List<ZjAlbumItem> audioList;
    private List<ZjAlbumItem> videoList;
    private List<ZjAlbumItem> bcList;
    private List<ZjAlbumItem> chList;

    public SearchItemInfo() {
    }

    /**
     * Sets the row kind for the combined page; use a ZjSearchType value.
     */
    public SearchItemInfo(int itemType) {
        this.itemType = itemType;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public List<ZjAlbumItem> getGoodsList() {
        return goodsList;
    }

    public List<ZjAnchorItem> getAnchorList() {
        return anchorList;
    }

    public List<ZjAlbumItem> getAudioList() {
        return audioList;
    }

    public List<ZjAlbumItem> getVideoList() {
        return videoList;
    }

    public List<ZjAlbumItem> getBcList() {
        return bcList;
    }

    public List<ZjAlbumItem> getChList() {
        return chList;
    }
}
