/*
 * Realm-persisted search history row holding the entered word and an int type, read and written
 * only through plain accessors. The type lets history from different search pages share one table.
 */
package com.evmetro.znj.search.model;

import io.realm.RealmObject;

/**
 * 搜索记录（本地保存），type 区分搜索页
 */
public class DbSearchWord extends RealmObject {
    private String searchWord;
    private int type;

    public String getSearchWord() {
        return searchWord;
    }

    public void setSearchWord(String searchWord) {
        this.searchWord = searchWord;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
