/*
 * Loads the short-video category list and hands it to the view. The FM service request for
 * "gdmmVideoCat" is unwrapped from JSON and retried with the view attached. Its list is then
 * passed to showContent. The subscription is tracked through addSubscribe on the RxPresenter base.
 */
package com.evmetro.znj.radio.shortvideo.presenter;

import com.evmetro.lib.base.RxPresenter;
import com.evmetro.znj.common.SimpleDisposableObserver;
import com.evmetro.znj.radio.shortvideo.model.ShortVideoItem;
import com.evmetro.znj.util.RetrofitManager;
import com.evmetro.znj.util.RxUtil;

import java.util.List;

/**
 * 短视频分类
 */
public class ShortVideoPresenter extends RxPresenter implements ShortVideoContract.Presenter {
    private final ShortVideoContract.View mView;

    public ShortVideoPresenter(ShortVideoContract.View view) {
        mView = view;
        mView.setPresenter(this);
    }

    @Override
    public void getShortVideoCategorList() {
        addSubscribe(RetrofitManager.getInstance().getFMService().getShortVideoCategoryList("gdmmVideoCat")
                .map(RxUtil.<List<ShortVideoItem>>transformerJson())
                .compose(RxUtil.<List<ShortVideoItem>>transformerRetryWhen(mView))
                .subscribeWith(new SimpleDisposableObserver<List<ShortVideoItem>>(mView) {
                    @Override
                    public void onNext(List<ShortVideoItem> items) {
                        super.onNext(items);
                        mView.showContent(items);
                    }
                }));
    }
}
