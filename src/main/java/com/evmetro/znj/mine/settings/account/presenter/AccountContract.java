/*
 * Declares the contract between the account-and-security screen and its presenter: the presenter
 * fetches whether payment and login passwords are set, and the view shows each state as a boolean.
 */
package com.evmetro.znj.mine.settings.account.presenter;

import com.evmetro.lib.base.BasePresenter;
import com.evmetro.lib.base.BaseView;

public interface AccountContract {

    /**
     * The boolean passed to each show method is true when that password has already been set.
     */
    interface AccountAndSecurityView extends BaseView<Presenter> {
        void showPaymentPasswordState(boolean isSetting);

        void showLoginPasswordState(boolean isSetting);
    }

    interface Presenter extends BasePresenter {
        // 是否已设置支付密码
        void getPaymentPasswordState();

        // 是否已设置登录密码
        void queryLoginPasswordState();
    }
}
