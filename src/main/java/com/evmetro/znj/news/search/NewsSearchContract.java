/*
 * Contract between the news search screens and NewsSearchPresenter. The view receives search
 * history and result pages, and the presenter exposes history queries, keyword inserts and bulk
 * deletes by type.
 */
package com.evmetro.znj.news.search;

import com.evmetro.lib.base.BasePresenter;
import com.evmetro.lib.base.BaseView;
import com.evmetro.znj.main.model.NewsArticle;

import java.util.List;

public interface NewsSearchContract {

    interface SearchView extends BaseView<SearchPresenter> {
        void showSearchHistory(List<String> list);

        /**
         * 搜索结果
         */
        void showContent(List<NewsArticle> newsArticleList, boolean hasMore);
    }

    interface SearchPresenter extends BasePresenter {
        void querySearchHistoryList();

        void insertKeyword(String keyword);

        void deleteKeyWordList(int type);
    }
}
