/*
 * Response wrapper for the favorite album list; the list stays null unless the response filled it.
 */
package com.evmetro.znj.zjfm.bean.rsp;

import com.evmetro.znj.zjfm.bean.ZjAlbumItem;

import java.io.Serializable;
import java.util.List;

/**
 * 收藏的专辑列表
 */
public class RspGetAlbumList implements Serializable {
    private List<ZjAlbumItem> list;

    public List<ZjAlbumItem> getList() {
        return list;
    }
}
