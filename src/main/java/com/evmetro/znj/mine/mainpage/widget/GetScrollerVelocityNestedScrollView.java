/*
 * A NestedScrollView that reports each scroll position change to one listener, whose callback
 * receives this concrete type rather than the base class.
 */
package com.evmetro.znj.mine.mainpage.widget;

import android.content.Context;
import android.support.v4.widget.NestedScrollView;
import android.util.AttributeSet;

/**
 * 滚动时回调带本控件类型的监听
 */
public class GetScrollerVelocityNestedScrollView extends NestedScrollView {

    /**
     * Only one listener is held; setting another replaces it, and null stops callbacks.
     */
    private OnScrollChangeListener mOnScrollChangeListener;

    public GetScrollerVelocityNestedScrollView(Context context) {
        super(context);
    }

    public GetScrollerVelocityNestedScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GetScrollerVelocityNestedScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnScrollChangeListener(OnScrollChangeListener listener) {
        mOnScrollChangeListener = listener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        // The superclass runs first, so its own scroll handling is done before this listener hears
        // of the change.
        super.onScrollChanged(l, t, oldl, oldt);
        if (mOnScrollChangeListener != null) {
            mOnScrollChangeListener.onScrollChange(this, l, t, oldl, oldt);
        }
    }

    /**
     * Receives the view plus the new and old scroll offsets in pixels.
     */
    public interface OnScrollChangeListener {
        void onScrollChange(GetScrollerVelocityNestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY);
    }
}
