/*
 * Holds one shop's id, remark and product list for the cart JSON; the list is kept as given, not
 * copied.
 */
package com.evmetro.znj.locallife.pay.entity;

import java.util.List;

/**
 * 一个店铺的下单商品与留言
 */
public class RequestShoppingCartInfo {
    private int shopId;
    private String remark;
    private List<RequestProduct> productList;

    public RequestShoppingCartInfo(int shopId, String remark, List<RequestProduct> productList) {
        this.shopId = shopId;
        this.remark = remark;
        this.productList = productList;
    }
}
