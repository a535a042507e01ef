/*
 * Sends the login-password reset through the user service and notifies the view on completion. The
 * subscription goes through addSubscribe, so the RxPresenter base keeps track of it.
 */
package com.evmetro.znj.mine.settings.paypwd;

import com.evmetro.lib.base.RxPresenter;
import com.evmetro.znj.common.SimpleDisposableObserver;
import com.evmetro.znj.util.RetrofitManager;
import com.evmetro.znj.util.RxUtil;

public class ModifyLoginPasswordPresenter extends RxPresenter implements ModifyLoginContract.Presenter {

    private final ModifyLoginContract.View mView;

    public ModifyLoginPasswordPresenter(ModifyLoginContract.View view) {
        mView = view;
    }

    @Override
    public void resetLoginPassword(String phone, String password, String vcode) {
        // transformerBaseJson maps the response to a Boolean, and the view is handed to
        // transformerRetryWhen. onNext calls the view callback without checking that Boolean's
        // value.
        addSubscribe(RetrofitManager.getInstance().getUserService()
                .resetLoginPassword(phone, password, vcode)
                .map(RxUtil.transformerBaseJson())
                .compose(RxUtil.<Boolean>transformerRetryWhen(mView))
                .subscribeWith(new SimpleDisposableObserver<Boolean>(mView) {
                    @Override
                    public void onNext(Boolean success) {
                        mView.modifyLoginPwdCallback();
                    }
                }));
    }
}
