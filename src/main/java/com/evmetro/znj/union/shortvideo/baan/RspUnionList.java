/*
 * A generic page of records plus a total, used by the news comment, short video and favourites
 * endpoints.
 */
package com.evmetro.znj.union.shortvideo.baan;

import java.util.List;

/**
 * 联盟通用分页列表
 */
public class RspUnionList<T> {
    private int total;
    private List<T> records;

    public int getTotal() {
        return total;
    }

    public List<T> getRecords() {
        return records;
    }
}
