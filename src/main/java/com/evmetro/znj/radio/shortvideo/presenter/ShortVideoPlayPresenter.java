/*
 * Drives the full-screen short-video player. Each request is registered with addSubscribe, and its
 * result goes to the view given at construction. List pages, video details and praise go through
 * static helpers of ShortVideoItemPresenter, and each call passes the fromPage value. A detail
 * result opens the share UI instead of updating the view. Play counts are posted, and their
 * response is ignored.
 */
package com.evmetro.znj.radio.shortvideo.presenter;

import android.content.Context;

import com.evmetro.lib.base.RxPresenter;
import com.evmetro.lib.http.BaseJsonCallback;
import com.evmetro.znj.common.SimpleDisposableObserver;
import com.evmetro.znj.radio.shortvideo.model.ShortVideoPlayItem;
import com.evmetro.znj.util.RetrofitManager;
import com.evmetro.znj.util.RxUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 短视频全屏播放：续取列表、分享、点赞、播放统计
 */
public class ShortVideoPlayPresenter extends RxPresenter implements ShortVideoPlayContract.Presenter {
    private final ShortVideoPlayContract.View mView;
    /**
     * Passed to every ShortVideoItemPresenter helper call here, so one presenter instance serves a
     * single source page.
     */
    private final int fromPage;

    public ShortVideoPlayPresenter(ShortVideoPlayContract.View view, int fromPage) {
        mView = view;
        this.fromPage = fromPage;
        // The presenter registers itself with the view during construction, so the view can call
        // it as soon as this constructor returns.
        mView.setPresenter(this);
    }

    @Override
    public void getShorVideoList(String catId, int queryType, String latestId, final boolean isRefresh, int pageIndex) {
        // isRefresh is captured and echoed unchanged to showContent. After the base handling, a
        // failure reaches the view only as showListError.
        addSubscribe(ShortVideoItemPresenter.loadList(fromPage, catId, queryType, latestId, pageIndex)
                .compose(RxUtil.<List<ShortVideoPlayItem>>transformerRetryWhen())
                .subscribeWith(new SimpleDisposableObserver<List<ShortVideoPlayItem>>() {
                    @Override
                    public void onNext(List<ShortVideoPlayItem> items) {
                        super.onNext(items);
                        mView.showContent(items, isRefresh);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mView.showListError();
                    }
                }));
    }

    @Override
    public void getShortVideoInfo(final Context context, String videoId) {
        // Unlike the list request, retry is given the view here. On success the detail item goes
        // to showShare with the caller's context, and nothing is sent to the view.
        addSubscribe(ShortVideoItemPresenter.loadDetail(fromPage, videoId)
                .compose(RxUtil.<ShortVideoPlayItem>transformerRetryWhen(mView))
                .subscribeWith(new SimpleDisposableObserver<ShortVideoPlayItem>(mView) {
                    @Override
                    public void onNext(ShortVideoPlayItem item) {
                        super.onNext(item);
                        ShortVideoItemPresenter.showShare(context, fromPage, item);
                    }
                }));
    }

    @Override
    public void praise(final int position, ShortVideoPlayItem item) {
        // isPraise is the target state. An item whose isPraise is "1" gets false, meaning
        // un-praise. Any other value, null included, gets true: "1".equals(null) is false, so the
        // negation is true.
        final boolean isPraise = !"1".equals(item.getIsPraise());
        addSubscribe(ShortVideoItemPresenter.praise(fromPage, item, isPraise)
                .subscribeWith(new SimpleDisposableObserver<Boolean>(mView) {
                    @Override
                    public void onNext(Boolean success) {
                        super.onNext(success);
                        // Reports the requested state rather than a value read back. The Boolean
                        // is not inspected, so any onNext counts as success, even a false one.
                        mView.showPraiseSuccess(position, isPraise);
                    }
                }));
    }

    @Override
    public void addClickHandle(String videoId) {
        // Play-count body: service_name selects the server action and videoId names the played
        // video. The observer has no overrides, so the response is not used.
        Map<String, Object> map = new HashMap<>();
        map.put("service_name", "gdmmVideoClick");
        map.put("videoId", videoId);
        addSubscribe(RetrofitManager.getInstance().getFMService().postSave(map)
                .compose(RxUtil.<BaseJsonCallback>applySchedulers())
                .subscribeWith(new SimpleDisposableObserver<BaseJsonCallback>()));
    }
}
