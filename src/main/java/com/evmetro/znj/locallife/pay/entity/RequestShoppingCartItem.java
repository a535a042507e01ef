/*
 * Builds the cart JSON from the page's order infos, with one entry per shop holding its products
 * and remark.
 */
package com.evmetro.znj.locallife.pay.entity;

import com.evmetro.znj.mine.order.OrderInfo;
import com.evmetro.znj.mine.order.OrderItem;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 购物车下单（及优惠券接口）的 productJson：按店铺分组的商品、留言，需要购买密码时带随机数
 */
public class RequestShoppingCartItem {
    private String randomNumber;
    private List<RequestShoppingCartInfo> list;

    /**
     * Lets an instance be built through setList instead of from order infos.
     */
    public RequestShoppingCartItem() {
    }

    /**
     * @param orderFields 店铺 id 对应的留言
     */
    public RequestShoppingCartItem(List<OrderInfo> orderInfoList, Map<Integer, String> orderFields, String randomNumber) {
        this.randomNumber = randomNumber;
        this.list = new ArrayList<>();
        // orderInfoList and each order's item list must be non-null, because both are looped over
        // directly.
        for (OrderInfo orderInfo : orderInfoList) {
            List<RequestProduct> products = new ArrayList<>();
            for (OrderItem orderItem : orderInfo.getOrderItemList()) {
                products.add(new RequestProduct(orderItem));
            }
            // A null map, or a shop with no entry, gives a null remark; PromotionLayout passes
            // null here.
            String remark = orderFields == null ? null : orderFields.get(orderInfo.getShopId());
            list.add(new RequestShoppingCartInfo(orderInfo.getShopId(), remark, products));
        }
    }

    public void setList(List<RequestShoppingCartInfo> list) {
        this.list = list;
    }
}
