/*
 * Fresco postprocessor that box-blurs the decoded bitmap in place and then paints a dark mask over
 * it. The blur radius is a fixed on-screen radius scaled by how much wider the bitmap is than the
 * target view.
 */
package com.evmetro.znj.community.forum.widget;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.facebook.imagepipeline.postprocessors.IterativeBoxBlurPostProcessor;
import com.facebook.imagepipeline.request.BasePostprocessor;

/**
 * 吧主页顶部背景：图片模糊后压暗，让上面的白字清楚；模糊半径按图片相对视图的缩放取，显示出来的模糊程度一致
 */
public class ClipImageProcessor extends BasePostprocessor {
    //显示后的模糊半径（像素）
    private static final int DISPLAY_BLUR_RADIUS = 8;
    private static final int BLUR_ITERATIONS = 2;
    //压暗的遮罩
    private static final int DARK_MASK = 0x66000000;

    private final View mTargetView;

    public ClipImageProcessor(View targetView) {
        mTargetView = targetView;
    }

    @Override
    public void process(Bitmap bitmap) {
        int viewWidth = mTargetView.getWidth();
        // If the view is not laid out yet (width 0), the scale falls back to 1. Example: a 1080 px
        // bitmap in a 360 px view gives scale 3, so the radius is round(8 × 3) = 24.
        float scale = viewWidth > 0 ? (float) bitmap.getWidth() / viewWidth : 1f;
        int radius = Math.max(1, Math.round(DISPLAY_BLUR_RADIUS * scale));
        new IterativeBoxBlurPostProcessor(BLUR_ITERATIONS, radius).process(bitmap);
        new Canvas(bitmap).drawColor(DARK_MASK);
    }
}
