/*
 * Two view-presenter pairs. One loads the list of news categories. The other serves one category's
 * page: first articles with ads, then further pages of articles. Failures are reported through
 * onDataError.
 */
package com.evmetro.znj.main.presenter.contract;

import com.evmetro.lib.base.BasePresenter;
import com.evmetro.lib.base.BaseView;
import com.evmetro.lib.http.JsonCallback;
import com.evmetro.znj.main.model.NewsArticle;
import com.evmetro.znj.main.model.NewsBean;
import com.evmetro.znj.main.model.NewsCategory;

import java.util.List;

/**
 * 资讯：栏目页与栏目下的文章列表
 */
public interface NewsContract {

    interface View extends BaseView<Presenter> {
        void setUpNewsCategories(List<NewsCategory> categories);
    }

    interface Presenter extends BasePresenter {
        void getData();
    }

    interface ChildView extends BaseView<ChildPresenter> {
        /**
         * First page: articles and ads arrive together in one NewsBean.
         */
        void showContent(NewsBean newsBean);

        void showNextPageArticles(JsonCallback<List<NewsArticle>> articles);

        void onDataError();
    }

    interface ChildPresenter extends BasePresenter {
        void getData();

        /**
         * Results of this call go to showNextPageArticles, not to showContent.
         */
        void getNewsArticlesForPage();
    }
}
