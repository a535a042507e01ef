/*
 * Loads every radio station with one bcFm list request and routes the outcome to the view. A
 * non-empty list goes to showContent. An empty or null list, or any error that reaches the
 * observer, shows the error page.
 */
package com.evmetro.znj.broadcast.radio.presenter;

import com.evmetro.lib.base.RxPresenter;
import com.evmetro.lib.utils.ListUtils;
import com.evmetro.znj.broadcast.radio.model.GbAllFmInfos;
import com.evmetro.znj.common.SimpleDisposableObserver;
import com.evmetro.znj.util.RetrofitManager;
import com.evmetro.znj.util.RxUtil;

import java.util.List;

/**
 * 全部电台列表（gdmm/list bcFm）
 */
public class GbAllFmPresenter extends RxPresenter implements GbAllFmContract.Presenter {
    private final GbAllFmContract.View mView;

    public GbAllFmPresenter(GbAllFmContract.View view) {
        mView = view;
        // Registers itself on the view during construction, so the view holds its presenter as
        // soon as this constructor returns.
        mView.setPresenter(this);
    }

    @Override
    public void getData() {
        // Each call starts a new request registered through addSubscribe. The response is mapped
        // from JSON before the retry transformer, which is given the view, is applied.
        addSubscribe(RetrofitManager.getInstance().getFMService().getAllFmList("bcFm")
                .map(RxUtil.<List<GbAllFmInfos>>transformerJson())
                .compose(RxUtil.<List<GbAllFmInfos>>transformerRetryWhen(mView))
                .subscribeWith(new SimpleDisposableObserver<List<GbAllFmInfos>>() {
                    @Override
                    public void onNext(List<GbAllFmInfos> list) {
                        super.onNext(list);
                        // An empty or null list is handled the same way as a failure.
                        if (ListUtils.isEmpty(list)) {
                            mView.showErrorPage();
                        } else {
                            mView.showContent(list);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mView.showErrorPage();
                    }
                }));
    }
}
