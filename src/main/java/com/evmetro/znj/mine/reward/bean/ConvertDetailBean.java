/*
 * Read-only holder for one exchange item's detail; the class has only getters, so every field is
 * filled from outside the class.
 */
package com.evmetro.znj.mine.reward.bean;

import java.util.List;

/**
 * 兑换商品详情；catFood 所需猫粮，price 原价，endTime 兑换截止（秒），
 * catFoodCount 我的猫粮，serverTime 服务器时间（秒）
 */
public class ConvertDetailBean {

    private int id;
    private String name;
    /**
     * Cat food needed is a String, like price, while stock is an int.
     */
    private String catFood;
    private String price;
    private int stock;
    /**
     * endTime is a long while serverTime is a String, though the class comment gives both in
     * seconds, so a caller comparing them must parse serverTime first.
     */
    private long endTime;
    private String detail;
    private List<String> imgUrlList;
    private int catFoodCount;
    private String serverTime;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getCatFood() {
        return catFood;
    }

    public String getPrice() {
        return price;
    }

    public int getStock() {
        return stock;
    }

    public long getEndTime() {
        return endTime;
    }

    public String getDetail() {
        return detail;
    }

    public List<String> getImgUrlList() {
        return imgUrlList;
    }

    public int getCatFoodCount() {
        return catFoodCount;
    }

    public String getServerTime() {
        return serverTime;
    }
}
