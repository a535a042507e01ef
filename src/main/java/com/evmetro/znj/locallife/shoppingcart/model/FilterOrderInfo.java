/*
 * Splits the checked cart items, all in the constructor, into one list of ordinary goods and
 * per-activity groups of bank goods, keeping input order within each group. Bank groups are keyed
 * by bankAreaId in a SparseArrayCompat. The first item seen for an id supplies that group's bank
 * name and code.
 */
package com.evmetro.znj.locallife.shoppingcart.model;

import android.support.v4.util.SparseArrayCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * 结算时把所选商品分为普通商品与按银行整合活动分组的银行商品（两类不能一起下单）
 */
public class FilterOrderInfo {
    private final List<CartChild> normalList = new ArrayList<>();
    private final SparseArrayCompat<OrderListWithBankType> orderWithBankTypeSparseArray = new SparseArrayCompat<>();

    public FilterOrderInfo(List<CartChild> checkedList) {
        for (CartChild child : checkedList) {
            if (!child.isBank()) {
                normalList.add(child);
                continue;
            }
            // Reuses the group for this area id, so items with ids 7, 9, 7 give two groups, the
            // first holding two items.
            OrderListWithBankType bankType = orderWithBankTypeSparseArray.get(child.getBankAreaId());
            if (bankType == null) {
                bankType = new OrderListWithBankType(child.getBankAreaId(), child.getBankName(), child.getBankCode());
                orderWithBankTypeSparseArray.put(child.getBankAreaId(), bankType);
            }
            bankType.getCartList().add(child);
        }
    }

    public List<CartChild> getNormalList() {
        return normalList;
    }

    public SparseArrayCompat<OrderListWithBankType> getOrderWithBankTypeSparseArray() {
        return orderWithBankTypeSparseArray;
    }

    /**
     * True once any checked item counted as bank goods.
     */
    public boolean hasBankGoods() {
        return orderWithBankTypeSparseArray.size() > 0;
    }
}
