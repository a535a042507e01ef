/*
 * Bundles the anchor-circle home page data into three lists: recommended anchors, the anchor
 * ranking and hot products. Each list has a getter and a setter, and a list that was never set
 * stays null, so callers check before iterating.
 */
package com.evmetro.znj.zjfm.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 主播圈首页的数据：推荐明星、主播榜、热推宝贝
 */
public class ZjHomeAnchorMoudle implements Serializable {
    private List<ZjZhuBoItem> rcdAnchor;
    private List<ZjZhuBoItem> orderAnchors;
    private List<ZjGoodsItem> goodsItems;

    public List<ZjZhuBoItem> getRcdAnchor() {
        return rcdAnchor;
    }

    public void setRcdAnchor(List<ZjZhuBoItem> rcdAnchor) {
        this.rcdAnchor = rcdAnchor;
    }

    public List<ZjZhuBoItem> getOrderAnchors() {
        return orderAnchors;
    }

    public void setOrderAnchors(List<ZjZhuBoItem> orderAnchors) {
        this.orderAnchors = orderAnchors;
    }

    public List<ZjGoodsItem> getGoodsItems() {
        return goodsItems;
    }

    public void setGoodsItems(List<ZjGoodsItem> goodsItems) {
        this.goodsItems = goodsItems;
    }
}
