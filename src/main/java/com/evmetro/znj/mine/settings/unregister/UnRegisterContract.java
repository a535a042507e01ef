/*
 * Pairs the account-cancellation view and presenter. queryAccountState delivers an
 * AccountStatusInfo to showAccountStatus, and a successful submitUnRegister calls
 * showApplySuccessCallback.
 */
package com.evmetro.znj.mine.settings.unregister;

import com.evmetro.lib.base.BasePresenter;
import com.evmetro.lib.base.BaseView;

public interface UnRegisterContract {

    interface View extends BaseView<Presenter> {
        void showAccountStatus(AccountStatusInfo accountStatusInfo);

        void showApplySuccessCallback();
    }

    interface Presenter extends BasePresenter {
        // 查询账号注销状态
        void queryAccountState();

        // 凭短信验证码提交注销申请
        void submitUnRegister(String phone, String vcode);
    }
}
