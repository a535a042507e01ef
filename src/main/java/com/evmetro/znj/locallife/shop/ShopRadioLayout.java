/*
 * Builds a horizontal bar of four equal-width sort tabs and reports the chosen order to a
 * listener. The selected index and the price direction are its only state, and getOrderBy maps
 * them to the order string used by list requests. Tapping the price tab again flips between
 * ascending and descending.
 */
package com.evmetro.znj.locallife.shop;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evmetro.lib.utils.DensityUtils;

/**
 * 商品排序：综合、销量、价格（再点切换升降序）、新品
 */
public class ShopRadioLayout extends LinearLayout {
    private static final String[] TITLES = {"综合", "销量", "价格", "新品"};
    /**
     * Matches TITLES by index; index 2 is price, and its "price_desc" variant comes from
     * getOrderBy.
     */
    private static final String[] ORDERS = {"default", "salenum", "price_asc", "new"};

    private int mSelected;
    private boolean mPriceDesc;
    private OnSortChangedListener mListener;

    public ShopRadioLayout(Context context) {
        this(context, null);
    }

    public ShopRadioLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        int height = DensityUtils.dpToPixel(context, 40);
        for (int i = 0; i < TITLES.length; i++) {
            final int index = i;
            TextView item = new TextView(context);
            item.setText(TITLES[i]);
            item.setGravity(Gravity.CENTER);
            // Only the first tab starts selected, which matches the initial mSelected of 0.
            item.setSelected(i == 0);
            item.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    select(index);
                }
            });
            // A width of 0 with a weight of 1 splits the bar's width evenly among the four tabs.
            addView(item, new LayoutParams(0, height, 1));
        }
    }

    private void select(int index) {
        // A repeat tap is ignored on every tab except price, where it flips the direction.
        if (index == mSelected && index != 2) {
            return;
        }
        // Descending holds only on a repeat tap of price, and it toggles each time. Coming from
        // another tab, price starts ascending; the next tap gives descending and the one after
        // gives ascending again. Choosing any other tab resets it to false.
        mPriceDesc = index == 2 && mSelected == 2 && !mPriceDesc;
        mSelected = index;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setSelected(i == index);
        }
        ((TextView) getChildAt(2)).setText(index == 2 ? (mPriceDesc ? "价格↓" : "价格↑") : TITLES[2]);
        if (mListener != null) {
            mListener.onSortChanged(getOrderBy());
        }
    }

    /**
     * 当前排序方式，作为列表请求的 orderBy
     */
    public String getOrderBy() {
        return mSelected == 2 && mPriceDesc ? "price_desc" : ORDERS[mSelected];
    }

    public void setOnSortChangedListener(OnSortChangedListener listener) {
        mListener = listener;
    }

    public interface OnSortChangedListener {
        void onSortChanged(String orderBy);
    }
}
