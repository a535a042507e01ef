/*
 * Loads paged article lists for one news category, or for a subject or keyword search, and passes
 * the results to a ChildView. `getData` resets paging to page 1 and picks a path. With no subject
 * id and no keyword, `getNewsData` combines the first article page with the category's ad list
 * into one `NewsBean`. Otherwise `getSubjectData` fetches articles alone and passes null for the
 * ads. `getNewsArticlesForPage` asks for the page after `mCurrentPage` and advances the counter
 * only when that page holds articles. Every article request uses a page size of 15.
 */
package com.evmetro.znj.main.presenter;

import android.text.TextUtils;

import com.evmetro.lib.base.RxPresenter;
import com.evmetro.lib.http.JsonCallback;
import com.evmetro.lib.utils.ListUtils;
import com.evmetro.lib.utils.StringUtils;
import com.evmetro.znj.advert.model.AdInfo;
import com.evmetro.znj.common.SimpleDisposableObserver;
import com.evmetro.znj.main.model.AdEnum;
import com.evmetro.znj.main.model.LocalLifeService;
import com.evmetro.znj.main.model.NewsArticle;
import com.evmetro.znj.main.model.NewsBean;
import com.evmetro.znj.main.model.NewsService;
import com.evmetro.znj.main.presenter.contract.NewsContract;
import com.evmetro.znj.util.RetrofitManager;
import com.evmetro.znj.util.RxUtil;

import io.reactivex.Observable;
import io.reactivex.functions.BiFunction;

import java.util.List;

/**
 * 文章列表
 *
 */
public class NewsChildPresenter extends RxPresenter implements NewsContract.ChildPresenter {
    private final NewsContract.ChildView mView;
    private final String mCategoryId;
    private String mSubjectArticleId;
    private String keyWord;
    /**
     * Number of the last page handed to the view, counted from 1; set to 1 by `getData` and
     * advanced only by `getNewsArticlesForPage`.
     */
    private int mCurrentPage;
    private NewsService mNewsService;
    private LocalLifeService mLocalLifeService;

    public NewsChildPresenter(NewsContract.ChildView view, String categoryId, String subjectArticleId) {
        mView = view;
        // Registers this presenter with the view before any data request can be made.
        mView.setPresenter(this);
        this.mCategoryId = categoryId;
        this.mSubjectArticleId = subjectArticleId;

        // Both service fields are still null at this point, so these checks always take their
        // service from RetrofitManager.
        if (mNewsService == null) {
            mNewsService = RetrofitManager.getInstance().getNewsService();
        }
        if (mLocalLifeService == null) {
            mLocalLifeService = RetrofitManager.getInstance().getLocalLifeService();
        }
    }

    /**
     * Must be called before `getData` for a keyword to send the load down the subject/search path.
     */
    public void setKeyWord(String keyWord) {
        this.keyWord = keyWord;
    }

    @Override
    public void getData
            () {
        // Restarts paging so that a refresh always starts from page 1.
        mCurrentPage = 1;
        // A non-empty value in either field picks the subject path. For example, a null subject
        // with keyword "metro" calls `getSubjectData`.
        if (TextUtils.isEmpty(mSubjectArticleId) && StringUtils.isEmpty(keyWord)) {
            getNewsData();
        } else {
            getSubjectData();
        }
    }

    private void getNewsData() {
        // Passes null subject and keyword, so only the category filters this first page.
        Observable<JsonCallback<List<NewsArticle>>> articles =
                getNewsArticlesObservable(mCategoryId, null, null, mCurrentPage);

        // Asks for the ads of the ZIXUN_INDEX module and code for this category. The `map` unwraps
        // the JSON response, and the request retries through `transformerRetryWhen`.
        Observable<List<AdInfo>> ads =  RetrofitManager.getInstance().getApiService()
                .getAdData("gdmmAd", AdEnum.ZIXUN_INDEX.getModule(), AdEnum.ZIXUN_INDEX.getCode(), mCategoryId, null)
                .map(RxUtil.transformerJson())
                .compose(RxUtil.transformerRetryWhen());

        // `zip` waits for both requests and emits a single `NewsBean`. If either request fails,
        // `onError` runs `onDataError` and no content is shown.
        addSubscribe(Observable
                .zip(articles, ads, new BiFunction<JsonCallback<List<NewsArticle>>, List<AdInfo>, NewsBean>() {
                    @Override
                    public NewsBean apply(JsonCallback<List<NewsArticle>> articles, List<AdInfo> ads) throws Exception {
                        return new NewsBean(articles, ads);
                    }
                })
                .compose(RxUtil.applyLoadingIndicator(mView))
                .subscribeWith(new SimpleDisposableObserver<NewsBean>(mView) {
                    @Override
                    public void onNext(NewsBean newsBean) {
                        super.onNext(newsBean);
                        mView.showContent(newsBean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mView.onDataError();
                    }
                }));
    }

    /**
     * 专题文章列表数据
     */
    public void getSubjectData() {
        // Sends a null category, so results are filtered only by subject id and keyword. Uses the
        // retry variant that takes the view.
        mNewsService.getNewsArticles(
                "gdmmArticle", null, mSubjectArticleId, keyWord,
                mCurrentPage, String.valueOf(15), "1")
                .compose(RxUtil.transformerRetryWhen(mView))
                .subscribeWith(new SimpleDisposableObserver<JsonCallback<List<NewsArticle>>>() {
                    @Override
                    public void onNext(JsonCallback<List<NewsArticle>> newsArticlesJsonCallback) {
                        super.onNext(newsArticlesJsonCallback);
                        // There are no ads on this path, so the view receives a `NewsBean` whose
                        // ad list is null.
                        NewsBean newsBean = new NewsBean(newsArticlesJsonCallback, null);
                        mView.showContent(newsBean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mView.onDataError();
                    }
                });
    }

    /**
     * 加载下一页文章列表数据
     */
    @Override
    public void getNewsArticlesForPage() {
        // Requests `mCurrentPage + 1` with the current category, subject and keyword. The counter
        // itself changes only after a successful response.
        addSubscribe(getNewsArticlesObservable(mCategoryId, mSubjectArticleId, keyWord, mCurrentPage + 1)
                .subscribeWith(new SimpleDisposableObserver<JsonCallback<List<NewsArticle>>>() {
                    @Override
                    public void onNext(JsonCallback<List<NewsArticle>> newsArticlesJsonCallback) {
                        super.onNext(newsArticlesJsonCallback);
                        mView.showNextPageArticles(newsArticlesJsonCallback);
                        // An empty page leaves the counter as it was. For example, while on page
                        // 3, an empty page 4 keeps it at 3, so the next call asks for page 4
                        // again.
                        if (!ListUtils.isEmpty(newsArticlesJsonCallback.getData())) {
                            mCurrentPage++;
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mView.onDataError();
                    }
                }));
    }

    /**
     * Builds the article request shared by the category path and the next-page path, with retry
     * applied.
     */
    private Observable<JsonCallback<List<NewsArticle>>> getNewsArticlesObservable(
            String categoryId, String subjectArticleId, String keyWord,
            int currentPage) {

        return mNewsService.getNewsArticles(
                "gdmmArticle", categoryId, subjectArticleId, keyWord,
                currentPage, String.valueOf(15), "1")
                .compose(RxUtil.transformerRetryWhen());
    }
}
