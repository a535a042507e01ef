/*
 * Supplies no-op onNext and onComplete so subclasses override only what they need. Errors go to
 * the view's showErrorCallback when a view was given; with the no-argument constructor errors are
 * dropped.
 */
package com.evmetro.znj.common;

import com.evmetro.lib.base.BaseView;

import io.reactivex.observers.DisposableObserver;

/**
 * 只需关心 onNext 的观察者；构造时传入 view 的，出错交给 view 的 showErrorCallback
 */
public class SimpleDisposableObserver<T> extends DisposableObserver<T> {

    private BaseView mView;

    public SimpleDisposableObserver() {
    }

    public SimpleDisposableObserver(BaseView view) {
        mView = view;
    }

    @Override
    public void onNext(T t) {
        // 子类按需处理数据
    }

    @Override
    public void onError(Throwable e) {
        if (mView != null) {
            mView.showErrorCallback(e);
        }
    }

    @Override
    public void onComplete() {
        // 子类按需处理完成
    }
}
