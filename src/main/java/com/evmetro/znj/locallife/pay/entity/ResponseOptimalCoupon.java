/*
 * Pairs the coupons to apply by default with the number of usable coupons. Both are fixed at
 * construction, and the list is stored as given, so changes made to it elsewhere show up here too.
 */
package com.evmetro.znj.locallife.pay.entity;

import com.evmetro.znj.mine.coupons.CouponsInfo;

import java.util.List;

/**
 * 下单页默认使用的最优优惠券与可用优惠券总数
 */
public class ResponseOptimalCoupon {
    private final List<CouponsInfo> optimalCoupons;
    private final int totalCount;

    public ResponseOptimalCoupon(List<CouponsInfo> optimalCoupons, int totalCount) {
        this.optimalCoupons = optimalCoupons;
        this.totalCount = totalCount;
    }

    public List<CouponsInfo> getOptimalCoupons() {
        return optimalCoupons;
    }

    public int getTotalCount() {
        return totalCount;
    }
}
