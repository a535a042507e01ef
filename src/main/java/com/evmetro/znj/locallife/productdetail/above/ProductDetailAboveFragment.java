/*
 * Upper page of the product detail screen. It reads all data from the hosting GoodsDetailActivity
 * through getDetailInfo rather than keeping its own copy. Each public onRefresh method redraws one
 * part: base info, the current product's price block, coupons and freight, shop, comments,
 * discussions, or the selected standard. Clicks on the snap-up setting, selected count, coupons
 * and secondary-zone more all go to the activity, as do pull-to-refresh, scrolling and the image
 * slider's open event. A one-second RxJava timer drives the snap-up countdown and is disposed when
 * restarted, when the sale ends, or when the view is destroyed.
 */
package com.evmetro.znj.locallife.productdetail.above;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evmetro.lib.base.BasePresenter;
import com.evmetro.lib.utils.ListUtils;
import com.evmetro.lib.utils.TimeUtils;
import com.evmetro.lib.view.MoneyTextView;
import com.evmetro.lib.widget.label.LabelLayout;
import com.evmetro.lib.widget.pulltorefresh.PullToRefreshBase;
import com.evmetro.lib.widget.pulltorefresh.PullToRefreshScrollView;
import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseFragment;
import com.evmetro.znj.common.ServerTimeManager;
import com.evmetro.znj.locallife.productdetail.GoodsDetailActivity;
import com.evmetro.znj.locallife.productdetail.above.widget.MerchantLayout;
import com.evmetro.znj.locallife.productdetail.above.widget.SlidingLayout;
import com.evmetro.znj.locallife.productdetail.above.widget.StrikeThruTextView;
import com.evmetro.znj.locallife.productdetail.entity.DiscussItem;
import com.evmetro.znj.locallife.productdetail.entity.ProductCommentItem;
import com.evmetro.znj.locallife.productdetail.entity.ProductDetailInfo;
import com.evmetro.znj.locallife.productdetail.entity.ProductInfo;
import com.evmetro.znj.locallife.shop.ShopInfoBean;
import com.evmetro.znj.util.NavigationUtil;
import com.evmetro.znj.util.Tool;
import com.evmetro.znj.util.Util;

import io.reactivex.disposables.Disposable;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * 商品详情上页：图片、名称价格、抢购倒计时、已选规格、优惠券、商家、评价与咨询
 * 下拉刷新、滚动与图片滑到底交给详情页
 */
public class ProductDetailAboveFragment extends BaseFragment<BasePresenter> {
    private PullToRefreshScrollView mScrollView;
    private SlidingLayout mImages;
    private TextView mName;
    private TextView mDesc;
    private MoneyTextView mPrice;
    private StrikeThruTextView mOriginalPrice;
    private LabelLayout mLabels;
    private TextView mStockSales;
    private TextView mFreight;
    private LinearLayout mSnapUpContainer;
    private TextView mSnapUpCountDown;
    private TextView mSnapUpSetting;
    private TextView mSelectedCount;
    private View mCouponsLayout;
    private TextView mCoupons;
    private TextView mPurchaseInfo;
    private TextView mSecondaryZoneName;
    private View mSecondaryZoneMore;
    private MerchantLayout mMerchantLayout;
    private TextView mCommentTitle;
    private LinearLayout mCommentContainer;
    private TextView mDiscussTitle;
    private LinearLayout mDiscussContainer;
    /**
     * Ticks of the snap-up countdown. It is disposed before a new countdown starts, when the sale
     * ends, and in onDestroyView.
     */
    private Disposable mCountDown;

    public static ProductDetailAboveFragment newInstance() {
        return new ProductDetailAboveFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_product_detail_above;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mScrollView = view.findViewById(R.id.product_detail_scrollview);
        mImages = view.findViewById(R.id.product_detail_images);
        mName = view.findViewById(R.id.product_detail_name);
        mDesc = view.findViewById(R.id.product_detail_desc);
        mPrice = view.findViewById(R.id.product_detail_market_price);
        mOriginalPrice = view.findViewById(R.id.product_detail_original_price);
        mLabels = view.findViewById(R.id.product_detail_label_layout);
        mStockSales = view.findViewById(R.id.product_detail_stock_sales);
        mFreight = view.findViewById(R.id.product_detail_freight_fee);
        mSnapUpContainer = view.findViewById(R.id.snap_up_container);
        mSnapUpCountDown = view.findViewById(R.id.snap_up_count_down);
        mSnapUpSetting = view.findViewById(R.id.snap_up_setting);
        mSelectedCount = view.findViewById(R.id.product_detail_selected_count);
        mCouponsLayout = view.findViewById(R.id.product_detail_coupons_layout);
        mCoupons = view.findViewById(R.id.product_detail_coupons);
        mPurchaseInfo = view.findViewById(R.id.product_detail_purchase_info);
        mSecondaryZoneName = view.findViewById(R.id.product_detail_secondary_zone_name);
        mSecondaryZoneMore = view.findViewById(R.id.product_detail_secondary_zone_more);
        mMerchantLayout = view.findViewById(R.id.product_detail_merchant);
        mCommentTitle = view.findViewById(R.id.product_detail_comment_title);
        mCommentContainer = view.findViewById(R.id.product_detail_comment_container);
        mDiscussTitle = view.findViewById(R.id.product_detail_discuss_title);
        mDiscussContainer = view.findViewById(R.id.product_detail_discuss_container);

        // The cast requires the host to be GoodsDetailActivity, which must implement the click,
        // open, refresh and scroll listener interfaces passed below.
        GoodsDetailActivity activity = (GoodsDetailActivity) getActivity();
        // 这些控件的点击由详情页处理
        mSnapUpSetting.setOnClickListener(activity);
        mSelectedCount.setOnClickListener(activity);
        mCouponsLayout.setOnClickListener(activity);
        mSecondaryZoneMore.setOnClickListener(activity);
        mImages.setOnOpenListener(activity);
        // 点标签看美美服务说明，点讨论标题看全部讨论
        mLabels.setLabelWithListener(record -> activity.showMMServiceHelp());
        mDiscussTitle.setOnClickListener(v -> toAllDiscuss());
        // Pull-to-refresh works only from the top; onRefreshComplete below stops the refresh
        // indicator.
        mScrollView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        // 详情页按 OnRefreshListener<PullToRefreshScrollView> 接收下拉刷新，只用到回调本身
        mScrollView.setOnRefreshListener((PullToRefreshBase.OnRefreshListener) activity);
        mScrollView.setOnScrollChangeListener(activity);
        // Draws whatever detail data the activity already holds, so data loaded before the view
        // existed is shown at once. With no data it returns.
        onRefreshData();
    }

    /**
     * Reads the activity's current detail on every call, so each refresh sees whatever the
     * activity holds at that moment.
     */
    private ProductDetailInfo getDetailInfo() {
        return ((GoodsDetailActivity) getActivity()).getDetailInfo();
    }

    private void toAllDiscuss() {
        ProductDetailInfo detailInfo = getDetailInfo();
        if (detailInfo == null) {
            return;
        }
        Bundle bundle = new Bundle();
        // The goods id is passed as a string extra, together with the thumbnail and the name.
        bundle.putString("intent_key_goods_id", String.valueOf(detailInfo.getGoodsId()));
        bundle.putString("intent_key_goods_img", detailInfo.getThumbnail());
        bundle.putString("intent_key_goods_name", detailInfo.getName());
        NavigationUtil.toAllDiscuss(getContext(), bundle);
    }

    public void onRefreshData() {
        ProductDetailInfo detailInfo = getDetailInfo();
        // mName is null until onViewCreated has run, so the refresh methods use it to check that
        // the view is ready.
        if (detailInfo == null || mName == null) {
            return;
        }
        ProductInfo productInfo = detailInfo.getDefaultProductInfo();
        // Prefers the current product's own images. It falls back to the goods-level images when
        // the product is missing or has none.
        List<String> images = productInfo != null && !ListUtils.isEmpty(productInfo.getImageUrls())
                ? productInfo.getImageUrls() : detailInfo.getImageUrls();
        mImages.setImages(images);
        // When an activity prefix is present, it is placed directly in front of the name with no
        // separator.
        mName.setText(TextUtils.isEmpty(detailInfo.getActivityPrefix())
                ? detailInfo.getName() : detailInfo.getActivityPrefix() + detailInfo.getName());
        mDesc.setText(detailInfo.getDesc());
        mDesc.setVisibility(TextUtils.isEmpty(detailInfo.getDesc()) ? View.GONE : View.VISIBLE);
        // When the secondary zone name is empty, the whole row containing it is hidden, not just
        // the text.
        mSecondaryZoneName.setText(detailInfo.getSecondAreaName());
        ((View) mSecondaryZoneName.getParent()).setVisibility(
                TextUtils.isEmpty(detailInfo.getSecondAreaName()) ? View.GONE : View.VISIBLE);
        // Name and images come first, then the price block and countdown, then the reminder
        // button. onRefreshProduct and setRushPurchaseButtonStatus can also be called on their
        // own.
        onRefreshProduct();
        setRushPurchaseButtonStatus();
    }

    /**
     * 当前单品（规格）的价格、库存、销量、退款说明、标签与抢购信息
     */
    public void onRefreshProduct() {
        ProductDetailInfo detailInfo = getDetailInfo();
        if (detailInfo == null || mName == null) {
            return;
        }
        ProductInfo productInfo = detailInfo.getDefaultProductInfo();
        if (productInfo == null) {
            return;
        }
        mPrice.setAmount(productInfo.getPrice());
        mOriginalPrice.setDefaultSymbolTexet(Tool.getDouble(productInfo.getOriginalPrice(), 2));
        // The struck-through price appears only when the flag allows it and it is above the
        // current price. For example, original 99 with price 79 shows it, and equal prices hide
        // it.
        mOriginalPrice.setVisibility(productInfo.isShowOriginalPrice()
                && productInfo.getOriginalPrice() > productInfo.getPrice() ? View.VISIBLE : View.GONE);
        StringBuilder stockSales = new StringBuilder();
        if (detailInfo.isShowStock()) {
            stockSales.append(Util.getString(R.string.product_detail_stock, productInfo.getStock()));
        }
        if (detailInfo.isShowSalesNum()) {
            // Stock and sales share one line, separated by four spaces. The line is hidden when
            // both flags are off.
            if (stockSales.length() > 0) {
                stockSales.append("    ");
            }
            stockSales.append(Util.getString(R.string.product_detail_sales, detailInfo.getSalenum()));
        }
        mStockSales.setText(stockSales);
        mStockSales.setVisibility(stockSales.length() > 0 ? View.VISIBLE : View.GONE);
        mLabels.setLabels(productInfo.getLabelList());

        StringBuilder purchaseInfo = new StringBuilder();
        // Each refund flag equal to 1 adds its text. The trailing spaces after the first two texts
        // are trimmed away when the last one is absent.
        if (productInfo.getCanBackgoods() == 1) {
            purchaseInfo.append(Util.getString(R.string.product_detail_can_refund)).append("  ");
        }
        if (productInfo.getCanExpireback() == 1) {
            purchaseInfo.append(Util.getString(R.string.product_detail_can_expired_refund)).append("  ");
        }
        if (productInfo.getCanExpirebackAuto() == 1) {
            purchaseInfo.append(Util.getString(R.string.product_detail_can_expired_auto_refund));
        }
        mPurchaseInfo.setText(purchaseInfo.toString().trim());
        mPurchaseInfo.setVisibility(purchaseInfo.length() > 0 ? View.VISIBLE : View.GONE);
        // Restarts the countdown on every product refresh, so it is always computed from the
        // current default product's times.
        startSnapUpCountDown(productInfo);
    }

    /**
     * 抢购商品（有秒杀首次库存）显示距开抢/结束的倒计时
     */
    private void startSnapUpCountDown(final ProductInfo productInfo) {
        // Disposes any previous timer first, so two countdowns never write to the same text views.
        if (mCountDown != null) {
            mCountDown.dispose();
        }
        boolean isSnapUp = productInfo.getFirstStock() > 0;
        mSnapUpContainer.setVisibility(isSnapUp ? View.VISIBLE : View.GONE);
        if (!isSnapUp) {
            return;
        }
        // A zero initial delay makes the first tick fire at once. Ticks are delivered on the main
        // thread because they update views.
        mCountDown = Observable.interval(0, 1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        // Server time is divided by 1000 before it is compared with the start and
                        // end times, so those are compared as seconds here.
                        long now = ServerTimeManager.getServerTime() / 1000;
                        // Example: with now 1000 and start 4600, the text counts down 3600 seconds
                        // (01:00:00) to the start and the reminder button is shown. Between start
                        // and end it counts down to the end and hides the button. At or past the
                        // end it shows ended and stops the timer.
                        if (now < productInfo.getStartTime()) {
                            mSnapUpCountDown.setText(Util.getString(R.string.product_detail_snap_up_start,
                                    formatDuration(productInfo.getStartTime() - now)));
                            mSnapUpSetting.setVisibility(View.VISIBLE);
                        } else if (now < productInfo.getEndTime()) {
                            mSnapUpCountDown.setText(Util.getString(R.string.product_detail_snap_up_end,
                                    formatDuration(productInfo.getEndTime() - now)));
                            mSnapUpSetting.setVisibility(View.GONE);
                        } else {
                            mSnapUpCountDown.setText(R.string.product_detail_rush_end);
                            mSnapUpSetting.setVisibility(View.GONE);
                            // Disposing from inside the callback ends the interval, so no further
                            // ticks arrive once the sale is over.
                            mCountDown.dispose();
                        }
                    }
                });
    }

    /**
     * Splits seconds into days, hours, minutes and seconds, and shows days only when there is at
     * least one. For example, 90061 gives 1天 01:01:01, and 3661 gives 01:01:01.
     */
    private static String formatDuration(long seconds) {
        long day = seconds / 86400;
        long hour = seconds % 86400 / 3600;
        long minute = seconds % 3600 / 60;
        long second = seconds % 60;
        String time = String.format("%02d:%02d:%02d", hour, minute, second);
        return day > 0 ? day + "天 " + time : time;
    }

    /**
     * 抢购提醒按钮：已设置时不可再点
     */
    public void setRushPurchaseButtonStatus() {
        ProductDetailInfo detailInfo = getDetailInfo();
        if (detailInfo == null || mSnapUpSetting == null) {
            return;
        }
        // Only bit 0 of isRushPurchaseRemind counts, so 1 and 3 both mean already set. Once set,
        // the button is disabled so it cannot be tapped again.
        boolean isSetting = (detailInfo.getIsRushPurchaseRemind() & 1) == 1;
        mSnapUpSetting.setText(isSetting ? R.string.product_detail_remind_set : R.string.product_detail_remind_me);
        mSnapUpSetting.setEnabled(!isSetting);
    }

    /**
     * 优惠券与运费
     */
    public void onRefreshAdditionalData() {
        ProductDetailInfo detailInfo = getDetailInfo();
        if (detailInfo == null || mName == null) {
            return;
        }
        // The coupon row shows when bit 0 of hasCoupon is set, and its text is set either way.
        boolean hasCoupon = (detailInfo.getHasCoupon() & 1) == 1;
        mCouponsLayout.setVisibility(hasCoupon ? View.VISIBLE : View.GONE);
        mCoupons.setText(detailInfo.getCouponName());
        if (detailInfo.getGoodsType() == 1) {
            mFreight.setVisibility(View.VISIBLE);
            // Freight is shown only for goodsType 1. Both prices are divided by 100 and formatted
            // to two decimals. A zero or negative freight price shows the free-shipping text, and
            // a positive free price appends its threshold after two spaces.
            String freight = detailInfo.getFreightPrice() > 0
                    ? Util.getString(R.string.product_detail_freight, Tool.getDouble(detailInfo.getFreightPrice() / 100, 2))
                    : Util.getString(R.string.product_detail_free_shipping);
            if (detailInfo.getFreePrice() > 0) {
                freight += "  " + Util.getString(R.string.product_detail_free_price, Tool.getDouble(detailInfo.getFreePrice() / 100, 2));
            }
            mFreight.setText(freight);
        } else {
            mFreight.setVisibility(View.GONE);
        }
        // Labels are set again from the default product, the same call that onRefreshProduct
        // makes.
        ProductInfo productInfo = detailInfo.getDefaultProductInfo();
        if (productInfo != null) {
            mLabels.setLabels(productInfo.getLabelList());
        }
    }

    public void onRefreshShopInfo(ShopInfoBean shopInfoBean) {
        // Skipped while the view is not yet created.
        if (mMerchantLayout != null) {
            mMerchantLayout.setData(shopInfoBean);
        }
    }

    public void onRefreshCommentList(ProductCommentItem data) {
        if (mCommentContainer == null) {
            return;
        }
        // Old rows are removed first, so a repeated refresh replaces the list instead of appending
        // to it.
        mCommentContainer.removeAllViews();
        if (data == null) {
            // With no data, the title shows a count of 0 and an empty good rate.
            mCommentTitle.setText(Util.getString(R.string.product_detail_comment_title, 0, ""));
            return;
        }
        mCommentTitle.setText(Util.getString(R.string.product_detail_comment_title, data.getTotalCount(),
                TextUtils.isEmpty(data.getGoodRate()) ? "" : data.getGoodRate()));
        if (ListUtils.isEmpty(data.getList())) {
            return;
        }
        LayoutInflater inflater = LayoutInflater.from(getContext());
        for (ProductCommentItem.Comment comment : data.getList()) {
            // Each row is inflated with attachToRoot false so it gets the container's layout
            // params, and is then added explicitly.
            View item = inflater.inflate(R.layout.item_product_detail_comment, mCommentContainer, false);
            ((TextView) item.findViewById(R.id.comment_nickname)).setText(comment.getNickName());
            ((TextView) item.findViewById(R.id.comment_time)).setText(TimeUtils.formatTime(comment.getCreateTime(), "yyyy-MM-dd"));
            ((TextView) item.findViewById(R.id.comment_content)).setText(comment.getContent());
            mCommentContainer.addView(item);
        }
    }

    public void onRefreshDiscussList(DiscussItem data) {
        if (mDiscussContainer == null) {
            return;
        }
        mDiscussContainer.removeAllViews();
        // Discussions reuse the comment row layout. The title count is 0 when data is null.
        mDiscussTitle.setText(Util.getString(R.string.product_detail_discuss_title, data == null ? 0 : data.getTotalCount()));
        if (data == null || ListUtils.isEmpty(data.getList())) {
            return;
        }
        LayoutInflater inflater = LayoutInflater.from(getContext());
        for (DiscussItem.Discuss discuss : data.getList()) {
            View item = inflater.inflate(R.layout.item_product_detail_comment, mDiscussContainer, false);
            ((TextView) item.findViewById(R.id.comment_nickname)).setText(discuss.getNickName());
            ((TextView) item.findViewById(R.id.comment_time)).setText(TimeUtils.formatTime(discuss.getCreateTime(), "yyyy-MM-dd"));
            String content = discuss.getContent();
            // A non-empty reply is appended on a new line after the question.
            if (!TextUtils.isEmpty(discuss.getReply())) {
                content += "\n" + Util.getString(R.string.product_detail_discuss_reply, discuss.getReply());
            }
            ((TextView) item.findViewById(R.id.comment_content)).setText(content);
            mDiscussContainer.addView(item);
        }
    }

    /**
     * 已选规格与数量
     */
    public void onRefreshProductStandardAndNum(String goodsStandardStr, int number) {
        if (mSelectedCount == null) {
            return;
        }
        // A null or empty standard string is shown as empty text next to the number.
        mSelectedCount.setText(Util.getString(R.string.product_detail_selected,
                TextUtils.isEmpty(goodsStandardStr) ? "" : goodsStandardStr, number));
    }

    public void onRefreshComplete() {
        // Does nothing before the view is created.
        if (mScrollView != null) {
            mScrollView.onRefreshComplete();
        }
    }

    @Override
    public void onDestroyView() {
        // Stops the countdown so its ticks no longer touch views that are being destroyed.
        if (mCountDown != null) {
            mCountDown.dispose();
        }
        super.onDestroyView();
    }
}
