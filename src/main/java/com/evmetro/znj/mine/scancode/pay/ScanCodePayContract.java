/*
 * Pairs the view and presenter of the scan-to-pay screen: the presenter queries payment options
 * and creates and pays orders, and it reports back through showOnlinePayOptions and
 * onPaySuccessCallback on the view.
 */
package com.evmetro.znj.mine.scancode.pay;

import com.evmetro.lib.base.BasePresenter;
import com.evmetro.lib.base.BaseView;
import com.evmetro.znj.mine.recharge.PaymentInfo;
import com.lorverio.lib.mmpay.MMPay;

import java.util.List;

/**
 * 扫码付款：输入金额，选择支付方式，下单并支付
 */
public interface ScanCodePayContract {

    interface View extends BaseView<Presenter> {

        /**
         * 输入金额变化
         */
        void totalChange(double price);

        void showOnlinePayOptions(List<PaymentInfo> paymentInfos);

        /**
         * Receives the id of the order whose payment succeeded.
         */
        void onPaySuccessCallback(int orderId);
    }

    interface Presenter extends BasePresenter {

        /**
         * 下单后按所选方式支付
         */
        void createOrderFromServer(MMPay mmPay, String shopId, String price, int payMethId, String seType);

        void queryOnlinePayOptions(MMPay pay);
    }
}
