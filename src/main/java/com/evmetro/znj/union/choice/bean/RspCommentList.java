/*
 * Read-only page of comments, with total as the overall count across pages.
 */
package com.evmetro.znj.union.choice.bean;

import java.util.List;

/**
 * 联盟评论分页列表
 */
public class RspCommentList {
    private int total;
    private List<UnionComment> records;

    public int getTotal() {
        return total;
    }

    public List<UnionComment> getRecords() {
        return records;
    }
}
