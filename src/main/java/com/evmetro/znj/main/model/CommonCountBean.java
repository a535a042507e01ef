/*
 * Shared count response: an integer count plus a decimal total amount.
 */
package com.evmetro.znj.main.model;

/**
 * 通用计数：购物车商品数、红包总额等
 */
public class CommonCountBean {
    private int totalNum;
    private double total;

    public int getTotalNum() {
        return totalNum;
    }

    public double getTotal() {
        return total;
    }
}
