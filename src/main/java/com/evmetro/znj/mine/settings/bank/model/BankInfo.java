/*
 * Describes one bank the user can choose, with its id and name.
 */
package com.evmetro.znj.mine.settings.bank.model;

/**
 * 可绑定的银行
 */
public class BankInfo {
    private int bankId;
    private String bankName;

    public int getBankId() {
        return bankId;
    }

    public String getBankName() {
        return bankName;
    }

    @Override
    public String toString() {
        // ArrayAdapter shows each item's toString, so the bank list displays the bank name through
        // this override.
        return bankName;
    }
}
