/*
 * Draws a thin grey line along the bottom edge of a TextImageView row. The parent's content is
 * drawn first, so the line lies on top of it.
 */
package com.evmetro.znj.locallife.productdetail.above.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.evmetro.lib.widget.textview.TextImageView;

/**
 * 底部带分隔线的图文行（商家电话、地址）
 */
public class DividerTextImageView extends TextImageView {
    private final Paint mPaint = new Paint();

    public DividerTextImageView(Context context) {
        this(context, null);
    }

    public DividerTextImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setColor(0xFFE5E5E5);
        mPaint.setStrokeWidth(1);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The line runs along the last pixel row. With a height of 48 it is drawn at y = 47, from
        // the left padding to the full width.
        float y = getHeight() - 1;
        canvas.drawLine(getPaddingLeft(), y, getWidth(), y, mPaint);
    }
}
