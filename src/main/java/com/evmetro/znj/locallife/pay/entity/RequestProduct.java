/*
 * Product fields sent with order, freight and coupon requests, copied from one order item; Gson
 * turns the field names into JSON keys, so renaming a field changes the request.
 */
package com.evmetro.znj.locallife.pay.entity;

import com.evmetro.znj.mine.order.OrderItem;

/**
 * 下单、运费、优惠券接口的商品参数（转为 JSON）
 */
public class RequestProduct {
    private int goodsId;
    private int productId;
    private int num;
    private int areaId;
    private int secondAreaId;

    public RequestProduct(OrderItem orderItem) {
        this.goodsId = orderItem.getGoodsId();
        this.productId = orderItem.getProductId();
        this.num = orderItem.getNum();
        this.areaId = orderItem.getAreaId();
        this.secondAreaId = orderItem.getSecondAreaId();
    }
}
