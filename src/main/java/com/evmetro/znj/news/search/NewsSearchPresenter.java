/*
 * Serves news search. History keywords are read and written through RealmHelper under type 3, and
 * articles are fetched from the news service one page of 15 at a time. mCurrentPage remembers the
 * last page that returned data, so a follow-up request asks for the page after it. Results and
 * history are pushed to the SearchView, and subscriptions added through addSubscribe are held by
 * RxPresenter.
 */
package com.evmetro.znj.news.search;

import android.content.Context;

import com.evmetro.lib.base.RxPresenter;
import com.evmetro.lib.http.JsonCallback;
import com.evmetro.lib.utils.ListUtils;
import com.evmetro.znj.common.SimpleDisposableObserver;
import com.evmetro.znj.db.RealmHelper;
import com.evmetro.znj.main.model.NewsArticle;
import com.evmetro.znj.search.model.DbSearchWord;
import com.evmetro.znj.util.RetrofitManager;
import com.evmetro.znj.util.RxUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

/**
 * 新闻搜索：搜索记录（本地，类型 3）与按关键字搜索文章
 */
public class NewsSearchPresenter extends RxPresenter implements NewsSearchContract.SearchPresenter {
    //新闻搜索记录的类型
    public static final int SEARCH_TYPE_NEWS = 3;
    /**
     * Sent to the server as the page size, and also the threshold for hasMore: a page with fewer
     * items is treated as the last.
     */
    private static final int PAGE_SIZE = 15;

    private final Context mContext;
    private final NewsSearchContract.SearchView mView;
    /**
     * Last page number that returned at least one article; it starts at 1, so the first load-more
     * asks for page 2.
     */
    private int mCurrentPage = 1;

    public NewsSearchPresenter(Context context, NewsSearchContract.SearchView view) {
        mContext = context;
        mView = view;
        // Registers itself on the view so the view can reach it through the contract.
        mView.setPresenter(this);
    }

    /**
     * 搜索记录，最近的在前
     */
    @Override
    public void querySearchHistoryList() {
        addSubscribe(Observable.fromCallable(() -> {
            List<String> words = new ArrayList<>();
            for (DbSearchWord word : RealmHelper.getSearchRecords(SEARCH_TYPE_NEWS)) {
                words.add(word.getSearchWord());
            }
            // Reverses the order RealmHelper returns; for example, records a, b, c are shown as c,
            // b, a.
            Collections.reverse(words);
            return words;
        }).compose(RxUtil.<List<String>>applySchedulers())
                .subscribeWith(new SimpleDisposableObserver<List<String>>() {
                    @Override
                    public void onNext(List<String> words) {
                        super.onNext(words);
                        mView.showSearchHistory(words);
                    }
                }));
    }

    @Override
    public void insertKeyword(String keyword) {
        DbSearchWord word = new DbSearchWord();
        word.setSearchWord(keyword);
        word.setType(SEARCH_TYPE_NEWS);
        // Writes on an io thread with no result sent to the view. It is not added through
        // addSubscribe, so unSubscribe does not cancel it.
        Observable.just(word)
                .doOnNext(RealmHelper::insertSearchWord)
                .subscribeOn(Schedulers.io())
                .subscribe();
    }

    @Override
    public void deleteKeyWordList(int type) {
        // type selects which history records RealmHelper removes; the work runs on an io thread
        // and reports nothing back.
        Observable.just(type)
                .doOnNext(RealmHelper::deleteAllSearchRecords)
                .subscribeOn(Schedulers.io())
                .subscribe();
    }

    /**
     * 按关键字搜索文章，firstPage 为 true 时从第一页开始
     */
    public void searchNews(String keyword, final boolean firstPage) {
        // A first-page request resets to 1; otherwise it asks for one past the last page that
        // returned data. For example, after pages 1 and 2 succeed, mCurrentPage is 2 and this asks
        // for 3.
        final int page = firstPage ? 1 : mCurrentPage + 1;
        // Passes through RxUtil's retry and loading-indicator transformers. The other query
        // arguments are fixed values passed as they stand.
        addSubscribe(RetrofitManager.getInstance().getNewsService()
                .getNewsArticles("gdmmArticle", null, null, keyword, page, String.valueOf(PAGE_SIZE), "1")
                .compose(RxUtil.<JsonCallback<List<NewsArticle>>>transformerRetryWhen())
                .compose(RxUtil.<JsonCallback<List<NewsArticle>>>applyLoadingIndicator(mView))
                .subscribeWith(new SimpleDisposableObserver<JsonCallback<List<NewsArticle>>>(mView) {
                    @Override
                    public void onNext(JsonCallback<List<NewsArticle>> callback) {
                        super.onNext(callback);
                        List<NewsArticle> list = callback.getData();
                        // An empty or null page leaves mCurrentPage alone, so the next load-more
                        // asks for the same page again.
                        if (!ListUtils.isEmpty(list)) {
                            mCurrentPage = page;
                        }
                        // For example, 15 items gives true, while 14 items or a null list gives
                        // false.
                        mView.showContent(list, list != null && list.size() >= PAGE_SIZE);
                    }
                }));
    }
}
