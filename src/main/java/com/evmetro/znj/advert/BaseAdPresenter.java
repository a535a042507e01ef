/*
 * Base for presenters that fetch through RetrofitManager; isSign returns an observable that the
 * subclass subscribes to.
 */
package com.evmetro.znj.advert;

import com.evmetro.lib.base.RxPresenter;
import com.evmetro.znj.util.RetrofitManager;
import com.evmetro.znj.util.RxUtil;

import io.reactivex.Observable;

/**
 * 带广告位的页面的 Presenter 基类
 */
public abstract class BaseAdPresenter extends RxPresenter {

    /**
     * 今日是否已签到：0 未签到，1 已签到
     */
    protected Observable<Integer> isSign() {
        // Unwraps the response with transformerJson and applies the shared schedulers.
        return RetrofitManager.getInstance().getLocalLifeService().isSign()
                .map(RxUtil.<Integer>transformerJson())
                .compose(RxUtil.<Integer>applySchedulers());
    }
}
