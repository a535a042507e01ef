/*
 * One navigation column returned by the union navi list endpoint, read through two getters.
 */
package com.evmetro.znj.union.shortvideo.baan;

/**
 * 联盟首页导航栏目：name 为栏目标识（nav_article、nav_choice ...），value 为显示名称
 */
public class UnionNavi {
    private String name;
    private String value;

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }
}
