/*
 * Defines the contract between the all-stations screen and its presenter. The presenter calls
 * showContent only with a non-empty list and calls showErrorPage otherwise.
 */
package com.evmetro.znj.broadcast.radio.presenter;

import com.evmetro.lib.base.BasePresenter;
import com.evmetro.lib.base.BaseView;
import com.evmetro.znj.broadcast.radio.model.GbAllFmInfos;

import java.util.List;

/**
 * 全部电台
 */
public interface GbAllFmContract {

    interface View extends BaseView<Presenter> {
        void showContent(List<GbAllFmInfos> fmInfosList);

        void showErrorPage();
    }

    interface Presenter extends BasePresenter {
    }
}
