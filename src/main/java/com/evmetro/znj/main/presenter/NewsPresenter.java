/*
 * Loads the list of news categories. It registers with the view on creation, and getData fetches,
 * unwraps, retries and shows the categories through setUpNewsCategories. The request is bound to
 * the view for retry, the loading indicator and the observer, and it is kept in the RxPresenter's
 * set.
 */
package com.evmetro.znj.main.presenter;

import com.evmetro.lib.base.RxPresenter;
import com.evmetro.znj.common.SimpleDisposableObserver;
import com.evmetro.znj.main.model.NewsCategory;
import com.evmetro.znj.main.model.NewsService;
import com.evmetro.znj.main.presenter.contract.NewsContract;
import com.evmetro.znj.util.RetrofitManager;
import com.evmetro.znj.util.RxUtil;

import java.util.List;

/**
 * 资讯栏目
 */
public class NewsPresenter extends RxPresenter implements NewsContract.Presenter {
    private final NewsContract.View mView;
    private final NewsService mNewsService;

    public NewsPresenter(NewsContract.View view) {
        mView = view;
        mView.setPresenter(this);
        mNewsService = RetrofitManager.getInstance().getNewsService();
    }

    @Override
    public void getData() {
        addSubscribe(mNewsService.getNewsCategories("gdmmArticleCategory")
                .map(RxUtil.<List<NewsCategory>>transformerJson())
                .compose(RxUtil.<List<NewsCategory>>transformerRetryWhen(mView))
                .compose(RxUtil.<List<NewsCategory>>applyLoadingIndicator(mView))
                .subscribeWith(new SimpleDisposableObserver<List<NewsCategory>>(mView) {
                    @Override
                    public void onNext(List<NewsCategory> categories) {
                        super.onNext(categories);
                        // Only a successful result reaches the view here; errors are left to the
                        // base observer, which was given mView.
                        mView.setUpNewsCategories(categories);
                    }
                }));
    }
}
