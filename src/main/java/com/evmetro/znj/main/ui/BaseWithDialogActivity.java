/*
 * Overrides BaseActivity's hooks for actions the server demands and answers each with a confirm
 * dialog. The dialog's button leads to the matching screen: sign-in, real-name check, medal
 * upgrade, tag application, pay-password reset or setup, or balance top-up. Subclasses inherit all
 * of these and only override onRetryInputPayPwd when they need a retry.
 */
package com.evmetro.znj.main.ui;

import com.evmetro.lib.base.BasePresenter;
import com.evmetro.znj.common.BaseActivity;
import com.evmetro.znj.util.DialogUtil;
import com.evmetro.znj.util.NavigationUtil;

/**
 * 服务端要求先签到、实名、升级勋章、申请标签、设置或重置支付密码、充值时，弹框引导用户去处理
 */
public abstract class BaseWithDialogActivity<T extends BasePresenter> extends BaseActivity<T> {

    @Override
    protected void needToSignIn(String message) {
        // Each button label is fixed here, while the message text comes from the caller.
        DialogUtil.showConfirmDialog(this, message, "去签到", () -> NavigationUtil.toSign(this));
    }

    @Override
    protected void needToRealNameAuth(String message) {
        DialogUtil.showConfirmDialog(this, message, "去认证", () -> NavigationUtil.realNameAuthentication(this));
    }

    @Override
    protected void neetToUpgradeMedal(String message) {
        DialogUtil.showConfirmDialog(this, message, "去升级", () -> NavigationUtil.toMyMedal(this));
    }

    @Override
    protected void needToApplayLabel(String message, String data) {
        DialogUtil.showConfirmDialog(this, message, "去申请", () -> NavigationUtil.toTagsActivity(this));
    }

    @Override
    protected void needToResetPayPwd(String message) {
        // This is the only dialog with two actions; the second calls onRetryInputPayPwd, which is
        // empty here, so retrying does nothing unless a subclass overrides it.
        DialogUtil.showConfirmAndCancelDialog(this, message, "去重置", true,
                () -> NavigationUtil.resetPaymentPasswordForgot(this), this::onRetryInputPayPwd);
    }

    /**
     * 支付密码错误后重新输入：支付页覆写，重新发起支付密码校验
     */
    protected void onRetryInputPayPwd() {
    }

    @Override
    protected void needToSetPaymentPassword(String message) {
        DialogUtil.showConfirmDialog(this, message, "去设置", () -> NavigationUtil.setPaymentPassword(this));
    }

    @Override
    protected void balanceNotEnough(String message) {
        // The top-up screen opens through NavigationUtil with the message shown only in the
        // dialog.
        DialogUtil.showConfirmDialog(this, message, "去充值", () -> NavigationUtil.toBalanceRecharge(this, null));
    }
}
