/*
 * Fetches the user's payment-password and login-password states over the network and hands each
 * result to the view. Both queries follow the same chain: the service call is unwrapped by the
 * shared JSON transformer, retried through a transformer tied to the view, and then delivered on
 * onNext. Each subscription is registered with addSubscribe, so the RxPresenter base holds the
 * disposables.
 */
package com.evmetro.znj.mine.settings.account.presenter;

import com.evmetro.lib.base.RxPresenter;
import com.evmetro.znj.common.SharedPreferenceManager;
import com.evmetro.znj.common.SimpleDisposableObserver;
import com.evmetro.znj.main.userinfo.UserService;
import com.evmetro.znj.util.RetrofitManager;
import com.evmetro.znj.util.RxUtil;

public class AccountPresenter extends RxPresenter implements AccountContract.Presenter {

    private final AccountContract.AccountAndSecurityView mView;
    private final UserService mUserService;

    public AccountPresenter(AccountContract.AccountAndSecurityView view) {
        mView = view;
        // The service is taken once from the shared Retrofit manager and reused for both queries.
        mUserService = RetrofitManager.getInstance().getUserService();
    }

    @Override
    public void getPaymentPasswordState() {
        addSubscribe(mUserService.queryPaymentPasswordState()
                .map(RxUtil.<Boolean>transformerJson())
                .compose(RxUtil.<Boolean>transformerRetryWhen(mView))
                .subscribeWith(new SimpleDisposableObserver<Boolean>(mView) {
                    @Override
                    public void onNext(Boolean isSetting) {
                        // The payment state is cached in shared preferences before the view is
                        // told, so other screens can read it without another request.
                        SharedPreferenceManager.instance().setHasPaypassword(isSetting);
                        mView.showPaymentPasswordState(isSetting);
                    }
                }));
    }

    @Override
    public void queryLoginPasswordState() {
        addSubscribe(mUserService.queryLoginPasswordState()
                .map(RxUtil.<Boolean>transformerJson())
                .compose(RxUtil.<Boolean>transformerRetryWhen(mView))
                .subscribeWith(new SimpleDisposableObserver<Boolean>(mView) {
                    @Override
                    public void onNext(Boolean isSetting) {
                        // Unlike the payment state, the login-password state is only shown and is
                        // not cached.
                        mView.showLoginPasswordState(isSetting);
                    }
                }));
    }
}
