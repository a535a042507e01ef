/*
 * Realm-persisted comment sort choice keyed by resource id; the primary key allows at most one
 * stored row per resId, so each video keeps a single sort type.
 */
package com.evmetro.znj.radio.shortvideo.model;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * 短视频评论的排序方式（本地保存）："0" 默认，"1" 最新
 */
public class VideoCmtSort extends RealmObject {
    @PrimaryKey
    private String resId;
    private String sortType;

    public String getResId() {
        return resId;
    }

    public void setResId(String resId) {
        this.resId = resId;
    }

    public String getSortType() {
        return sortType;
    }

    public void setSortType(String sortType) {
        this.sortType = sortType;
    }
}
