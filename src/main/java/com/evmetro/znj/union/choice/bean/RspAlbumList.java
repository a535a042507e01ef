/*
 * Read-only page result: records holds this page's items, and total holds the overall count.
 */
package com.evmetro.znj.union.choice.bean;

import java.util.List;

/**
 * 联盟专辑 / 节目分页列表
 */
public class RspAlbumList {
    private int total;
    private List<UnionAlbumItem> records;

    public int getTotal() {
        return total;
    }

    public List<UnionAlbumItem> getRecords() {
        return records;
    }
}
