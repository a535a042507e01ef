/*
 * Runs the two account-cancellation requests on one UserService fetched at construction and
 * reports the results to the view. Both chains map the response, apply the view-aware retry
 * transformer and are registered through addSubscribe. Only onNext is overridden, so errors are
 * left to SimpleDisposableObserver.
 */
package com.evmetro.znj.mine.settings.unregister;

import com.evmetro.lib.base.RxPresenter;
import com.evmetro.znj.common.SimpleDisposableObserver;
import com.evmetro.znj.main.userinfo.UserService;
import com.evmetro.znj.util.RetrofitManager;
import com.evmetro.znj.util.RxUtil;

public class UnRegisterPreseter extends RxPresenter implements UnRegisterContract.Presenter {

    private final UnRegisterContract.View mView;
    private final UserService mUserService;

    public UnRegisterPreseter(UnRegisterContract.View view) {
        mView = view;
        mUserService = RetrofitManager.getInstance().getUserService();
    }

    @Override
    public void queryAccountState() {
        // transformerJson produces the typed AccountStatusInfo, while the submit path uses
        // transformerBaseJson to get a Boolean.
        addSubscribe(mUserService.queryAccountStatus()
                .map(RxUtil.<AccountStatusInfo>transformerJson())
                .compose(RxUtil.<AccountStatusInfo>transformerRetryWhen(mView))
                .subscribeWith(new SimpleDisposableObserver<AccountStatusInfo>(mView) {
                    @Override
                    public void onNext(AccountStatusInfo info) {
                        mView.showAccountStatus(info);
                    }
                }));
    }

    @Override
    public void submitUnRegister(String phone, String vcode) {
        addSubscribe(mUserService.applyUnRegister(phone, vcode)
                .map(RxUtil.transformerBaseJson())
                .compose(RxUtil.<Boolean>transformerRetryWhen(mView))
                .subscribeWith(new SimpleDisposableObserver<Boolean>(mView) {
                    // The view is told of success whatever the Boolean's value is.
                    @Override
                    public void onNext(Boolean success) {
                        mView.showApplySuccessCallback();
                    }
                }));
    }
}
