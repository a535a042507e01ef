/*
 * Data holder for extra product-detail fields, read through getters only, with no setters or
 * logic. A nested Item carries a user level and label names.
 */
package com.evmetro.znj.locallife.productdetail.entity;

/**
 * 商品详情的附加信息：优惠券、运费、包邮价、会员等级与标签
 */
public class AdditionalInfo {
    private String couponName;
    /**
     * Kept as an int flag rather than a boolean. Callers decide what each value means.
     */
    private int hasCoupon;
    private double freightPrice;
    private double freePrice;
    private Item item;

    public String getCouponName() {
        return couponName;
    }

    public int getHasCoupon() {
        return hasCoupon;
    }

    public double getFreightPrice() {
        return freightPrice;
    }

    public double getFreePrice() {
        return freePrice;
    }

    public Item getItem() {
        return item;
    }

    public static class Item {
        private int userLevel;
        private String labelNames;

        public int getUserLevel() {
            return userLevel;
        }

        public String getLabelNames() {
            return labelNames;
        }
    }
}
