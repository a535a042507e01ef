/*
 * Drives the auction detail screen: it loads the detail and keeps it for sharing, fetches the
 * unread-message flag, checks offer permission and cancels offers, reporting each result back
 * through the view. Every request is registered with addSubscribe. Sharing does nothing until
 * getAuctionDetail has delivered a detail.
 */
package com.evmetro.znj.auction.presenter;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.evmetro.lib.base.RxPresenter;
import com.evmetro.znj.auction.bean.AuctionInfoItem;
import com.evmetro.znj.auction.presenter.contract.AuctionDetailContract;
import com.evmetro.znj.common.ServerTimeManager;
import com.evmetro.znj.common.SimpleDisposableObserver;
import com.evmetro.znj.locallife.message.HasMessageBean;
import com.evmetro.znj.login.LoginManager;
import com.evmetro.znj.main.model.LocalLifeService;
import com.evmetro.znj.main.model.ShareEnum;
import com.evmetro.znj.util.DialogUtil;
import com.evmetro.znj.util.NavigationUtil;
import com.evmetro.znj.util.RetrofitManager;
import com.evmetro.znj.util.RxUtil;
import com.evmetro.znj.util.ShareUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 拍卖详情：详情、未读消息、分享、出价资格、撤销出价
 */
public class AuctionDetailPresenter extends RxPresenter implements AuctionDetailContract.Presenter {
    /**
     * 增价拍的类型（广告 222、订单 11），其余为竞买
     */
    public static final int TYPE_RISE_AD = 222;
    public static final int TYPE_RISE_ORDER = 11;

    private final AuctionDetailContract.AuctionView mView;
    private final LocalLifeService mService;
    /**
     * Last loaded detail; null until the first detail response arrives.
     */
    private AuctionInfoItem mDetail;

    public AuctionDetailPresenter(AuctionDetailContract.AuctionView view) {
        mView = view;
        // Registers itself with the view before the service is obtained, so the view holds its
        // presenter as soon as the constructor returns.
        mView.setPresenter(this);
        mService = RetrofitManager.getInstance().getLocalLifeService();
    }

    public static String serviceName(int auctionType) {
        // Type 222 or 11 selects gdmmAuctionRise; any other type, e.g. 5, selects gdmmAuction.
        return auctionType == TYPE_RISE_AD || auctionType == TYPE_RISE_ORDER ? "gdmmAuctionRise" : "gdmmAuction";
    }

    /**
     * 未读消息（右上角菜单的红点）
     */
    @Override
    public void getData() {
        // Logged-out users trigger no request, so the view is not told anything.
        if (!LoginManager.checkLoginState()) {
            return;
        }
        addSubscribe(mService.hasNotReadMessage("gdmmMsgPushLog", "hasNotRead")
                .map(RxUtil.<HasMessageBean>transformerJson())
                .compose(RxUtil.<HasMessageBean>transformerRetryWhen())
                .subscribeWith(new SimpleDisposableObserver<HasMessageBean>() {
                    @Override
                    public void onNext(HasMessageBean data) {
                        super.onNext(data);
                        // Passes the flag and count straight to the view, which reads the flag as
                        // the contract describes.
                        mView.isShowMessagePoint(data.getHasNotRead(), data.getNotReadNum());
                    }
                }));
    }

    @Override
    public void getAuctionDetail(int auctionType, String id) {
        addSubscribe(mService.getAuctionDetail(serviceName(auctionType), id)
                .map(RxUtil.<AuctionInfoItem>transformerJson())
                .compose(RxUtil.<AuctionInfoItem>transformerRetryWhen(mView))
                .subscribeWith(new SimpleDisposableObserver<AuctionInfoItem>(mView) {
                    @Override
                    public void onNext(AuctionInfoItem item) {
                        super.onNext(item);
                        mDetail = item;
                        // Server milliseconds are divided by 1000 to match the item's second-based
                        // times; 90500 ms becomes 90, dropping the fraction.
                        mView.showAuctionDetail(item, ServerTimeManager.getServerTime() / 1000);
                    }
                }));
    }

    @Override
    public void showShareDialog(Context context) {
        // Before the first detail arrives, sharing does nothing.
        if (mDetail == null) {
            return;
        }
        // The link uses the goods detail share type with productId, not the auction id.
        final String url = ShareUtil.getShareUrl(ShareEnum.GOODS_DETAIL, String.valueOf(mDetail.getProductId()));
        DialogUtil.showShareDialog(context, new DialogUtil.OnShareListener() {
            @Override
            public void shareToWeChatFriend() {
                // The title fills both the title and the description slots.
                ShareUtil.getInstance().shareToWeChatSession(url, mDetail.getTitle(), mDetail.getTitle(), firstImage());
            }

            @Override
            public void shareToWeChatFriendCircle() {
                ShareUtil.getInstance().shareToWeChatTimeline(url, mDetail.getTitle(), mDetail.getTitle(), firstImage());
            }
        });
    }

    private String firstImage() {
        String imgUrl = mDetail.getImgUrl();
        if (imgUrl == null) {
            return null;
        }
        // "a.jpg,b.jpg" yields "a.jpg"; a string without commas is returned whole.
        int index = imgUrl.indexOf(',');
        return index < 0 ? imgUrl : imgUrl.substring(0, index);
    }

    @Override
    public void checkPermission(final Activity activity, final int type, final Bundle bundle, int productId) {
        Map<String, String> params = new HashMap<>();
        params.put("service_name", "gdmmAuctionOffer");
        params.put("method_name", "checkPermission");
        params.put("productId", String.valueOf(productId));
        // Sent as given; the same value also chooses the success branch below.
        params.put("type", String.valueOf(type));
        addSubscribe(mService.auctionInvoke(params)
                .map(RxUtil.transformerBaseJson())
                .compose(RxUtil.<Boolean>transformerRetryWhen(mView))
                .subscribeWith(new SimpleDisposableObserver<Boolean>(mView) {
                    @Override
                    public void onNext(Boolean success) {
                        super.onNext(success);
                        // Type 1 opens the order page with the caller's bundle; every other type
                        // asks the view to let the user confirm cancelling.
                        if (type == 1) {
                            NavigationUtil.toAuctionOrder(activity, bundle);
                        } else {
                            mView.cancelPermission();
                        }
                    }
                }));
    }

    @Override
    public void cancelAuctionOffer(String id) {
        Map<String, String> params = new HashMap<>();
        params.put("service_name", "gdmmAuctionOffer");
        params.put("method_name", "cancel");
        params.put("auctionId", id);
        addSubscribe(mService.auctionInvoke(params)
                .map(RxUtil.transformerBaseJson())
                .compose(RxUtil.<Boolean>transformerRetryWhen(mView))
                .subscribeWith(new SimpleDisposableObserver<Boolean>(mView) {
                    @Override
                    public void onNext(Boolean success) {
                        super.onNext(success);
                        // The view decides how to refresh after a cancel; the cached detail here
                        // is not changed.
                        mView.cancelAuctionOffer();
                    }
                }));
    }
}
