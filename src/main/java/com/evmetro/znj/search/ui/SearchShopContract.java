/*
 * Contract for searching goods inside one shop. The view adds nothing to BaseView. The presenter
 * has one doSearch taking the keyword, the shop id and the history layout.
 */
package com.evmetro.znj.search.ui;

import com.evmetro.lib.base.BasePresenter;
import com.evmetro.lib.base.BaseView;
import com.evmetro.znj.search.widget.SearchHistoryLayout;

public interface SearchShopContract {

    interface View extends BaseView<Presenter> {
    }

    interface Presenter extends BasePresenter {
        /**
         * 在店铺内搜索商品
         */
        void doSearch(String keyWords, String shopId, SearchHistoryLayout searchHisLayout);
    }
}
