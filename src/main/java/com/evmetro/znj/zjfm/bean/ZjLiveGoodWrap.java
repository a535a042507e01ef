/*
 * Public fields keep the total count separate from the list that holds the current page.
 */
package com.evmetro.znj.zjfm.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 直播间的商品：总数和当前页
 */
public class ZjLiveGoodWrap implements Serializable {

    public int count;
    public List<ZjGoodsItem> list;
}
