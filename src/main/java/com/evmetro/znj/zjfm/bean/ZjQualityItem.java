/*
 * A group header row for a multi-type list. The caller sets its view type, so one class can serve
 * several headers.
 */
package com.evmetro.znj.zjfm.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;

/**
 * 节目详情列表中的分组标题行
 */
public class ZjQualityItem implements MultiItemEntity, Serializable {
    private int itemType;

    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }
}
