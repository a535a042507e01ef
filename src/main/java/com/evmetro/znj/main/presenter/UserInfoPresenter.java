/*
 * Fills the mine page. getMineData fires eight independent requests at once: cart count, unread
 * messages, card count, food stamps, order counts, coupons, red-envelope total and medals. It also
 * fetches the user profile when asked. Each result goes to its own View method as it arrives, so
 * sections update in any order. A failing request leaves only its own section unchanged. Every
 * subscription is added to the RxPresenter's set.
 */
package com.evmetro.znj.main.presenter;

import com.evmetro.lib.base.RxPresenter;
import com.evmetro.znj.common.SimpleDisposableObserver;
import com.evmetro.znj.locallife.message.HasMessageBean;
import com.evmetro.znj.login.LoginManager;
import com.evmetro.znj.main.model.CommonCountBean;
import com.evmetro.znj.main.model.LocalLifeService;
import com.evmetro.znj.main.model.OrderStatisticsNumBean;
import com.evmetro.znj.main.presenter.contract.UserInfoContract;
import com.evmetro.znj.main.userinfo.UserService;
import com.evmetro.znj.mine.coupons.CouponsInfo;
import com.evmetro.znj.mine.medal.model.MedalListBean;
import com.evmetro.znj.mine.reward.bean.FoodstampCountBean;
import com.evmetro.znj.util.RetrofitManager;
import com.evmetro.znj.util.RxUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 我的：用户信息、购物车数、未读消息、卡券、猫粮、订单数、优惠券、红包、勋章
 */
public class UserInfoPresenter extends RxPresenter implements UserInfoContract.Presenter {
    private final UserInfoContract.View mView;
    private final UserService mUserService;
    private final LocalLifeService mLocalLifeService;

    public UserInfoPresenter(UserInfoContract.View view) {
        mView = view;
        mView.setPresenter(this);
        // Both services come from the RetrofitManager singleton.
        mUserService = RetrofitManager.getInstance().getUserService();
        mLocalLifeService = RetrofitManager.getInstance().getLocalLifeService();
    }

    @Override
    public void getMineData(boolean refreshUserInfo) {
        // Pass false to skip the profile fetch and refresh only the counters.
        if (refreshUserInfo) {
            // Errors here are only printed, so a failed profile load leaves the shown profile as
            // it was.
            addSubscribe(LoginManager.getUserInfo().subscribe(mView::showUserInfo, Throwable::printStackTrace));
        }
        // getMineData has no guard, so calling it again while requests are running sends all of
        // them again, and both sets update the view.
        addSubscribe(mLocalLifeService.getProductNumForCart("gdmmCartItem", "totalNum")
                .map(RxUtil.<CommonCountBean>transformerJson())
                .compose(RxUtil.<CommonCountBean>transformerRetryWhen())
                .subscribeWith(new SimpleDisposableObserver<CommonCountBean>() {
                    @Override
                    public void onNext(CommonCountBean bean) {
                        super.onNext(bean);
                        mView.showProductNumInCart(bean.getTotalNum());
                    }
                }));
        addSubscribe(mLocalLifeService.hasNotReadMessage("gdmmMsgPushLog", "hasNotRead")
                .map(RxUtil.<HasMessageBean>transformerJson())
                .compose(RxUtil.<HasMessageBean>transformerRetryWhen())
                .subscribeWith(new SimpleDisposableObserver<HasMessageBean>() {
                    @Override
                    public void onNext(HasMessageBean bean) {
                        super.onNext(bean);
                        mView.showHasMessage(bean);
                    }
                }));
        // getCommonCount serves both cards here and red envelopes below; the card result uses
        // totalNum only.
        addSubscribe(mUserService.getCommonCount("gdmmGoodsCard", "totalNum")
                .map(RxUtil.<CommonCountBean>transformerJson())
                .compose(RxUtil.<CommonCountBean>transformerRetryWhen())
                .subscribeWith(new SimpleDisposableObserver<CommonCountBean>() {
                    @Override
                    public void onNext(CommonCountBean bean) {
                        super.onNext(bean);
                        mView.showCardCount(bean.getTotalNum());
                    }
                }));
        // The food-stamp and medal calls take no operation arguments, unlike the other requests.
        addSubscribe(mUserService.getFoodstampsCount()
                .map(RxUtil.<FoodstampCountBean>transformerJson())
                .compose(RxUtil.<FoodstampCountBean>transformerRetryWhen())
                .subscribeWith(new SimpleDisposableObserver<FoodstampCountBean>() {
                    @Override
                    public void onNext(FoodstampCountBean bean) {
                        super.onNext(bean);
                        mView.showFoodstampCount(bean);
                    }
                }));
        addSubscribe(mUserService.getOrderStatisticsNum("gdmmOrder", "statisticsNum")
                .map(RxUtil.<OrderStatisticsNumBean>transformerJson())
                .compose(RxUtil.<OrderStatisticsNumBean>transformerRetryWhen())
                .subscribeWith(new SimpleDisposableObserver<OrderStatisticsNumBean>() {
                    @Override
                    public void onNext(OrderStatisticsNumBean bean) {
                        super.onNext(bean);
                        mView.showOrderStatisticsNum(bean);
                    }
                }));
        // Only the size of the returned list reaches the view: three coupons give 3, and a null
        // list gives 0.
        Map<String, Object> couponParams = new HashMap<>();
        couponParams.put("status", 1);
        addSubscribe(mUserService.getCouponsList(couponParams)
                .map(RxUtil.<List<CouponsInfo>>transformerJson())
                .compose(RxUtil.<List<CouponsInfo>>transformerRetryWhen())
                .subscribeWith(new SimpleDisposableObserver<List<CouponsInfo>>() {
                    @Override
                    public void onNext(List<CouponsInfo> coupons) {
                        super.onNext(coupons);
                        mView.showCouponsInfoList(coupons == null ? 0 : coupons.size());
                    }
                }));
        // The whole bean is passed on because the red-envelope amount is in total, a double, and
        // not in totalNum.
        addSubscribe(mUserService.getCommonCount("gdmmRedEnvelope", "total")
                .map(RxUtil.<CommonCountBean>transformerJson())
                .compose(RxUtil.<CommonCountBean>transformerRetryWhen())
                .subscribeWith(new SimpleDisposableObserver<CommonCountBean>() {
                    @Override
                    public void onNext(CommonCountBean bean) {
                        super.onNext(bean);
                        mView.showRedEnvelopeTotal(bean);
                    }
                }));
        // Medal results go to the view unchanged; this is the last of the eight requests.
        addSubscribe(mUserService.getMedalList()
                .map(RxUtil.<MedalListBean>transformerJson())
                .compose(RxUtil.<MedalListBean>transformerRetryWhen())
                .subscribeWith(new SimpleDisposableObserver<MedalListBean>() {
                    @Override
                    public void onNext(MedalListBean bean) {
                        super.onNext(bean);
                        mView.showMedalList(bean);
                    }
                }));
    }
}
