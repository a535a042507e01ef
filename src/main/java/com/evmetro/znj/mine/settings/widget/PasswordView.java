/*
 * Draws a fixed six-cell entry box in place of the TextView's own text. onDraw does not call
 * super, so the characters are never painted. It outlines the padded content area, splits it with
 * dividers, and fills one dot per entered character. Paint colours and a one-dp stroke are set
 * once in the constructor.
 */
package com.evmetro.znj.mine.settings.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 6 位支付密码的显示框：每位一个格子，已输入的位显示圆点，不显示明文
 */
public class PasswordView extends TextView {

    private static final int PASSWORD_LENGTH = 6;

    private final Paint mBorderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mDotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public PasswordView(Context context) {
        this(context, null);
    }

    public PasswordView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        mBorderPaint.setStyle(Paint.Style.STROKE);
        // Density in pixels is one dp, for example 3px on a density-3 screen.
        mBorderPaint.setStrokeWidth(density);
        mBorderPaint.setColor(Color.parseColor("#FFCCCCCC"));
        mDotPaint.setStyle(Paint.Style.FILL);
        mDotPaint.setColor(Color.parseColor("#FF333333"));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        float height = getHeight() - getPaddingTop() - getPaddingBottom();
        // Example: a 300px content width gives 50px cells.
        float cellWidth = width / PASSWORD_LENGTH;
        float left = getPaddingLeft();
        float top = getPaddingTop();
        canvas.drawRect(left, top, left + width, top + height, mBorderPaint);
        // Runs for i from 1 to 5, giving five inner dividers; the outer rectangle supplies the two
        // edges.
        for (int i = 1; i < PASSWORD_LENGTH; i++) {
            float x = left + cellWidth * i;
            canvas.drawLine(x, top, x, top + height, mBorderPaint);
        }
        // Text longer than six characters still draws only six dots.
        int inputLength = Math.min(getText().length(), PASSWORD_LENGTH);
        // Example: a 50px cell and 40px height give a radius of 5px.
        float radius = Math.min(cellWidth, height) / 8;
        for (int i = 0; i < inputLength; i++) {
            canvas.drawCircle(left + cellWidth * i + cellWidth / 2, top + height / 2, radius, mDotPaint);
        }
    }
}
