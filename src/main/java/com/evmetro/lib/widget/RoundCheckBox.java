/*
 * Self-drawn round check box: a grey ring when unchecked, and a filled circle with a white tick
 * when checked. Clicks go through toggle and setChecked, which stores the state, redraws and
 * notifies the listener only when the value actually changes. In single mode a click on a checked
 * box is ignored.
 */
package com.evmetro.lib.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * 圆形勾选框；单选模式下点击已选中的框不会取消
 */
public class RoundCheckBox extends View {

    public interface OnCheckedChangeListener {
        /**
         * Called only when the checked state actually changes, whether from a click or from code.
         */
        void onCheckedChangeListener(RoundCheckBox button, boolean isChecked);
    }

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mTickPath = new Path();
    private boolean mChecked;
    private boolean mSingleMode;
    private OnCheckedChangeListener mOnCheckedChangeListener;

    public RoundCheckBox(Context context) {
        this(context, null);
    }

    public RoundCheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // In single mode a click can check the box but never uncheck it; setChecked(false)
                // from code still works.
                if (mSingleMode && mChecked) {
                    return;
                }
                toggle();
            }
        });
    }

    public void setSingleMode(boolean singleMode) {
        mSingleMode = singleMode;
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        mOnCheckedChangeListener = listener;
    }

    public boolean isChecked() {
        return mChecked;
    }

    public void toggle() {
        setChecked(!mChecked);
    }

    public void setChecked(boolean checked) {
        // Setting the current value again neither redraws nor calls the listener.
        if (mChecked == checked) {
            return;
        }
        mChecked = checked;
        invalidate();
        if (mOnCheckedChangeListener != null) {
            mOnCheckedChangeListener.onCheckedChangeListener(this, checked);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Prefers 20dp square; resolveSize lets an exact or smaller parent size win.
        int size = (int) (20 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float stroke = getResources().getDisplayMetrics().density * 1.5f;
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        // Radius shrinks by the stroke width so the ring is not clipped. Example: 20dp at density
        // 2 is 40px, cx = 20, stroke 3px, radius 17px.
        float radius = Math.min(cx, cy) - stroke;
        if (mChecked) {
            // The one Paint is shared by both branches, so style, width and color are set again
            // before each shape.
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setColor(0xFFE52F17);
            canvas.drawCircle(cx, cy, radius, mPaint);
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setStrokeWidth(stroke);
            mPaint.setColor(Color.WHITE);
            mTickPath.rewind();
            // Tick points are fractions of the radius; with radius 17 they sit at (cx-8.5, cy),
            // (cx-1.7, cy+6.8) and (cx+8.5, cy-5.95).
            mTickPath.moveTo(cx - radius * 0.5f, cy);
            mTickPath.lineTo(cx - radius * 0.1f, cy + radius * 0.4f);
            mTickPath.lineTo(cx + radius * 0.5f, cy - radius * 0.35f);
            canvas.drawPath(mTickPath, mPaint);
        } else {
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setStrokeWidth(stroke);
            mPaint.setColor(0xFFCCCCCC);
            canvas.drawCircle(cx, cy, radius, mPaint);
        }
    }
}
