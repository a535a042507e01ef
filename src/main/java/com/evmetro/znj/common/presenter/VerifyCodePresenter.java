/*
 * Wraps the verify-code send and check endpoints of ApiService as Observables of Boolean. Every
 * method runs the same chain: the base JSON reply becomes a Boolean, retries follow the view's
 * retry transformer, and a loading indicator is applied to the view. Subclasses call these and
 * subscribe to the results. The overloads that take a url target an explicit address, and the send
 * overload with a url also passes the fixed app type.
 */
package com.evmetro.znj.common.presenter;

import com.evmetro.lib.base.BaseView;
import com.evmetro.lib.base.RxPresenter;
import com.evmetro.znj.common.ApiService;
import com.evmetro.znj.util.RetrofitManager;
import com.evmetro.znj.util.RxUtil;

import io.reactivex.Observable;

/**
 * 发送、校验短信验证码
 */
public abstract class VerifyCodePresenter extends RxPresenter {
    /**
     * Fixed app type, sent only by the send overload that takes a url.
     */
    private static final int APP_TYPE = 260;
    /**
     * The service is fetched once, when the presenter is constructed.
     */
    private final ApiService mApiService = RetrofitManager.getInstance().getApiService();

    /**
     * 发送验证码
     *
     * @param type 验证码用途
     */
    protected Observable<Boolean> obtainVCode(String phone, String type, BaseView view) {
        return mApiService.obtainVerifyCode(phone, type)
                .map(RxUtil.transformerBaseJson())
                .compose(RxUtil.<Boolean>transformerRetryWhen(view))
                .compose(RxUtil.<Boolean>applyLoadingIndicator(view));
    }

    /**
     * 向指定地址发送验证码
     */
    protected Observable<Boolean> obtainVCode(String url, String phone, String type, BaseView view) {
        return mApiService.obtainVerifyCode(url, phone, type, APP_TYPE)
                .map(RxUtil.transformerBaseJson())
                .compose(RxUtil.<Boolean>transformerRetryWhen(view))
                .compose(RxUtil.<Boolean>applyLoadingIndicator(view));
    }

    /**
     * 向指定地址校验验证码
     */
    protected Observable<Boolean> checkVCode(String url, String phone, String vcode, String type, BaseView view) {
        // Arguments go in the service's order, with type before phone and code, which differs from
        // this method's parameter order.
        return mApiService.checkVerifyCode(url, type, phone, vcode)
                .map(RxUtil.transformerBaseJson())
                .compose(RxUtil.<Boolean>transformerRetryWhen(view))
                .compose(RxUtil.<Boolean>applyLoadingIndicator(view));
    }

    protected Observable<Boolean> checkVCode(String phone, String vcode, BaseView view) {
        return mApiService.checkVerifyCode(phone, vcode)
                .map(RxUtil.transformerBaseJson())
                .compose(RxUtil.<Boolean>transformerRetryWhen(view))
                .compose(RxUtil.<Boolean>applyLoadingIndicator(view));
    }
}
