/*
 * Loads pages of news through UnionRequest and hands each response to the view. mCurrentPage holds
 * the next page to request, and both loads pass their observer to addSubscribe. Example: a refresh
 * resets the counter to 1, and a non-empty page 1 moves it to 2. A pull-up then asks for page 2.
 * If page 2 is empty, the counter stays at 2 and the next pull asks again.
 */
package com.evmetro.znj.union.news;

import com.evmetro.lib.base.RxPresenter;
import com.evmetro.lib.http.JsonCallback;
import com.evmetro.lib.utils.ListUtils;
import com.evmetro.znj.common.SimpleDisposableObserver;
import com.evmetro.znj.union.net.UnionRequest;
import com.evmetro.znj.union.news.bean.UnionRecordsInfo;
import com.evmetro.znj.util.RxUtil;

public class UnionNewsPresenter extends RxPresenter implements UnionNewsContract.Presenter {
    private final UnionNewsContract.UnionView mView;
    private final String mCategoryId;
    /**
     * Next page number to request; it moves forward only after a non-empty response.
     */
    private int mCurrentPage;

    private UnionRequest unionRequest;



    public UnionNewsPresenter(UnionNewsContract.UnionView view, String categoryId) {
        mView = view;
        mCategoryId = categoryId;
        unionRequest = new UnionRequest();
    }

    @Override
    public void getData() {
        getNewsData();
    }

    private void getNewsData() {
        // Reset before the request so a refresh always starts from page 1.
        mCurrentPage = 1;
        SimpleDisposableObserver<JsonCallback<UnionRecordsInfo>> observer = unionRequest.queryUnionNewsList(mCurrentPage).compose(RxUtil.<JsonCallback<UnionRecordsInfo>>transformerRetryWhen(mView))
                .subscribeWith(new SimpleDisposableObserver<JsonCallback<UnionRecordsInfo>>(mView) {
                    @Override
                    public void onNext(JsonCallback<UnionRecordsInfo> jsonCallback) {
                        super.onNext(jsonCallback);
                        // The view is updated first; the counter then advances only if records
                        // arrived.
                        mView.showContent(jsonCallback);
                        UnionRecordsInfo recordsInfo = jsonCallback.getData();
                        if (recordsInfo != null && !ListUtils.isEmpty(recordsInfo.getRecords())) {
                            mCurrentPage++;
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mView.onDataError();
                    }
                });
        addSubscribe(observer);
    }

    @Override
    public void getNewsArticlesForPage() {
        // The counter is not reset here; it requests whichever page the last successful load left.
        SimpleDisposableObserver<JsonCallback<UnionRecordsInfo>> observer = unionRequest.queryUnionNewsList(mCurrentPage).compose(RxUtil.<JsonCallback<UnionRecordsInfo>>transformerRetryWhen(mView))
                .subscribeWith(new SimpleDisposableObserver<JsonCallback<UnionRecordsInfo>>() {
                    @Override
                    public void onNext(JsonCallback<UnionRecordsInfo> jsonCallback) {
                        super.onNext(jsonCallback);
                        mView.showNextPageNews(jsonCallback);
                        UnionRecordsInfo newsArticleData = jsonCallback.getData();
                        // An empty or missing page does not advance the counter, so the same page
                        // is requested again on the next pull.
                        if (newsArticleData != null && !ListUtils.isEmpty(newsArticleData.getRecords())) {
                            mCurrentPage++;
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Errors leave the counter unchanged and only tell the view to stop
                        // refreshing.
                        mView.onDataError();
                    }
                });
        addSubscribe(observer);
    }
}
