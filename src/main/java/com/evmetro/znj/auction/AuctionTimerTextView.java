/*
 * Colors countdown text by auction phase through setType; it never changes the text, so callers
 * set the time string separately.
 */
package com.evmetro.znj.auction;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 拍卖倒计时：type 1 距结束（红），2 已结束（灰），3 距开始（蓝）
 */
public class AuctionTimerTextView extends TextView {
    private static final int COLOR_RUNNING = 0xFFE52F17;
    private static final int COLOR_END = 0xFF999999;
    private static final int COLOR_NOT_START = 0xFF3A8EE6;

    public AuctionTimerTextView(Context context) {
        super(context);
    }

    public AuctionTimerTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setType(int type) {
        if (type == 1) {
            setTextColor(COLOR_RUNNING);
        } else if (type == 2) {
            setTextColor(COLOR_END);
        } else {
            // Every value other than 1 and 2, not only 3, falls through to the not-started blue.
            setTextColor(COLOR_NOT_START);
        }
    }
}
