/*
 * Carries a favourite status as a read-only int flag.
 */
package com.evmetro.znj.zjfm.bean;

import java.io.Serializable;

/**
 * 收藏状态：flag 为 1 时已收藏
 */
public class ZjFavoriteItem implements Serializable {
    private int flag;

    public int getFlag() {
        return flag;
    }
}
