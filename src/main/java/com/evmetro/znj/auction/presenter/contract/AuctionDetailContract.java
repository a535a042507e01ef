/*
 * Pairs the auction detail screen with its presenter: the presenter fetches and acts, while the
 * view only receives results, including server time in seconds alongside each detail.
 */
package com.evmetro.znj.auction.presenter.contract;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.evmetro.lib.base.BasePresenter;
import com.evmetro.lib.base.BaseView;
import com.evmetro.znj.auction.bean.AuctionInfoItem;

/**
 * 拍卖详情
 */
public interface AuctionDetailContract {

    interface AuctionView extends BaseView<Presenter> {
        /**
         * @param num       第 0 位为 1 时有未读消息
         * @param unReadNum 未读消息数
         */
        void isShowMessagePoint(int num, int unReadNum);

        /**
         * @param time 当前服务器时间（秒）
         */
        void showAuctionDetail(AuctionInfoItem auctionInfoItem, long time);

        /**
         * 撤销出价成功
         */
        void cancelAuctionOffer();

        /**
         * 有撤销出价的资格，由用户确认
         */
        void cancelPermission();
    }

    interface Presenter extends BasePresenter {
        /**
         * auctionType picks the service through AuctionDetailPresenter.serviceName, and id is sent
         * unchanged.
         */
        void getAuctionDetail(int auctionType, String id);

        void showShareDialog(Context context);

        /**
         * 校验出价资格：type 1 出价（通过后进入出价页），-1 撤销出价
         */
        void checkPermission(Activity activity, int type, Bundle bundle, int productId);

        /**
         * id is sent as the auctionId of the cancel request.
         */
        void cancelAuctionOffer(String id);
    }
}
