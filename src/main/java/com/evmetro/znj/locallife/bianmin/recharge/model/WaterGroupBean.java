/*
 * Named group of saved accounts; it is Serializable so it can travel in an Intent or Bundle extra.
 */
package com.evmetro.znj.locallife.bianmin.recharge.model;

import java.io.Serializable;

/**
 * 户号分组（如“我家”“父母家”）
 */
public class WaterGroupBean implements Serializable {
    private String groupId;
    private String groupName;

    public String getGroupId() {
        return groupId;
    }

    public String getGroupName() {
        return groupName;
    }
}
