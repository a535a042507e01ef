/*
 * Presenter for one comment's reply list. getReplys asks the news service for every reply in a
 * single page of up to 1000 and hands the list to the view. deleteComment uses the cross-region
 * API when fromPage is 1 and the FM service otherwise. It then reports the id and row position
 * back. Each request is registered through addSubscribe.
 */
package com.evmetro.znj.radio.shortvideo.presenter;

import android.app.Activity;

import com.evmetro.lib.base.RxPresenter;
import com.evmetro.lib.http.JsonCallback;
import com.evmetro.znj.common.SimpleDisposableObserver;
import com.evmetro.znj.news.model.NewsCommentItem;
import com.evmetro.znj.union.net.UnionApi;
import com.evmetro.znj.util.RetrofitManager;
import com.evmetro.znj.util.RxUtil;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 评论回复列表与删除回复（fromPage 1 为跨区短视频，回复随评论带回，不另取）
 */
public class ShortVReplysPresenter extends RxPresenter implements ShortVReplysContact.Presenter {
    private final ShortVReplysContact.View mView;
    private final int fromPage;

    public ShortVReplysPresenter(Activity context, ShortVReplysContact.View view, int fromPage) {
        mView = view;
        this.fromPage = fromPage;
        // Registers itself with the view during construction, so the view has a presenter as soon
        // as this object exists.
        mView.setPresenter(this);
    }

    @Override
    public void getReplys(String videoId, String commentId) {
        Map<String, String> params = new HashMap<>();
        params.put("service_name", "gdmmComment");
        params.put("resType", "0");
        params.put("resId", videoId);
        params.put("type", "2");
        params.put("commentId", commentId);
        params.put("currentPage", "1");
        // A single page of 1000 fetches all replies at once; a comment with more replies shows
        // only the first 1000.
        params.put("pageSize", "1000");
        addSubscribe(RetrofitManager.getInstance().getNewsService().getNewsCommentList(params)
                .compose(RxUtil.<JsonCallback<List<NewsCommentItem>>>transformerRetryWhen(mView))
                .subscribeWith(new SimpleDisposableObserver<JsonCallback<List<NewsCommentItem>>>(mView) {
                    @Override
                    public void onNext(JsonCallback<List<NewsCommentItem>> callback) {
                        super.onNext(callback);
                        // Runs after the base observer's onNext and passes the callback's data
                        // list as received.
                        mView.showReplysList(callback.getData());
                    }
                }));
    }

    @Override
    public void deleteComment(final String commentId, final int pos) {
        Observable<Boolean> observable;
        if (fromPage == 1) {
            observable = UnionApi.delComment(commentId);
        } else {
            Map<String, Object> params = new HashMap<>();
            params.put("service_name", "gdmmComment");
            params.put("resType", "0");
            params.put("id", commentId);
            // The FM reply is mapped to a Boolean and given retry handling with the view; the
            // fromPage 1 branch gets neither here.
            observable = RetrofitManager.getInstance().getFMService().deleteObj(params)
                    .map(RxUtil.transformerBaseJson())
                    .compose(RxUtil.<Boolean>transformerRetryWhen(mView));
        }
        addSubscribe(observable.subscribeWith(new SimpleDisposableObserver<Boolean>(mView) {
            @Override
            public void onNext(Boolean success) {
                super.onNext(success);
                // Passes back the caller's own id and position so the view can find the removed
                // row.
                mView.onDelCommentSucess(commentId, pos);
            }
        }));
    }
}
