/*
 * Pairs the verification screen with its presenter. The presenter sends or checks codes, and the
 * view hears back through onSendVerifyCodeCallback after a send and onCheckVerfiyCodeSuccess after
 * a passing check.
 */
package com.evmetro.znj.mine.settings.vcode;

import com.evmetro.lib.base.BasePresenter;
import com.evmetro.lib.base.BaseView;

public class VerifyCodeContract {
    public interface View extends BaseView<Presenter> {
        void onSendVerifyCodeCallback();
        void onCheckVerfiyCodeSuccess();
    }

    public interface Presenter extends BasePresenter {
        void obtainVerifyCode(String phone, String type, int useCaptcha);
        void obtainVerifyCode(String phone, String type);
        void checkVerifyCode(String phone, String vcode, String type);
        void checkVerifyCode(String phone, String vcode);
        void checkVerifyCode2UnRegister(String phone, String vcode, String type);
    }
}
