/*
 * Read-only holder for balance figures (total, available, frozen and this month's amount), each a
 * double exposed only through a getter.
 */
package com.evmetro.znj.mine.balance.entity;

/**
 * 账户余额：总额 = 可用 + 冻结，另有本月支出
 */
public class BalanceInfo {

    private double totalAmount;
    private double availableAmount;
    private double freezeAmount;
    private double curMonthAmount;

    public double getTotalAmount() {
        return totalAmount;
    }

    public double getAvailableAmount() {
        return availableAmount;
    }

    public double getFreezeAmount() {
        return freezeAmount;
    }

    public double getCurMonthAmount() {
        return curMonthAmount;
    }
}
