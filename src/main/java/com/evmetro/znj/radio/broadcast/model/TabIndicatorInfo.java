/*
 * One live-broadcast category tab with an id, the server-side name and the alias shown to users,
 * read-only through getters.
 */
package com.evmetro.znj.radio.broadcast.model;

/**
 * 广播直播分类 tab：name 为服务端名称，alias 为外显名称
 */
public class TabIndicatorInfo {
    private int id;
    private String name;
    private String alias;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getAlias() {
        return alias;
    }
}
