/*
 * Account holder name and amount due from the account query; money stays a string exactly as
 * received.
 */
package com.evmetro.znj.locallife.bianmin.recharge.model;

/**
 * 水电煤缴费户号的状态：户名与待缴金额（元）
 */
public class AccountStateBean {
    private String accountName;
    private String money;

    public String getAccountName() {
        return accountName;
    }

    public String getMoney() {
        return money;
    }
}
