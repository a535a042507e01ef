/*
 * Read-only holder for one exchange list item: id, name, thumbnail and the cat food it costs, with
 * the cost kept as a String.
 */
package com.evmetro.znj.mine.reward.bean;

/**
 * 猫粮兑换商品；catFood 为所需猫粮
 */
public class ConvertGoodsBean {

    private int id;
    private String name;
    private String thumbnail;
    private String catFood;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public String getCatFood() {
        return catFood;
    }
}
