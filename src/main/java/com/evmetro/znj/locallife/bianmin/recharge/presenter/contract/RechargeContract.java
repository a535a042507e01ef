/*
 * Contract between RechargePresenter and the mobile top-up and utility payment screens: a shared
 * View, one subtype per screen, and a single Presenter that serves both.
 */
package com.evmetro.znj.locallife.bianmin.recharge.presenter.contract;

import com.evmetro.lib.base.BasePresenter;
import com.evmetro.lib.base.BaseView;
import com.evmetro.znj.locallife.bianmin.model.MobileDiscountBean;
import com.evmetro.znj.locallife.bianmin.model.MobileHintBean;
import com.evmetro.znj.locallife.bianmin.recharge.model.AccountStateAndBalanceInfo;
import com.evmetro.znj.locallife.pay.entity.ResponseCreateOrderItem;
import com.evmetro.znj.locallife.pay.entity.ResponseOrderInfo;
import com.evmetro.znj.mine.balance.entity.BalanceInfo;
import com.evmetro.znj.mine.recharge.PaymentInfo;
import com.lorverio.lib.mmpay.MMPay;

import java.util.List;

/**
 * 便民缴费：话费充值、水电煤缴费
 */
public interface RechargeContract {

    /**
     * Callbacks both screens receive: the check result, the paying indicator, the payment options
     * and the order outcome.
     */
    interface View extends BaseView<Presenter> {
        /**
         * 下单前检查通过
         */
        void checkOrderSuccess();

        void paySuccess(ResponseOrderInfo responseOrderInfo);

        void showPayingIndicator();

        void hidePayingIndicator();

        void showOnlinePayOptions(List<PaymentInfo> paymentInfoList);

        /**
         * 下单并支付成功
         */
        void onCreateOrderSuccess(ResponseCreateOrderItem responseCreateOrderItem, int payId);
    }

    /**
     * Mobile top-up screen. It is fed by getUserBalanceAndMobileDiscount, which delivers the
     * balance and hint together and the discount separately.
     */
    interface MobileRechargeView extends View {
        void showUserBalance(BalanceInfo balanceInfo, MobileHintBean mobileHintBean);

        void showMobileDiscountInfo(MobileDiscountBean bean);
    }

    /**
     * Utility payment screen, fed by queryAccountState and checkVerifyCode.
     */
    interface PayView extends View {
        void checkVerifyCodeSuccess();

        void showOutOfServiceEtc(int errorCode, String msg);

        /**
         * Called without any request when there is neither an account id nor an account number.
         */
        void showWithoutAccount();

        void showValueToPay(AccountStateAndBalanceInfo accountStateAndBalanceInfo);
    }

    /**
     * Some methods serve only one screen, because the presenter casts its view to the matching
     * subtype.
     */
    interface Presenter extends BasePresenter {
        void queryOnlinePayOptions(MMPay mmPay);

        void getUserBalanceAndMobileDiscount();

        /**
         * 话费充值下单前检查
         */
        void checkGoodsBeforeOrder(int type, String code, int productId, int num, String value);

        void orderHuaFei(MMPay mmPay, int payId, String value, String payPassword, String phone);

        void queryAccountState(int accountId, String account, String groupId);

        void obtainVerifyCode();

        void checkVerifyCode(String verifyCode);

        /**
         * 水电煤缴费下单前检查
         */
        void checkGoodsBeforeOrderForWaterEtc(int type, int rechargeType, String code, int productId, int num);

        /**
         * groupId may be empty, in which case it is not sent.
         */
        void orderWaterEtc(MMPay mmPay, int payId, int rechargeType, String account, String groupId,
                           Double money, String payPassword);
    }
}
