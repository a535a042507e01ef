/*
 * ImageView that covers its whole area, image included, with a dark overlay and then erases
 * rounded rectangles from it. setHoles stores the hole list and redraws. onDraw draws into an
 * offscreen layer so that the clearing paint removes only this view's pixels. makeRectCenterWith
 * builds a hole rectangle of a chosen size centered on another rectangle, optionally moved up by
 * the status bar height.
 */
package com.evmetro.lib.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * 引导页遮罩：整片半透明遮罩上挖出若干透明的圆角洞，露出下面的控件
 */
public class OverlayWithTransparentHoleImageView extends ImageView {

    private static final int OVERLAY_COLOR = 0xB3000000;

    /**
     * 一个洞：位置（相对本控件）和圆角半径
     */
    public static class RoundRect {
        /**
         * Coordinates relative to this view; setRect keeps the passed Rect object itself, so later
         * edits to it change the hole.
         */
        private Rect rect = new Rect();
        private int radius;

        public void setRect(Rect rect) {
            this.rect = rect;
        }

        public void setRadius(int radius) {
            this.radius = radius;
        }
    }

    private final Paint mHolePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mHoleRect = new RectF();
    private List<RoundRect> mHoles = new ArrayList<>();

    public OverlayWithTransparentHoleImageView(Context context) {
        this(context, null);
    }

    public OverlayWithTransparentHoleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // CLEAR sets the pixels it draws to fully transparent, which is what cuts each hole.
        mHolePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
    }

    public void setHoles(List<RoundRect> holes) {
        // The list is kept by reference, and its current contents are drawn on each redraw.
        mHoles = holes;
        invalidate();
    }

    /**
     * 以 rect 中心为中心、宽高为 width、height 的矩形，并减去状态栏高度（rect 为屏幕坐标时）
     */
    public static Rect makeRectCenterWith(Context context, Rect rect, int width, int height) {
        return makeRectCenterWith(context, rect, width, height, true);
    }

    /**
     * 以 rect 中心为中心、宽高为 width、height 的矩形；minusStatusBar 为 true 时向上移状态栏高度
     */
    public static Rect makeRectCenterWith(Context context, Rect rect, int width, int height, boolean minusStatusBar) {
        int offset = 0;
        if (minusStatusBar) {
            // Status bar height is looked up by its framework resource name; if the id is not
            // found, the offset stays 0.
            int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
            if (id > 0) {
                offset = context.getResources().getDimensionPixelSize(id);
            }
        }
        // Example: a rect centered at (200,500), width 100, height 60 and offset 50 gives left
        // 150, top 500-30-50=420, i.e. (150,420,250,480).
        int left = rect.centerX() - width / 2;
        int top = rect.centerY() - height / 2 - offset;
        return new Rect(left, top, left + width, top + height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The offscreen layer keeps the CLEAR paint from erasing what lies under this view;
        // restoreToCount composites the layer back.
        int count = canvas.saveLayer(0, 0, getWidth(), getHeight(), null);
        super.onDraw(canvas);
        // Drawn after super.onDraw, so the overlay covers the image too, and each hole then clears
        // both.
        canvas.drawColor(OVERLAY_COLOR);
        for (RoundRect hole : mHoles) {
            mHoleRect.set(hole.rect);
            canvas.drawRoundRect(mHoleRect, hole.radius, hole.radius, mHolePaint);
        }
        canvas.restoreToCount(count);
    }
}
