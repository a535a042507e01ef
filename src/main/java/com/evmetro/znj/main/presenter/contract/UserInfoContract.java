/*
 * Contract for the mine page: one presenter call feeds many independent View methods, one per
 * section, so each section can update on its own.
 */
package com.evmetro.znj.main.presenter.contract;

import com.evmetro.lib.base.BasePresenter;
import com.evmetro.lib.base.BaseView;
import com.evmetro.znj.locallife.message.HasMessageBean;
import com.evmetro.znj.login.entity.UserInfo;
import com.evmetro.znj.main.model.CommonCountBean;
import com.evmetro.znj.main.model.OrderStatisticsNumBean;
import com.evmetro.znj.mine.balance.entity.BalanceInfo;
import com.evmetro.znj.mine.medal.model.MedalListBean;
import com.evmetro.znj.mine.reward.bean.FoodstampCountBean;

/**
 * 我的
 */
public interface UserInfoContract {

    interface View extends BaseView<Presenter> {
        void showUserInfo(UserInfo info);

        /**
         * Counts such as cart items and cards arrive as plain ints.
         */
        void showProductNumInCart(int numInCart);

        void showHasMessage(HasMessageBean hasMessageBean);

        void showCardCount(int totalCount);

        void showFoodstampCount(FoodstampCountBean foodstampCountBean);

        void showOrderStatisticsNum(OrderStatisticsNumBean orderStatisticsNumBean);

        /**
         * Receives a count, not the coupons; UserInfoPresenter sends 0 for a null list.
         */
        void showCouponsInfoList(int total);

        /**
         * Receives the whole bean because the red-envelope amount is a decimal held in total.
         */
        void showRedEnvelopeTotal(CommonCountBean commonCountBean);

        void showBalanceInfo(BalanceInfo info);

        void showMedalList(MedalListBean medalListBean);
    }

    interface Presenter extends BasePresenter {
        /**
         * 取“我的”页数据
         *
         * @param refreshUserInfo 是否同时刷新用户信息
         */
        void getMineData(boolean refreshUserInfo);
    }
}
