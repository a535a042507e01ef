/*
 * Declares the pay-success view, whose one callback receives the queried payment result for
 * display.
 */
package com.evmetro.znj.mine.order.detail.presenter;

import com.evmetro.lib.base.BasePresenter;
import com.evmetro.lib.base.BaseView;
import com.evmetro.znj.locallife.pay.entity.ResponseOrderInfo;

public interface PaySuccessContract {

    interface View extends BaseView<BasePresenter> {
        // 支付结果：父订单下的订单与猜你喜欢
        void showResponseInfo(ResponseOrderInfo info);
    }
}
