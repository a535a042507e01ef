/*
 * One saved utility account. accountId and account correspond to the arguments of
 * queryAccountState, and the group fields correspond to a WaterGroupBean.
 */
package com.evmetro.znj.locallife.bianmin.recharge.model;

/**
 * 已保存的水电煤缴费户号
 */
public class WaterAccountBean {
    private int accountId;
    private String account;
    private String accountName;
    private String groupId;
    private String groupName;

    public int getAccountId() {
        return accountId;
    }

    public String getAccount() {
        return account;
    }

    public String getAccountName() {
        return accountName;
    }

    public String getGroupId() {
        return groupId;
    }

    public String getGroupName() {
        return groupName;
    }
}
