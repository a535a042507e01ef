/*
 * Order counts by status (unpaid, awaiting receipt, completed), shown on the mine page.
 */
package com.evmetro.znj.main.model;

/**
 * 各状态订单数
 */
public class OrderStatisticsNumBean {
    private int haveNotPay;
    private int waitForReceive;
    private int haveComplete;

    public int getHaveNotPay() {
        return haveNotPay;
    }

    public int getWaitForReceive() {
        return waitForReceive;
    }

    public int getHaveComplete() {
        return haveComplete;
    }
}
