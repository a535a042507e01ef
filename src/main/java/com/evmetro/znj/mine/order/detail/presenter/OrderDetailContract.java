/*
 * The contract between the order-detail screen and its presenter. The presenter loads, deletes,
 * cancels and resumes payment for orders, and dials shop phone numbers. The view receives the
 * loaded order, the products returned after receipt is confirmed, and the outcomes of deleting or
 * cancelling.
 */
package com.evmetro.znj.mine.order.detail.presenter;

import android.app.Activity;
import android.content.Context;

import com.evmetro.lib.base.BasePresenter;
import com.evmetro.lib.base.BaseView;
import com.evmetro.znj.locallife.productdetail.entity.ProductInfo;
import com.evmetro.znj.mine.order.OrderDetailInfo;

import java.util.List;

public interface OrderDetailContract {

    interface View extends BaseView<Presenter> {
        /**
         * Receives the fetched order for display.
         */
        void showContent(OrderDetailInfo info);

        // 确认收货成功，带回推荐商品
        void showConfirmReceiptGoodsSuccess(List<ProductInfo> list);

        /**
         * Called once an order has been deleted.
         */
        void showDeleteOrderSuccess();

        // 取消待付款订单成功
        void onCancel();
    }

    interface Presenter extends BasePresenter {
        /**
         * Takes no id, so the presenter must already know which order to load.
         */
        void queryOrderDetail();

        void deleteOrder(int orderId);

        // 弹出店铺电话列表，点击拨打
        void toTell(Context context, List<String> list);

        // 继续支付待付款订单
        void pay(Activity context, String orderId, int payMethodId, boolean isPhysical, String parentOrderSn);

        /**
         * The id is a String here, while deleteOrder takes an int.
         */
        void cancelUnPayOrder(String orderId);
    }
}
