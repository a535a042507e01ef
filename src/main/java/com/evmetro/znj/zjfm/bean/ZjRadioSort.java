/*
 * Realm-stored post sort order for one program; bcId is the primary key, so each program keeps at
 * most one saved row.
 */
package com.evmetro.znj.zjfm.bean;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * 电台帖子的排序方式（本地保存）
 */
public class ZjRadioSort extends RealmObject {
    @PrimaryKey
    private String bcId;
    private int radioSort;

    public void setBcId(String bcId) {
        this.bcId = bcId;
    }

    public int getRadioSort() {
        return radioSort;
    }

    public void setRadioSort(int radioSort) {
        this.radioSort = radioSort;
    }
}
