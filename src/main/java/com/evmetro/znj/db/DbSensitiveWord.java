/*
 * Realm row for one sensitive word, keyed by id; RealmHelper saves synced words and scans text
 * against them.
 */
package com.evmetro.znj.db;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * 敏感词（服务端同步到本地）
 */
public class DbSensitiveWord extends RealmObject {

    @PrimaryKey
    private int id;
    private String word;

    public int getId() {
        return id;
    }

    public String getWord() {
        return word;
    }
}
