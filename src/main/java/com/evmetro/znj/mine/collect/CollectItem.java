/*
 * Read-only favourite record. CollectFragment uses objId to delete and to open details, shows
 * price or addTime on the second line, and compares items by identity because no equals is
 * defined.
 */
package com.evmetro.znj.mine.collect;

/**
 * 收藏项：objId 为商品 / 帖子 id，addTime 为收藏时间（秒）
 */
public class CollectItem {

    private String objId;
    private int type;
    private String title;
    private String imgUrl;
    private double price;
    private long addTime;

    public String getObjId() {
        return objId;
    }

    public int getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public double getPrice() {
        return price;
    }

    public long getAddTime() {
        return addTime;
    }
}
