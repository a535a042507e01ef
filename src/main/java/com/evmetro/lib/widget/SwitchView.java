/*
 * Self-drawn on/off switch: a click flips mOpened through setOpened, and onDraw paints a pill
 * track in the on or off color with a white knob at the matching end. No callback reports the
 * change; callers read isOpened.
 */
package com.evmetro.lib.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 开关：点击在打开、关闭之间切换
 */
public class SwitchView extends View {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();
    private boolean mOpened;

    public SwitchView(Context context) {
        this(context, null);
    }

    public SwitchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Every click flips the state; setOpened redraws even when the value does not
                // change.
                setOpened(!mOpened);
            }
        });
    }

    public boolean isOpened() {
        return mOpened;
    }

    public void setOpened(boolean opened) {
        mOpened = opened;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        // Prefers 50dp by 30dp; resolveSize lets the parent's spec override either side.
        setMeasuredDimension(resolveSize((int) (50 * density), widthMeasureSpec),
                resolveSize((int) (30 * density), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float height = getHeight();
        float radius = height / 2f;
        mRect.set(0, 0, getWidth(), height);
        mPaint.setColor(mOpened ? 0xFF4CD864 : 0xFFE5E5E5);
        // Corner radius of half the height turns the track into a pill.
        canvas.drawRoundRect(mRect, radius, radius, mPaint);
        float inset = height / 15f;
        // Knob center sits one radius from the left or right end; with height 60 the knob radius
        // is 30 - 4 = 26, leaving a 4px rim of track.
        float cx = mOpened ? getWidth() - radius : radius;
        mPaint.setColor(Color.WHITE);
        canvas.drawCircle(cx, radius, radius - inset, mPaint);
    }
}
