/*
 * Pairs the confirm-order screen's View callbacks with the Presenter calls that create orders,
 * start payment, and load the address, traveler, coupons, pay options and shipping fees.
 */
package com.evmetro.znj.locallife.pay;

import com.evmetro.lib.base.BasePresenter;
import com.evmetro.lib.base.BaseView;
import com.evmetro.znj.locallife.pay.entity.RequestPayParamItem;
import com.evmetro.znj.mine.address.AddressItemBean;
import com.evmetro.znj.mine.coupons.CouponsInfo;
import com.evmetro.znj.mine.order.OrderInfo;
import com.evmetro.znj.mine.recharge.PaymentInfo;
import com.evmetro.znj.mine.settings.visitor.VisitorInfo;
import com.lorverio.lib.mmpay.MMPay;

import java.util.List;

/**
 * 确认订单并支付
 */
public interface PayContract {

    interface View extends BaseView<Presenter> {
        void showRecipientAddress(AddressItemBean item);

        void showOrderContent(List<OrderInfo> orderInfoList);

        void showCouponsCounts(int count);

        void showOnlinePayOptions(List<PaymentInfo> onlinePayOptions);

        /**
         * Receives the parent order sn of the order that was just paid.
         */
        void onPaySuccessCallback(String sn);

        /**
         * 订单已生成但未支付成功
         */
        void onPayCancelOrFailure();

        void showUsableCouponNumAndOptimalCouponList(List<CouponsInfo> optimalCoupons, int totalCount);

        /**
         * Given the first visitor whose selfEnable has its lowest bit set.
         */
        void showSelfTraveler(VisitorInfo item);
    }

    interface Presenter extends BasePresenter {
        /**
         * Both create methods run a check, create the order and then pay it through the given
         * MMPay.
         */
        void createBuynowOrderFromServer(MMPay mmPay, RequestPayParamItem payParamItem);

        void createShoppingCartOrderFromServer(MMPay mmPay, RequestPayParamItem payParamItem);

        void getUsableCouponNumAndOptimalCouponList(RequestPayParamItem payParamItem);

        void queryDefaultAddress();

        void querySelfTraveler();

        void queryOnlinePayOptions(MMPay mmPay);

        /**
         * On success, the same list comes back through showOrderContent.
         */
        void queryShippingFee(List<OrderInfo> orderInfoList, int addressId);
    }
}
