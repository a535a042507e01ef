/*
 * One goods entry from the list response: id, name, thumbnail URI, current and original price as
 * doubles, and sales count. All of them are read-only through getters.
 */
package com.evmetro.znj.locallife.twolevel.entity;

/**
 * 商品列表中的一件商品
 */
public class GoodsItem {
    private int goodsId;
    private String name;
    private String thumbnail;
    private double price;
    private double originalPrice;
    private int salenum;

    public int getGoodsId() {
        return goodsId;
    }

    public String getName() {
        return name;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public double getPrice() {
        return price;
    }

    public double getOriginalPrice() {
        return originalPrice;
    }

    public int getSalenum() {
        return salenum;
    }
}
