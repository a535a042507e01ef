/*
 * Defines how the exchange-item detail screen and its presenter talk to each other. The view shows
 * the detail and is told when a payment password exists. The presenter takes the item id, checks
 * the password state, confirms the cat-food cost and collects the password before exchanging.
 */
package com.evmetro.znj.mine.reward;

import com.evmetro.lib.base.BasePresenter;
import com.evmetro.lib.base.BaseView;
import com.evmetro.znj.mine.reward.bean.ConvertDetailBean;

/**
 * 猫粮兑换商品详情与兑换
 */
public interface ConvertDetailContract {

    interface View extends BaseView<Presenter> {

        void showContent(ConvertDetailBean bean);

        /**
         * 已设置支付密码，可以兑换
         */
        void toPayHandle();
    }

    interface Presenter extends BasePresenter {

        /**
         * Must be called before getData or any exchange, because the presenter sends this id with
         * both requests.
         */
        void setConvertId(int convertId);

        /**
         * 查询是否已设置支付密码
         */
        void hasPayPwdRequest();

        /**
         * 兑换前确认所需猫粮
         */
        void checkConvert(int needCatFood);

        /**
         * 输入支付密码后兑换
         */
        void showPayPwdDialog(int needCatFood);
    }
}
