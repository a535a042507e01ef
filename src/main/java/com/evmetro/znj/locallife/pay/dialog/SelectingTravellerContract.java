/*
 * Contract between the traveller picker's view and presenter: the view receives the first page and
 * each later page, and the presenter loads the next page on request.
 */
package com.evmetro.znj.locallife.pay.dialog;

import com.evmetro.lib.base.BasePresenter;
import com.evmetro.lib.base.BaseView;
import com.evmetro.znj.mine.settings.visitor.VisitorInfo;

import java.util.List;

/**
 * 下单时选择出行人（常用游客）
 */
public interface SelectingTravellerContract {

    interface View extends BaseView<Presenter> {
        /**
         * 第一页
         */
        void showContent(List<VisitorInfo> travellers);

        /**
         * Pages after the first; the list may be empty when there are no more travellers.
         */
        void showNextPageOfTravellers(List<VisitorInfo> nextPageTravellers);
    }

    interface Presenter extends BasePresenter {
        void getNextPageOfTravellersList();
    }
}
