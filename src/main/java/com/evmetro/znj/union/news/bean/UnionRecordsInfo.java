/*
 * One page of union news articles plus a total; UnionSpecialActivity reads only the records.
 */
package com.evmetro.znj.union.news.bean;

import java.util.List;

/**
 * 联盟资讯分页数据
 */
public class UnionRecordsInfo {
    private int total;
    private List<NewsInfo> records;

    public int getTotal() {
        return total;
    }

    public List<NewsInfo> getRecords() {
        return records;
    }
}
