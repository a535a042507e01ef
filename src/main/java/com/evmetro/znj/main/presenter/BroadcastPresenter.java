/*
 * Loads the TV page for the broadcast screen. The constructor registers the presenter with the
 * view. getTVData requests the home data, unwraps the JSON, applies RxUtil's retry and then shows
 * either the result or the error view. The subscription is kept in the RxPresenter's set.
 */
package com.evmetro.znj.main.presenter;

import com.evmetro.lib.base.RxPresenter;
import com.evmetro.znj.common.SimpleDisposableObserver;
import com.evmetro.znj.main.model.FMService;
import com.evmetro.znj.main.presenter.contract.BroadcastContract;
import com.evmetro.znj.radio.broadcast.model.GbFMTV;
import com.evmetro.znj.util.RetrofitManager;
import com.evmetro.znj.util.RxUtil;

/**
 * 广播-电视页数据
 */
public class BroadcastPresenter extends RxPresenter implements BroadcastContract.Presenter {
    private final BroadcastContract.View mView;
    private final FMService mFMService;

    public BroadcastPresenter(BroadcastContract.View view) {
        mView = view;
        // Registering in the constructor means the view has its presenter as soon as this object
        // exists.
        mView.setPresenter(this);
        mFMService = RetrofitManager.getInstance().getFMService();
    }

    @Override
    public void getTVData() {
        // Unlike NewsPresenter, this passes no view to the retry or the observer and adds no
        // loading indicator, so showErrorView is the only view-level failure signal here.
        addSubscribe(mFMService.getTvHomeData("bcTvHome")
                .map(RxUtil.<GbFMTV>transformerJson())
                .compose(RxUtil.<GbFMTV>transformerRetryWhen())
                .subscribeWith(new SimpleDisposableObserver<GbFMTV>() {
                    @Override
                    public void onNext(GbFMTV tv) {
                        super.onNext(tv);
                        mView.showTvContent(tv);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The base observer's error handling runs first, then the view switches to
                        // its error state.
                        super.onError(e);
                        mView.showErrorView();
                    }
                }));
    }
}
