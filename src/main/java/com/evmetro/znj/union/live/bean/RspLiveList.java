/*
 * One page of the live list; UnionLiveFragment uses only records, which it passes to fetchResult.
 */
package com.evmetro.znj.union.live.bean;

import java.util.List;

/**
 * 联盟直播分页列表
 */
public class RspLiveList {
    private int total;
    private List<LiveItem> records;

    public int getTotal() {
        return total;
    }

    public List<LiveItem> getRecords() {
        return records;
    }
}
