/*
 * SwipeRefreshLayout whose pull-to-refresh can be switched per page through setMyRefresh; it
 * starts off.
 */
package com.evmetro.znj.common.html5.widget;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 可按页面设置关闭下拉刷新的 SwipeRefreshLayout
 */
public class ScrollSwipeRefreshLayout extends SwipeRefreshLayout {
    private boolean mCanRefresh;

    public ScrollSwipeRefreshLayout(Context context) {
        super(context);
    }

    public ScrollSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 页面是否支持下拉刷新
     */
    public void setMyRefresh(boolean canRefresh) {
        mCanRefresh = canRefresh;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // When refresh is off, the layout never intercepts and super is not consulted, so every
        // touch goes to the child and a pull never starts a refresh.
        return mCanRefresh && super.onInterceptTouchEvent(ev);
    }
}
