/*
 * Pins children of the scroll content tagged "sticky" by shifting them down as far as the scroll
 * has passed their top, so they stay at the top edge. The offset is recomputed after every scroll
 * and layout, and the inherited listener still fires on scroll.
 */
package com.evmetro.znj.mine.mainpage.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * 内容中 tag 为 "sticky" 的视图滚到顶部后停在顶部
 */
public class StickyNestedScrollView extends GetScrollerVelocityNestedScrollView {

    /**
     * Compared with equals against the view tag, so only a String tag equal to "sticky" matches.
     */
    private static final String STICKY_TAG = "sticky";

    public StickyNestedScrollView(Context context) {
        super(context);
    }

    public StickyNestedScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StickyNestedScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        updateStickyViews(t);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Child tops can move on layout, so offsets are recomputed without waiting for a scroll.
        super.onLayout(changed, l, t, r, b);
        updateStickyViews(getScrollY());
    }

    private void updateStickyViews(int scrollY) {
        // Only direct children of the first child are scanned, and only when that child is a
        // ViewGroup.
        if (getChildCount() == 0 || !(getChildAt(0) instanceof ViewGroup)) {
            return;
        }
        ViewGroup content = (ViewGroup) getChildAt(0);
        for (int i = 0; i < content.getChildCount(); i++) {
            View child = content.getChildAt(i);
            if (STICKY_TAG.equals(child.getTag())) {
                // Offset is how far the scroll has passed the child's top, never negative: with a
                // top of 300 and scrollY 450 it is 150, keeping the child at the viewport top;
                // below 300 it is 0.
                float translation = Math.max(0, scrollY - child.getTop());
                child.setTranslationY(translation);
                // 停靠时画在其他内容之上
                child.setTranslationZ(translation > 0 ? 1 : 0);
            }
        }
    }
}
