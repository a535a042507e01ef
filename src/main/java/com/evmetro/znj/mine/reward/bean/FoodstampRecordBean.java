/*
 * Read-only record line; num is signed, so a negative value is a spend, and addTime is in seconds,
 * not milliseconds.
 */
package com.evmetro.znj.mine.reward.bean;

/**
 * 猫粮 / 粮票 / 兑换记录的一条：title 说明，num 变动数量（负为支出），addTime 秒
 */
public class FoodstampRecordBean {

    private int id;
    private String title;
    private int num;
    private long addTime;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public int getNum() {
        return num;
    }

    public long getAddTime() {
        return addTime;
    }
}
