/*
 * Presenter base that collects subscriptions through addSubscribe and drops them all in
 * unSubscribe.
 */
package com.evmetro.lib.base;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * 管理 RxJava 订阅的 Presenter，页面销毁时通过 {@link #unSubscribe()} 取消所有订阅
 */
public class RxPresenter implements BasePresenter {

    protected CompositeDisposable mCompositeDisposable;

    /**
     * 添加订阅
     */
    protected void addSubscribe(Disposable disposable) {
        // Created on first use, so a presenter that never subscribes holds no container.
        if (mCompositeDisposable == null) {
            mCompositeDisposable = new CompositeDisposable();
        }
        mCompositeDisposable.add(disposable);
    }

    /**
     * 默认没有要加载的数据，子类按需覆写
     */
    @Override
    public void getData() {
    }

    /**
     * 取消所有订阅
     */
    @Override
    public void unSubscribe() {
        if (mCompositeDisposable != null) {
            // clear disposes everything but keeps the container usable, so later addSubscribe
            // calls still work.
            mCompositeDisposable.clear();
        }
    }
}
