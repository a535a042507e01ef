/*
 * Carries out the login requests for the login screens with RxJava. Verify-code requests report
 * back to the SMS view or the multi-account view set earlier. All four submit paths share login(),
 * which saves the user, fires the success callbacks and tells the main view. A server error with
 * CODE_MULTIPLE_ACCOUNTS becomes a view callback instead of the default error handling.
 */
package com.evmetro.znj.login;

import com.evmetro.lib.base.RxPresenter;
import com.evmetro.lib.http.JsonCallback;
import com.evmetro.lib.http.exception.ApiException;
import com.evmetro.znj.common.ApiService;
import com.evmetro.znj.common.SimpleDisposableObserver;
import com.evmetro.znj.login.entity.UserInfo;
import com.evmetro.znj.login.entity.UserStateInfo;
import com.evmetro.znj.main.userinfo.UserService;
import com.evmetro.znj.util.Constants;
import com.evmetro.znj.util.RetrofitManager;
import com.evmetro.znj.util.RxUtil;

import io.reactivex.Observable;

public class LoginPresenter extends RxPresenter implements LoginContract.Presenter {

    /**
     * 服务端错误码：该手机号对应多个账号，需短信验证码确认
     */
    public static final int CODE_MULTIPLE_ACCOUNTS = 10011;
    private static final int APP_TYPE = 260;

    private final LoginContract.View mView;
    private LoginContract.PhoneSmsView mPhoneSmsView;
    private LoginContract.IllegalPhoneView mIllegalPhoneView;
    private final ApiService mApiService;
    private final UserService mUserService;

    /**
     * The main view is fixed here; the other two views arrive later through the setters.
     */
    public LoginPresenter(LoginContract.View view) {
        mView = view;
        mApiService = RetrofitManager.getInstance().getApiService();
        mUserService = RetrofitManager.getInstance().getUserService();
    }

    @Override
    public void setPhoneSmsView(LoginContract.PhoneSmsView view) {
        mPhoneSmsView = view;
        // The wiring goes both ways: the view receives this presenter so its clicks can reach it.
        view.setPresenter(this);
    }

    @Override
    public void setIllegalPhoneView(LoginContract.IllegalPhoneView view) {
        mIllegalPhoneView = view;
        view.setPresenter(this);
    }

    @Override
    public void obtainVerifyCodeBySmsLogin(String phone, String type) {
        // Requires setPhoneSmsView first, since both the loading indicator and the result go to
        // mPhoneSmsView.
        addSubscribe(mApiService.obtainVerifyCode2(Constants.Url.OBTAIN_VERIFY_CODE, phone, type, APP_TYPE)
                .map(RxUtil.<UserStateInfo>transformerJson())
                .compose(RxUtil.<UserStateInfo>transformerRetryWhen())
                .compose(RxUtil.<UserStateInfo>applyLoadingIndicator(mPhoneSmsView))
                .subscribeWith(new SimpleDisposableObserver<UserStateInfo>(mPhoneSmsView) {
                    @Override
                    public void onNext(UserStateInfo info) {
                        // Only the new-user flag from the reply is used.
                        mPhoneSmsView.showNewUser(info.isNewUser());
                    }
                }));
    }

    @Override
    public void obtainVerifyCodeByConfirmLogin(String phone) {
        // "loginConfirm" is the type sent for the multi-account confirmation code. onNext reports
        // the code as sent whatever Boolean arrives.
        addSubscribe(mApiService.obtainVerifyCode(Constants.Url.OBTAIN_VERIFY_CODE, phone, "loginConfirm", APP_TYPE)
                .map(RxUtil.transformerBaseJson())
                .compose(RxUtil.<Boolean>transformerRetryWhen())
                .compose(RxUtil.<Boolean>applyLoadingIndicator(mIllegalPhoneView))
                .subscribeWith(new SimpleDisposableObserver<Boolean>(mIllegalPhoneView) {
                    @Override
                    public void onNext(Boolean success) {
                        mIllegalPhoneView.onVerifyCodeSent();
                    }
                }));
    }

    @Override
    public void submitLoginRequest(String phone, String password) {
        login(mUserService.loginByPassword(phone, password));
    }

    @Override
    public void submitLoginRequest(String phone, String verifyCode, String referrerPhone) {
        login(mUserService.loginByVerifyCode(phone, verifyCode, referrerPhone));
    }

    @Override
    public void submitLoginRequest2(String phone, String password, String verifyCode) {
        login(mUserService.loginConfirm(phone, password, verifyCode));
    }

    @Override
    public void loginByUnlock() {
        // Uses the token stored by saveLoginUser, read with null as the default when none exists.
        login(mUserService.loginByToken(LoginManager.getToken()));
    }

    /**
     * Shared pipeline for every login: parse the reply, save the user, apply retry and loading,
     * then report to the main view.
     */
    private void login(Observable<JsonCallback<UserInfo>> request) {
        addSubscribe(request
                .map(RxUtil.<UserInfo>transformerJson())
                .doOnNext(LoginManager::saveLoginUser)
                .compose(RxUtil.<UserInfo>transformerRetryWhen())
                .compose(RxUtil.<UserInfo>applyLoadingIndicator(mView))
                .subscribeWith(new SimpleDisposableObserver<UserInfo>(mView) {
                    @Override
                    public void onNext(UserInfo info) {
                        LoginManager.onLoginSuccessCallback();
                        mView.onLoginSuccess();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // An ApiException with code 10011 ends here and skips super.onError, so
                        // the default error handling doesn't run; any other failure goes through
                        // it.
                        if (e instanceof ApiException && ((ApiException) e).getCode() == CODE_MULTIPLE_ACCOUNTS) {
                            mView.onFailureForLoginMultipleAccounts();
                            return;
                        }
                        super.onError(e);
                    }
                }));
    }
}
