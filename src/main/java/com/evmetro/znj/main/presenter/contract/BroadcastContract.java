/*
 * Contract for the broadcast TV page: the presenter loads the TV data, and the view shows it or an
 * error view.
 */
package com.evmetro.znj.main.presenter.contract;

import com.evmetro.lib.base.BasePresenter;
import com.evmetro.lib.base.BaseView;
import com.evmetro.znj.main.model.GbFMItem;
import com.evmetro.znj.main.model.GbFMItemBack;
import com.evmetro.znj.radio.broadcast.model.GbFMTV;

/**
 * 广播：电视页
 */
public interface BroadcastContract {

    interface View extends BaseView<Presenter> {
        void showContent(GbFMItem fm);

        void showBackContent(GbFMItemBack back);

        void showTvContent(GbFMTV tv);

        /**
         * Shown when the TV data request fails.
         */
        void showErrorView();
    }

    interface Presenter extends BasePresenter {
        void getTVData();
    }
}
