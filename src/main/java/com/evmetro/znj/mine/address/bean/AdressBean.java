/*
 * Read-only region record (id, parent id, name, level) with getters and no setters, linked to the
 * region above it through parentId.
 */
package com.evmetro.znj.mine.address.bean;

/**
 * 行政区域（省、市、区），parentId 为上级区域 id
 */
public class AdressBean {

    private int id;
    private int parentId;
    private String name;
    private int level;

    public int getId() {
        return id;
    }

    public int getParentId() {
        return parentId;
    }

    public String getName() {
        return name;
    }

    public int getLevel() {
        return level;
    }
}
