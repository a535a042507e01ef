/*
 * Image view used for the cover and avatar crop; in gesture mode it switches to matrix scaling and
 * fits the image so it covers the whole view. Pinch gestures scale around the focal point and
 * one-finger drags pan, both composed onto one Matrix. clip renders the view as drawn and cuts a
 * rectangle out of it, so the crop matches what is on screen. Fitting is redone when the bitmap or
 * the size changes, so it still applies if gesture mode was enabled before layout.
 */
package com.evmetro.znj.mine.mainpage.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import com.facebook.drawee.view.SimpleDraweeView;

/**
 * 可缩放、拖动的图片（个人主页封面、裁剪头像），clip 截取框内的图像
 */
public class ClipImageView extends SimpleDraweeView {

    /**
     * Accumulated transform: every scale and drag is post-multiplied onto it and reapplied, and
     * centerDrawable resets it.
     */
    private final Matrix mMatrix = new Matrix();
    private final ScaleGestureDetector mScaleDetector;
    /**
     * Pointer position from the previous event; each MOVE pans by the difference from it.
     */
    private float mLastX;
    private float mLastY;
    private boolean mGestureEnabled;

    public ClipImageView(Context context) {
        this(context, null);
    }

    public ClipImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mScaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // The detector's factor is relative to the previous event, so scales compound: 1.1
                // then 1.1 gives 1.21 around the focus point.
                mMatrix.postScale(detector.getScaleFactor(), detector.getScaleFactor(),
                        detector.getFocusX(), detector.getFocusY());
                setImageMatrix(mMatrix);
                return true;
            }
        });
    }

    /**
     * 开启缩放、拖动（裁剪时），图片居中铺满控件
     */
    public void setGestureEnabled(boolean enabled) {
        mGestureEnabled = enabled;
        // Passing false only stops gesture handling; the scale type and the current matrix stay as
        // they were.
        if (enabled) {
            setScaleType(ScaleType.MATRIX);
            centerDrawable();
        }
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        super.setImageBitmap(bm);
        if (mGestureEnabled) {
            centerDrawable();
        }
    }

    /**
     * Center-crop fit: the larger ratio makes the image cover the view, and the translation
     * centers the overflow. A 1000x500 view with a 500x500 drawable gives scale max(2, 1) = 2, an
     * image of 1000x1000 and a translation of (0, -250). It does nothing while the view has no
     * size or the drawable has no intrinsic size, and onSizeChanged retries later.
     */
    private void centerDrawable() {
        Drawable drawable = getDrawable();
        if (drawable == null || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        int dw = drawable.getIntrinsicWidth();
        int dh = drawable.getIntrinsicHeight();
        if (dw <= 0 || dh <= 0) {
            return;
        }
        float scale = Math.max(getWidth() / (float) dw, getHeight() / (float) dh);
        mMatrix.reset();
        mMatrix.postScale(scale, scale);
        mMatrix.postTranslate((getWidth() - dw * scale) / 2, (getHeight() - dh * scale) / 2);
        setImageMatrix(mMatrix);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Reruns the fit once layout gives a real size.
        if (mGestureEnabled) {
            centerDrawable();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!mGestureEnabled) {
            return super.onTouchEvent(event);
        }
        // Every event reaches the detector first, so isInProgress reflects the current gesture.
        mScaleDetector.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Records the start point, so the first MOVE pans from where the finger touched
                // rather than from a stale point.
                mLastX = event.getX();
                mLastY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                // Pans only with a single pointer and no scale in progress; the last position is
                // still updated, so the first drag after a pinch does not jump.
                if (!mScaleDetector.isInProgress() && event.getPointerCount() == 1) {
                    mMatrix.postTranslate(event.getX() - mLastX, event.getY() - mLastY);
                    setImageMatrix(mMatrix);
                }
                mLastX = event.getX();
                mLastY = event.getY();
                break;
            default:
                break;
        }
        // In gesture mode every event is consumed, so the superclass touch handling never runs.
        return true;
    }

    /**
     * 截取控件内 rect 区域的图像
     */
    public Bitmap clip(Rect rect) {
        // Draws the whole view at its current size, then copies out rect in view coordinates. The
        // rect must lie inside the view bounds, or createBitmap throws IllegalArgumentException,
        // and an unlaid view with width 0 also makes it throw.
        Bitmap bitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        draw(new Canvas(bitmap));
        return Bitmap.createBitmap(bitmap, rect.left, rect.top, rect.width(), rect.height());
    }
}
