/*
 * Read-only bill record; both bill lists print its amount with a "+" when positive and its time in
 * seconds as a date.
 */
package com.evmetro.znj.mine.balance.entity;

/**
 * 账单：amount 为变动金额（负为支出），addTime 秒
 */
public class BillBean {

    private int id;
    private String title;
    private double amount;
    private long addTime;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public double getAmount() {
        return amount;
    }

    public long getAddTime() {
        return addTime;
    }
}
