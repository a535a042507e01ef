/*
 * Sends and checks verification codes for a VerifyCodeContract.View. Most requests reuse the
 * shared common VerifyCodePresenter, and the cancellation check calls the API service directly.
 * Each request is registered with addSubscribe so that unSubscribe, which
 * SecurityVerificationActivity calls in onDestroy, can dispose it. Only onNext is handled here: it
 * tells the view that a code was sent or accepted.
 */
package com.evmetro.znj.mine.settings.vcode;

import com.evmetro.znj.common.SimpleDisposableObserver;
import com.evmetro.znj.util.Constants;
import com.evmetro.znj.util.RetrofitManager;
import com.evmetro.znj.util.RxUtil;

public class VerifyCodePresenter extends com.evmetro.znj.common.presenter.VerifyCodePresenter implements VerifyCodeContract.Presenter {

    private VerifyCodeContract.View mView;

    public VerifyCodePresenter(VerifyCodeContract.View view) {
        mView = view;
    }

    @Override
    public void obtainVerifyCode(String phone, String callback) {
        addSubscribe(super.obtainVCode(phone, callback, mView).subscribeWith(new SimpleDisposableObserver<Boolean>() {
            @Override
            public void onNext(Boolean o) {
                mView.onSendVerifyCodeCallback();
            }
        }));
    }

    @Override
    public void obtainVerifyCode(String phone, String callback, int isSendSms) {
        // This overload names the Constants.Url.OBTAIN_VERIFY_CODE endpoint explicitly, while the
        // two-argument one leaves that choice to the superclass.
        addSubscribe(super.obtainVCode(Constants.Url.OBTAIN_VERIFY_CODE, phone, callback, mView)
                .subscribeWith(new SimpleDisposableObserver<Boolean>() {
                    @Override public void onNext(Boolean aBoolean) {
                        mView.onSendVerifyCodeCallback();
                    }
                }));
    }

    @Override
    public void checkVerifyCode(String phone, String vcode, String checkcallback) {
        // The three-argument check sends the caller's type, such as "findPwd", to
        // Constants.Url.CHECK_VERIFY_CODE.
        addSubscribe(super.checkVCode(Constants.Url.CHECK_VERIFY_CODE, phone, vcode, checkcallback, mView)
                .subscribeWith(new SimpleDisposableObserver<Boolean>() {
            @Override
            public void onNext(Boolean o) {
                mView.onCheckVerfiyCodeSuccess();
            }
        }));
    }

    @Override
    public void checkVerifyCode(String phone, String vcode) {
        addSubscribe(super.checkVCode(phone,vcode,mView)
        .subscribeWith(new SimpleDisposableObserver<Boolean>() {
            @Override
            public void onNext(Boolean o) {
                mView.onCheckVerfiyCodeSuccess();
            }
        }));
    }

    @Override
    public void checkVerifyCode2UnRegister(String phone, String vcode, String checkcallback) {
        // The cancellation check skips the superclass. The raw API response is mapped to a Boolean
        // through RxUtil.transformerBaseJson, and RxUtil.transformerRetryWhen is composed with the
        // view before subscribing.
        addSubscribe(RetrofitManager.getInstance().getApiService()
                .checkVerifyCode(phone, vcode, checkcallback)
                .map(RxUtil.transformerBaseJson())
                .compose(RxUtil.transformerRetryWhen(mView))
                .subscribeWith(new SimpleDisposableObserver<Boolean>() {
                    @Override
                    public void onNext(Boolean o) {
                        mView.onCheckVerfiyCodeSuccess();
                    }
                }));
    }

    @Override
    public void getData() {

    }
}
