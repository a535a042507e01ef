/*
 * Crops an avatar by laying a centred square frame over a full-size ClipImageView that can be
 * zoomed and dragged, darkening everything outside the frame. The frame is recomputed on each size
 * change and then both drawn and passed to the image view when clip is called.
 */
package com.evmetro.znj.mine.mainpage.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * 头像裁剪：可缩放拖动的图片上盖一个居中的正方形框，clip 得到框内图像
 */
public class ClipImageLayout extends FrameLayout {

    private static final int HORIZONTAL_PADDING_DP = 20;
    private final ClipImageView mImageView;
    private final Paint mMaskPaint = new Paint();
    private final Paint mBorderPaint = new Paint();
    private final Rect mClipRect = new Rect();

    public ClipImageLayout(Context context) {
        this(context, null);
    }

    public ClipImageLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Child image view fills the layout, so mClipRect in this layout's coordinates also lines
        // up with the image view.
        setWillNotDraw(false);
        mImageView = new ClipImageView(context);
        addView(mImageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mImageView.setGestureEnabled(true);
        mMaskPaint.setColor(0x99000000);
        mBorderPaint.setColor(Color.WHITE);
        mBorderPaint.setStyle(Paint.Style.STROKE);
        mBorderPaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
    }

    public void setImageBitmap(Bitmap bitmap) {
        mImageView.setImageBitmap(bitmap);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Square side is the shorter edge less 20dp on each side: at 1080×1920 with density 3,
        // padding 60, side 960, left 60, top 480.
        int padding = (int) (HORIZONTAL_PADDING_DP * getResources().getDisplayMetrics().density);
        int side = Math.min(w, h) - 2 * padding;
        int left = (w - side) / 2;
        int top = (h - side) / 2;
        mClipRect.set(left, top, left + side, top + side);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Children draw first, so the mask and border sit on top of the image.
        super.dispatchDraw(canvas);
        // Four rectangles cover the areas above, below, left and right of the frame, leaving the
        // frame itself undimmed.
        canvas.drawRect(0, 0, getWidth(), mClipRect.top, mMaskPaint);
        canvas.drawRect(0, mClipRect.bottom, getWidth(), getHeight(), mMaskPaint);
        canvas.drawRect(0, mClipRect.top, mClipRect.left, mClipRect.bottom, mMaskPaint);
        canvas.drawRect(mClipRect.right, mClipRect.top, getWidth(), mClipRect.bottom, mMaskPaint);
        // Border drawn last, 2dp wide in white.
        canvas.drawRect(mClipRect, mBorderPaint);
    }

    /**
     * 框内的图像
     */
    public Bitmap clip() {
        return mImageView.clip(mClipRect);
    }
}
