/*
 * Presenter for password retrieval: asks the server to send a verify code and checks the code the
 * user types, reporting each outcome to the view. Each request's JSON is mapped into a result
 * object, retried through a transformer that takes the view, and observed by a
 * SimpleDisposableObserver. Every subscription is handed to the inherited addSubscribe so the base
 * class can manage its lifetime.
 */
package com.evmetro.znj.login.retrieve;

import com.evmetro.znj.common.ApiService;
import com.evmetro.znj.common.SimpleDisposableObserver;
import com.evmetro.znj.common.presenter.VerifyCodePresenter;
import com.evmetro.znj.util.Constants;
import com.evmetro.znj.util.RetrofitManager;
import com.evmetro.znj.util.RxUtil;

public class RetrievePwdPresenter
    extends VerifyCodePresenter
    implements RetrievePwdContract.Presenter {

    RetrievePwdContract.View mView;
    private final ApiService mApiService;

    public RetrievePwdPresenter(RetrievePwdContract.View view) {
        mView = view;
        // The API service comes once from the shared RetrofitManager instance and is reused for
        // every request.
        mApiService = RetrofitManager.getInstance().getApiService();
    }

    @Override
    public void obtainVerifyCode(String phoneNumber) {
        // The raw response is parsed into RetrieveInfo before the retry transformer, so failures
        // in parsing also reach that transformer.
        SimpleDisposableObserver<RetrieveInfo> disposable = mApiService.obtainVerifyCodeByRetrievePwd(Constants.Url.RETRIEVE_PWD, phoneNumber, 260)
            .map(RxUtil.<RetrieveInfo>transformerJson())
            .compose(RxUtil.<RetrieveInfo>transformerRetryWhen(mView))
            .subscribeWith(new SimpleDisposableObserver<RetrieveInfo>() {
                @Override
                public void onNext(RetrieveInfo info) {
                    // The base handling runs first, then the view is told the code was sent.
                    super.onNext(info);
                    mView.obtainVerifyCodeSuccessCallback();
                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    // The view learns of the failure only after the base observer has handled the
                    // error.
                    mView.obtainVerifyCodeErrorCallback();
                }
            });
        // Registering the observer lets the base presenter dispose it later.
        addSubscribe((SimpleDisposableObserver) disposable);
    }

    @Override
    public void checkVerifyCode(String phone, String vCode) {
        // Request, parsing and retry come from the inherited checkVCode, tagged "findPwd"; only
        // onNext is overridden, so errors get the default observer handling.
        SimpleDisposableObserver<Boolean> disposable = super.checkVCode(Constants.Url.CHECK_VERIFY_CODE, phone, vCode, "findPwd", mView)
            .subscribeWith(new SimpleDisposableObserver<Boolean>() {
                @Override
                public void onNext(Boolean aBoolean) {
                    // The emitted Boolean is not examined; any emitted value triggers the
                    // callback.
                    mView.checkVerifyCodeCallback();
                }
            });
        addSubscribe((SimpleDisposableObserver<Boolean>) disposable);
    }
}
