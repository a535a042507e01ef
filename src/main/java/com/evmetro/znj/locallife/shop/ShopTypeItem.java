/*
 * Describes one shop home tab by its title and the shop id handed to that tab's fragment.
 */
package com.evmetro.znj.locallife.shop;

/**
 * 商家主页的一个分页：标题与所属商家
 */
public class ShopTypeItem {
    private String title;
    private int shopId;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getShopId() {
        return shopId;
    }

    public void setShopId(int shopId) {
        this.shopId = shopId;
    }
}
