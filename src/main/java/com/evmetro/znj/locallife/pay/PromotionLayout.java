/*
 * Shows and holds the coupon part of the order page: whether coupons can be used, how many are
 * usable, and the coupons now chosen with their total face value. The page calls setEnable first,
 * then setCouponsTotalCount and setCouponsUseAmount. The stored selection then feeds
 * getCouponsAmount, getRealUseCouponsAmount and getCouponIds when totals and the order request are
 * built. A tap hands the page's order items and the current selection to the coupon picker.
 */
package com.evmetro.znj.locallife.pay;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.evmetro.lib.utils.ListUtils;
import com.evmetro.lib.widget.textview.AwesomeTextView;
import com.evmetro.lib.widget.textview.TextImageView;
import com.evmetro.znj.R;
import com.evmetro.znj.locallife.pay.entity.RequestShoppingCartItem;
import com.evmetro.znj.mine.coupons.CouponsInfo;
import com.evmetro.znj.util.NavigationUtil;
import com.evmetro.znj.util.Util;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 下单页的优惠：可用优惠券数量、已选优惠券抵扣，点击选择优惠券（结果回到页面的 onActivityResult，requestCode 2）
 */
public class PromotionLayout extends LinearLayout {
    RelativeLayout mCouponsLayout;
    AwesomeTextView mCouponsCount;
    TextImageView mCouponsAmount;

    /**
     * False until setEnable(true) is called; while it is false, taps are ignored and
     * setCouponsTotalCount leaves the text alone.
     */
    private boolean mEnable;
    /**
     * The layout's own copy of the chosen coupons, refilled on every setCouponsUseAmount, so later
     * changes to the caller's list do not reach it.
     */
    private final ArrayList<CouponsInfo> mSelectedCoupons = new ArrayList<>();

    public PromotionLayout(Context context) {
        this(context, null);
    }

    public PromotionLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        inflate(context, R.layout.layout_order_promotion, this);
        ButterKnife.bind(this);
    }

    public void onClickCoupons() {
        if (!mEnable || !(getContext() instanceof PayActivity)) {
            return;
        }
        PayActivity activity = (PayActivity) getContext();
        Bundle bundle = new Bundle();
        // The cart JSON holds only the products grouped by shop, with no shop remarks and no
        // random number, since both are passed as null.
        bundle.putString("intent_key_string",
                new Gson().toJson(new RequestShoppingCartItem(activity.getOrderInfoList(), null, null)));
        // Sending the current selection lets the picker start from it.
        bundle.putParcelableArrayList("intent_key_list", mSelectedCoupons);
        NavigationUtil.toSelectCoupons((Activity) getContext(), bundle);
    }

    /**
     * 商品不能使用优惠券时不可选
     */
    public void setEnable(boolean enable) {
        mEnable = enable;
        mCouponsLayout.setEnabled(enable);
        // Enabling clears the text, so the count must be set after setEnable(true), not before it.
        mCouponsCount.setText(enable ? "" : Util.getString(R.string.confirm_order_coupons_disable));
    }

    public void setCouponsTotalCount(int count) {
        if (mEnable) {
            mCouponsCount.setText(Util.getString(R.string.confirm_order_coupons_count, count));
        }
    }

    /**
     * Null or empty input clears the selection.
     */
    public void setCouponsUseAmount(List<CouponsInfo> coupons) {
        mSelectedCoupons.clear();
        if (!ListUtils.isEmpty(coupons)) {
            mSelectedCoupons.addAll(coupons);
        }
        double amount = getCouponsAmount();
        // For example, coupons worth 10 and 5.5 show "-¥15.50", and a zero total shows nothing.
        mCouponsAmount.setText(amount > 0 ? String.format(Locale.CHINA, "-¥%.2f", amount) : "");
    }

    /**
     * 所选优惠券面额合计（元）
     */
    public double getCouponsAmount() {
        double amount = 0;
        for (CouponsInfo info : mSelectedCoupons) {
            amount += info.getAmount();
        }
        return amount;
    }

    /**
     * 实际抵扣：优惠券面额合计，应付金额不低于 0 由金额汇总保证
     */
    public double getRealUseCouponsAmount() {
        return getCouponsAmount();
    }

    /**
     * 所选优惠券 id，以逗号分隔
     */
    public String getCouponIds() {
        StringBuilder ids = new StringBuilder();
        // Two coupons with ids 3 and 7 give "3,7", and no selection gives an empty string.
        for (CouponsInfo info : mSelectedCoupons) {
            if (ids.length() > 0) {
                ids.append(',');
            }
            ids.append(info.getCouponId());
        }
        return ids.toString();
    }
}
