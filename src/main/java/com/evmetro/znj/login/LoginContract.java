/*
 * Declares the login views and their shared presenter. Each view receives the presenter through
 * BaseView<Presenter>. The presenter is handed the two secondary views by setPhoneSmsView and
 * setIllegalPhoneView and reports results back through the view callbacks.
 */
package com.evmetro.znj.login;

import com.evmetro.lib.base.BasePresenter;
import com.evmetro.lib.base.BaseView;

public interface LoginContract {

    /**
     * The main login screen, which receives the outcome of every submit.
     */
    interface View extends BaseView<Presenter> {

        /**
         * 登录成功
         */
        void onLoginSuccess();

        /**
         * 该手机号对应多个账号，需短信验证码确认
         */
        void onFailureForLoginMultipleAccounts();
    }

    interface PhoneSmsView extends BaseView<Presenter> {

        /**
         * 验证码已发送
         *
         * @param showRecommend 新用户（验证码登录即注册）时可填推荐人
         */
        void showNewUser(boolean showRecommend);
    }

    interface IllegalPhoneView extends BaseView<Presenter> {

        /**
         * 确认登录的验证码已发送
         */
        void onVerifyCodeSent();
    }

    interface Presenter extends BasePresenter {

        void setPhoneSmsView(PhoneSmsView view);

        void setIllegalPhoneView(IllegalPhoneView view);

        /**
         * 发送登录验证码
         */
        void obtainVerifyCodeBySmsLogin(String phone, String type);

        /**
         * 发送多账号确认登录的验证码
         */
        void obtainVerifyCodeByConfirmLogin(String phone);

        /**
         * The three submit overloads differ by credentials: a password; an SMS code with a
         * referrer; and a password plus confirm code for the multi-account case.
         */
        void submitLoginRequest(String phone, String password);

        void submitLoginRequest(String phone, String verifyCode, String referrerPhone);

        void submitLoginRequest2(String phone, String password, String verifyCode);

        /**
         * 手势 / 指纹解锁后，以保存的登录凭证登录
         */
        void loginByUnlock();
    }
}
