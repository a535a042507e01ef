/*
 * Realm record that stores the comment sort order chosen for one album, looked up by album id.
 */
package com.evmetro.znj.zjfm.bean;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * 专辑评论的排序方式（本地保存）
 */
public class ZjAlbumSort extends RealmObject {
    /**
     * Primary key, so Realm keeps at most one sort row per album id.
     */
    @PrimaryKey
    private String albumId;
    private int albumSort;

    public void setAlbumId(String albumId) {
        this.albumId = albumId;
    }

    public int getAlbumSort() {
        return albumSort;
    }

    public void setAlbumSort(int albumSort) {
        this.albumSort = albumSort;
    }
}
