/*
 * Read-only pair of counts; RewardDoActivity reads only catTicket, the food-stamp count.
 */
package com.evmetro.znj.mine.reward.bean;

/**
 * 我的猫粮、粮票数量
 */
public class FoodstampCountBean {

    private int catFood;
    private int catTicket;

    public int getCatFood() {
        return catFood;
    }

    public int getCatTicket() {
        return catTicket;
    }
}
