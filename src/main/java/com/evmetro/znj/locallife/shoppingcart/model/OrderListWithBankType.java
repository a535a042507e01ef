/*
 * Holds the bank goods of one bankAreaId together with that activity's bank name and code. The
 * identity fields are fixed at construction, while cartList starts empty and is filled through the
 * list that getCartList returns.
 */
package com.evmetro.znj.locallife.shoppingcart.model;

import java.util.ArrayList;
import java.util.List;

/**
 * 同一银行整合活动（bankAreaId）的购物车商品
 */
public class OrderListWithBankType {
    private final int bankAreaId;
    private final String bankName;
    private final String bankCode;
    private final List<CartChild> cartList = new ArrayList<>();

    public OrderListWithBankType(int bankAreaId, String bankName, String bankCode) {
        this.bankAreaId = bankAreaId;
        this.bankName = bankName;
        this.bankCode = bankCode;
    }

    public int getBankAreaId() {
        return bankAreaId;
    }

    public String getBankName() {
        return bankName;
    }

    public String getBankCode() {
        return bankCode;
    }

    public List<CartChild> getCartList() {
        return cartList;
    }
}
