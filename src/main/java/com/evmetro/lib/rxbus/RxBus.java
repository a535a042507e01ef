/*
 * Provides a process-wide event bus. send pushes any object into one PublishSubject, and each
 * subscribe call filters that stream by class and delivers on the sending thread. Every
 * subscription is recorded in a shared CompositeDisposable so that unSubscribe can cancel them
 * all.
 */
package com.evmetro.lib.rxbus;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

/**
 * 基于 RxJava 的事件总线：send 的事件交给订阅了该类型的 Consumer，在发送的线程上回调
 */
public class RxBus {

    private static volatile RxBus sInstance;

    /**
     * toSerialized lets send be called from several threads. A PublishSubject delivers only events
     * sent after a consumer subscribed and replays nothing.
     */
    private final Subject<Object> mBus = PublishSubject.create().toSerialized();
    private final CompositeDisposable mDisposables = new CompositeDisposable();

    private RxBus() {
    }

    public static RxBus getInstance() {
        if (sInstance == null) {
            synchronized (RxBus.class) {
                if (sInstance == null) {
                    sInstance = new RxBus();
                }
            }
        }
        return sInstance;
    }

    /**
     * 发送事件
     */
    public void send(Object event) {
        mBus.onNext(event);
    }

    /**
     * 订阅某一类型的事件
     *
     * @return 用于取消这一个订阅
     */
    public <T> Disposable subscribe(Class<T> eventType, Consumer<T> consumer) {
        // The array lets the dispose hook reach the Disposable that subscribe returns only
        // afterwards. A subscription disposed on its own is then removed from mDisposables instead
        // of piling up there.
        final Disposable[] holder = new Disposable[1];
        Disposable disposable = mBus.ofType(eventType).doOnDispose(new Action() {
            @Override
            public void run() {
                if (holder[0] != null) {
                    mDisposables.delete(holder[0]);
                }
            }
        }).subscribe(consumer);
        holder[0] = disposable;
        mDisposables.add(disposable);
        return disposable;
    }

    /**
     * 取消经由本总线的全部订阅
     */
    public void unSubscribe() {
        // clear disposes every tracked subscription but, unlike dispose, leaves the composite
        // usable for later subscriptions.
        mDisposables.clear();
    }
}
