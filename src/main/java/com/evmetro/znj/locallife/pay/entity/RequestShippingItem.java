/*
 * Wraps one shop's order items as a product list for the freight request.
 */
package com.evmetro.znj.locallife.pay.entity;

import com.evmetro.znj.mine.order.OrderItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 查询一个店铺运费的商品参数（转为 JSON）
 */
public class RequestShippingItem {
    private List<RequestProduct> list = new ArrayList<>();

    public RequestShippingItem(List<OrderItem> orderItemList) {
        // A null list gives an empty product list, not a null one.
        if (orderItemList != null) {
            for (OrderItem orderItem : orderItemList) {
                list.add(new RequestProduct(orderItem));
            }
        }
    }
}
