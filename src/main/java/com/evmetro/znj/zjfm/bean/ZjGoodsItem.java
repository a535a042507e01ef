/*
 * A recommended store product that also serves as a row in a multi-type list. getItemType gives
 * the view type that the adapter uses to pick the row's layout.
 */
package com.evmetro.znj.zjfm.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;

/**
 * 主播 / 节目 / 直播间推荐的商城商品，isExplain 为 "1" 时正在讲解
 */
public class ZjGoodsItem implements MultiItemEntity, Serializable {
    private int goodsId;
    private String goodsName;
    private String goodsTitle;
    private String goodsImgUrl;
    private String goodsPrice;
    private String isExplain;

    public int getGoodsId() {
        return goodsId;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public String getGoodsTitle() {
        return goodsTitle;
    }

    public String getGoodsImgUrl() {
        return goodsImgUrl;
    }

    public String getGoodsPrice() {
        return goodsPrice;
    }

    public String getIsExplain() {
        return isExplain;
    }

    /**
     * 节目详情列表里的条目类型：爆品
     */
    @Override
    public int getItemType() {
        // Fixed type 900. Other row types in the same list need different numbers, or they would
        // get this row's layout.
        return 900;
    }
}
