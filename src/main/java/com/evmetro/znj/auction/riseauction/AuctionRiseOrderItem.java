/*
 * Builds a horizontal row of quick-bid buttons for a rising-price auction. Each call to
 * setAddPrices rebuilds the row with one equally wide TextView per increment. Clicking a button
 * passes that button's increment to the listener stored by the same call.
 */
package com.evmetro.znj.auction.riseauction;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evmetro.lib.utils.DensityUtils;
import com.evmetro.znj.util.Tool;

import java.util.List;

/**
 * 增价拍快捷加价：每个按钮为一档加价幅度，点击把该幅度交给监听
 */
public class AuctionRiseOrderItem extends LinearLayout {
    /**
     * Replaced on every setAddPrices call and checked at click time, so passing a null listener
     * turns the buttons into no-ops.
     */
    private OnAddPriceListener mListener;

    public interface OnAddPriceListener {
        void onAddPrice(double addPrice);
    }

    public AuctionRiseOrderItem(Context context) {
        this(context, null);
    }

    public AuctionRiseOrderItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setAddPrices(List<Double> addPrices, OnAddPriceListener listener) {
        mListener = listener;
        // Old buttons are dropped first, so repeated calls never stack rows. A null list leaves
        // the row empty.
        removeAllViews();
        if (addPrices == null) {
            return;
        }
        int padding = DensityUtils.dpToPixel(getContext(), 8);
        for (final Double addPrice : addPrices) {
            TextView button = new TextView(getContext());
            button.setGravity(Gravity.CENTER);
            button.setPadding(padding, padding, padding, padding);
            button.setText("+" + Tool.getString(addPrice));
            button.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null) {
                        mListener.onAddPrice(addPrice);
                    }
                }
            });
            // A width of 0 with weight 1 splits the row equally: with three increments, each
            // button takes a third of the width.
            addView(button, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
    }
}
