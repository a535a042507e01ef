/*
 * Wraps a ScrollView in PullToRefreshBase and reports its vertical offset: the inner ScrollView is
 * an anonymous subclass whose onScrollChanged passes the new top offset to whatever listener
 * mOnScrollChangeListener holds at that moment.
 */
package com.evmetro.lib.widget.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * 包裹 ScrollView 的下拉刷新控件，布局中写在本控件里的内容放入 ScrollView；滚动时回调 OnScrollChangeListener
 */
public class PullToRefreshScrollView extends PullToRefreshBase<ScrollView> {

    public interface OnScrollChangeListener {
        void onScrollChange(int scrollY);
    }

    /**
     * Null until set; it may be replaced or cleared at any time, because the callback reads it on
     * each scroll change.
     */
    private OnScrollChangeListener mOnScrollChangeListener;

    public PullToRefreshScrollView(Context context) {
        super(context);
    }

    public PullToRefreshScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnScrollChangeListener(OnScrollChangeListener listener) {
        mOnScrollChangeListener = listener;
    }

    @Override
    protected ScrollView createRefreshableView(Context context, AttributeSet attrs) {
        return new ScrollView(context) {
            @Override
            protected void onScrollChanged(int l, int t, int oldl, int oldt) {
                super.onScrollChanged(l, t, oldl, oldt);
                if (mOnScrollChangeListener != null) {
                    // t is the new scroll Y in pixels, e.g. 240 after scrolling 240px down; the
                    // horizontal and old offsets are dropped.
                    mOnScrollChangeListener.onScrollChange(t);
                }
            }
        };
    }
}
