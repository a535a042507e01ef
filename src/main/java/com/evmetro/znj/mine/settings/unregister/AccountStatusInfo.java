/*
 * Turns cancelStatus into two checks; any value other than 1 or 2 makes both return false.
 */
package com.evmetro.znj.mine.settings.unregister;

/**
 * 账号注销状态：0 正常，1 已提交注销申请（审核中），2 已注销
 */
public class AccountStatusInfo {

    private int cancelStatus;

    public boolean isSubmitted2UnRegister() {
        return cancelStatus == 1;
    }

    public boolean isUnRegistered() {
        return cancelStatus == 2;
    }
}
