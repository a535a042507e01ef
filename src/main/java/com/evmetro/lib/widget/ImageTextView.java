/*
 * TextView that, after its normal drawing, can paint a round badge near the top center: a larger
 * circle holding a number when the number is positive, otherwise a small dot. showBadge and
 * setNumber only store state and request a redraw; onDraw reads both.
 */
package com.evmetro.lib.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 图标（drawableTop）加文字的按钮，右上角可显示角标：有数字时显示数字，否则为小红点
 */
public class ImageTextView extends TextView {

    private final Paint mBadgePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mNumberPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean mShowBadge;
    private int mNumber;

    public ImageTextView(Context context) {
        this(context, null);
    }

    public ImageTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mBadgePaint.setColor(0xFFE52F17);
        mNumberPaint.setColor(Color.WHITE);
        mNumberPaint.setTextAlign(Paint.Align.CENTER);
        // Sized with scaledDensity, so the number follows the user's font scale while the circle
        // sizes use density.
        mNumberPaint.setTextSize(10 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void showBadge(boolean show) {
        mShowBadge = show;
        invalidate();
    }

    public void setNumber(int number) {
        mNumber = number;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!mShowBadge) {
            return;
        }
        float density = getResources().getDisplayMetrics().density;
        // 8dp radius when a number is shown, 4dp for the plain dot; at density 2 that is 16px or
        // 8px.
        float radius = (mNumber > 0 ? 8 : 4) * density;
        // Badge center is 14dp right of the horizontal center, with the circle's top edge at the
        // top padding.
        float cx = getWidth() / 2f + 14 * density;
        float cy = getPaddingTop() + radius;
        canvas.drawCircle(cx, cy, radius, mBadgePaint);
        if (mNumber > 0) {
            // Numbers above 99 are shown as "99+".
            String text = mNumber > 99 ? "99+" : String.valueOf(mNumber);
            Paint.FontMetrics metrics = mNumberPaint.getFontMetrics();
            // ascent is negative, so shifting the baseline down by minus half of ascent+descent
            // centers the glyphs vertically on cy.
            canvas.drawText(text, cx, cy - (metrics.ascent + metrics.descent) / 2, mNumberPaint);
        }
    }
}
