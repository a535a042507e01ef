/*
 * View and presenter contract for the recovery screen: the presenter sends and checks SMS codes,
 * and the view learns whether sending worked and when a code passes.
 */
package com.evmetro.znj.login.retrieve;

import com.evmetro.lib.base.BasePresenter;
import com.evmetro.lib.base.BaseView;

public interface RetrievePwdContract {

    interface View extends BaseView<Presenter> {

        void obtainVerifyCodeSuccessCallback();

        void obtainVerifyCodeErrorCallback();

        /**
         * 验证码校验通过
         */
        void checkVerifyCodeCallback();
    }

    interface Presenter extends BasePresenter {

        void obtainVerifyCode(String phoneNumber);

        void checkVerifyCode(String phone, String vCode);
    }
}
