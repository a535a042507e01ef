/*
 * One page of main-page posts or replies: list holds the page's items and total the count across
 * all pages.
 */
package com.evmetro.znj.mine.mainpage.model;

import java.util.List;

/**
 * 个人主页帖子 / 回复分页：total 为总条数
 */
public class PostListBean {

    private int total;
    private List<PostItemBean> list;

    public int getTotal() {
        return total;
    }

    public List<PostItemBean> getList() {
        return list;
    }
}
