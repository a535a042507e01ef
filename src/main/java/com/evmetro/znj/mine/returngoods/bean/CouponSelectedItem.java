/*
 * Wraps the voucher codes chosen for refund. It exposes them either as one comma-joined string or
 * as a count, for example ["A","B"] gives "A,B" and 2.
 */
package com.evmetro.znj.mine.returngoods.bean;

import android.text.TextUtils;

import java.util.List;

/**
 * 选中要退的消费码
 */
public class CouponSelectedItem {

    private final List<String> cardSnList;

    public CouponSelectedItem(List<String> cardSnList) {
        this.cardSnList = cardSnList;
    }

    /**
     * 以逗号连接的消费码
     */
    public String getCardCodes() {
        return TextUtils.join(",", cardSnList);
    }

    public int getNum() {
        return cardSnList.size();
    }
}
