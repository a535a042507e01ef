/*
 * Wraps ViewPager so that swiping between pages can be turned off and on again at runtime, while
 * code can still change pages.
 */
package com.evmetro.znj.main.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 可禁止左右滑动的 ViewPager（如编辑状态下）
 */
public class ViewPagerLimitSlide extends ViewPager {
    /**
     * While true, both touch handlers return false before reaching ViewPager, so no swipe is
     * intercepted or handled.
     */
    private boolean isLimitSlide;

    public ViewPagerLimitSlide(Context context) {
        super(context);
    }

    public ViewPagerLimitSlide(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setLimitSlide(boolean limitSlide) {
        isLimitSlide = limitSlide;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Declining the intercept leaves touches to the children; ViewPager never starts a drag.
        return !isLimitSlide && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return !isLimitSlide && super.onTouchEvent(ev);
    }
}
