/*
 * Immutable pair built by RechargePresenter.queryAccountState once both the account query and the
 * balance query have returned, so the view gets both in one call.
 */
package com.evmetro.znj.locallife.bianmin.recharge.model;

import com.evmetro.znj.mine.balance.entity.BalanceInfo;

/**
 * 户号状态与用户余额
 */
public class AccountStateAndBalanceInfo {
    private final AccountStateBean accountStateBean;
    private final BalanceInfo balanceInfo;

    public AccountStateAndBalanceInfo(AccountStateBean accountStateBean, BalanceInfo balanceInfo) {
        this.accountStateBean = accountStateBean;
        this.balanceInfo = balanceInfo;
    }

    public AccountStateBean getAccountStateBean() {
        return accountStateBean;
    }

    public BalanceInfo getBalanceInfo() {
        return balanceInfo;
    }
}
