/*
 * Declares the view and presenter roles of the shop home page: the presenter handles navigation to
 * search, introduction and address, supplies phone data and starts a call, while the view shows
 * shop info, the unread-message marker and the share dialog.
 */
package com.evmetro.znj.locallife.shop;

import android.content.Context;

import com.evmetro.lib.base.BasePresenter;
import com.evmetro.lib.base.BaseView;
import com.evmetro.lib.dialog.OnClickListener;
import com.evmetro.lib.dialog.OnItemClickListener;

/**
 * 商家主页
 */
public interface ShopHomeContract {

    interface View extends BaseView<Presenter> {
        void showShopInfo(ShopInfoBean info);

        /**
         * 未读消息
         */
        void isShowMessagePoint(int storeIdentity, int notReadMessage);

        void showShareDialog();
    }

    interface Presenter extends BasePresenter {
        void jumpToShopSearch(String shopId);

        void jumpToShopIntroduce(ShopInfoBean info);

        void jumpToShopAddr(ShopInfoBean info);

        /**
         * 选择商家电话拨打
         */
        void toTell(Context context, OnClickListener dialogListener, OnItemClickListener itemListener);

        void setPhoneData(ShopInfoBean info);
    }
}
