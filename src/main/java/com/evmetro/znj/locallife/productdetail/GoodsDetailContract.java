/*
 * Contract between the product detail screens and their shared presenter. There are three view
 * roles: the detail page, the standard picker and the coupon list. Each role takes a Presenter,
 * and the Presenter exposes the requests those views make. The view methods are named for the
 * results they display.
 */
package com.evmetro.znj.locallife.productdetail;

import com.evmetro.lib.base.BasePresenter;
import com.evmetro.lib.base.BaseView;
import com.evmetro.znj.locallife.productdetail.entity.DiscussItem;
import com.evmetro.znj.locallife.productdetail.entity.Label;
import com.evmetro.znj.locallife.productdetail.entity.ProductCommentItem;
import com.evmetro.znj.locallife.productdetail.entity.ProductDetailInfo;
import com.evmetro.znj.locallife.productdetail.entity.ProductInfo;
import com.evmetro.znj.locallife.shop.ShopInfoBean;
import com.evmetro.znj.mine.coupons.CouponsInfo;
import com.evmetro.znj.mine.help.HelpInfo;

import java.util.List;
import java.util.Map;

/**
 * 商品详情：详情页、规格选择、可领优惠券
 */
public interface GoodsDetailContract {

    interface View extends BaseView<Presenter> {
        void showContent(ProductDetailInfo data);

        void showGoodsAdditional(ProductDetailInfo data);

        void showShopDetail(ShopInfoBean shopInfoBean);

        void showCommentList(ProductCommentItem data);

        void showDiscussList(DiscussItem data);

        void showSetRushPurchaseSuccess();

        void showShoppingCartNum(int num);

        /**
         * @param isCollected 0 刚收藏，1 刚取消收藏，-1 查询结果
         * @param count       收藏 id，-1 表示未收藏
         */
        void showCollectStatus(int isCollected, int count);

        /**
         * Takes the same arguments as ActionBarLayout.showUnReadMsg.
         */
        void showUnReadMsgNum(boolean hasUnreadMsg, int unReadMsgNum);

        void showMMServiceHelp(HelpInfo helpInfo);

        /**
         * @param buttonStatus 1 只显示立即购买，2 只显示加入购物车，3 两者都显示
         */
        void showGoodsStandardDialog(int buttonStatus);

        void onSuccessAddShoppingCart();

        void onSuccessForBuyCheck(String sign);
    }

    interface StandardView extends BaseView<Presenter> {
        void showCheckedProduct(ProductInfo productInfo);
    }

    interface CouponsView extends BaseView<Presenter> {
        void showCouponsList(List<CouponsInfo> couponsInfos);

        /**
         * Takes a list position, the same kind of index that Presenter.obtainCoupons receives
         * alongside the coupon id.
         */
        void obtainCouponsSuccessCallback(int position);
    }

    interface Presenter extends BasePresenter {
        void getProductDetail(int goodsId);

        void getGoodsDiscussList(int goodsId);

        void getShopDetail(int shopId);

        void getGoodsCommentList(int goodsId);

        void getGoodsAdditional(ProductDetailInfo detailInfo);

        void queryProductByStandardId(int goodsId, Map<String, Label> map);

        void checkBeforeShopping(String buyPassword, int productId, int num, int checkType, String goodsType);

        void addCart(int goodsId, int productId, int num, String buyPassword);

        void getProductNumForCart();

        void getCouponsList(int goodsId, int productId);

        void obtainCoupons(int position, int couponId);

        void setRushPurchaseRemind(int goodsId);

        void getHasUnReadMsg();

        /**
         * GoodsBottombar calls addCollection or cancelCollection with the goods id after login,
         * choosing by its stored collection id.
         */
        void addCollection(int goodsId);

        void queryCollected(int goodsId);

        void cancelCollection(int goodsId);

        void queryMMServiceHelp();

        void getServerTimeStamp();
    }
}
