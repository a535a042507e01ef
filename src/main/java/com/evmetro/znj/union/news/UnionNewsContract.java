package com.evmetro.znj.union.news;

import com.evmetro.lib.base.BasePresenter;
import com.evmetro.lib.base.BaseView;
import com.evmetro.lib.http.JsonCallback;
import com.evmetro.znj.union.news.bean.UnionRecordsInfo;

/**
 * Pairs the union news view with its presenter. The presenter loads article pages, and the view
 * gets whole JSON envelopes through separate callbacks for the first page, the next page and
 * errors.
 */
public interface UnionNewsContract {

    interface UnionView extends BaseView {
        /**
         * 第一页资讯
         */
        void showContent(JsonCallback<UnionRecordsInfo> jsonCallBack);

        /**
         * 下一页资讯
         */
        void showNextPageNews(JsonCallback<UnionRecordsInfo> jsonCallBack);

        void onDataError();
    }

    interface Presenter extends BasePresenter {
        void getNewsArticlesForPage();
    }
}
