/*
 * Pairs a view and presenter for resetting the login password; the presenter calls
 * modifyLoginPwdCallback once the request succeeds.
 */
package com.evmetro.znj.mine.settings.paypwd;

import com.evmetro.lib.base.BasePresenter;
import com.evmetro.lib.base.BaseView;

public interface ModifyLoginContract {

    interface View extends BaseView<Presenter> {
        void modifyLoginPwdCallback();
    }

    interface Presenter extends BasePresenter {
        // 用短信验证码设置或修改登录密码
        void resetLoginPassword(String phone, String password, String vcode);
    }
}
