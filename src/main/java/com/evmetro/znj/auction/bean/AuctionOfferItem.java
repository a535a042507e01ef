/*
 * Holds one bid record with bidder name, amount and creation time, readable through getters only.
 */
package com.evmetro.znj.auction.bean;

/**
 * 一条出价记录
 */
public class AuctionOfferItem {
    private String userName;
    private double money;
    private String createTime;

    public String getUserName() {
        return userName;
    }

    public double getMoney() {
        return money;
    }

    public String getCreateTime() {
        return createTime;
    }
}
