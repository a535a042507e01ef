/*
 * Each constant carries a fixed int, 0 to 5 in declaration order, which SearchItemInfo uses as the
 * item type of search result rows.
 */
package com.evmetro.znj.zjfm.search;

/**
 * 搜索结果的分类，顺序即搜索结果页的标签顺序：全部、爆品、主播、专辑、节目、电台
 */
public enum ZjSearchType {
    TYPE_SEARCH_ALL(0),
    TYPE_SEARCH_PRODUCT(1),
    TYPE_SEARCH_ANCHOR(2),
    TYPE_SEARCH_ALBUM(3),
    TYPE_SEARCH_REPERTOIRE(4),
    TYPE_SEARCH_RADIO(5);

    private final int type;

    ZjSearchType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
