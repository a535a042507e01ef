/*
 * Draws a centred column of small circles in a fixed colour, with the radius and gap set once from
 * screen density in the constructor.
 */
package com.evmetro.znj.mine.coupons;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * 优惠券边缘的锯齿：沿竖直方向画一列半圆缺口（背景色）
 */
public class SerrationView extends View {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float mRadius;
    private final float mGap;

    public SerrationView(Context context) {
        this(context, null);
    }

    public SerrationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        mRadius = 3 * density;
        mGap = 4 * density;
        mPaint.setColor(0xfff5f5f5);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float step = mRadius * 2 + mGap;
        // Fits as many circles as possible with a gap between each pair; offset splits the
        // leftover space evenly above and below. For example, height 100px at density 1: step 10,
        // count 9, offset 7, centres from 10 to 90, leaving 7px at each end.
        int count = (int) ((getHeight() - mGap) / step);
        float offset = (getHeight() - count * step + mGap) / 2;
        for (int i = 0; i < count; i++) {
            float cy = offset + mRadius + i * step;
            canvas.drawCircle(getWidth() / 2f, cy, mRadius, mPaint);
        }
    }
}
