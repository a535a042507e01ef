/*
 * WebView that forwards the scroll positions of its inner view to an optional callback.
 */
package com.evmetro.znj.common.html5.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.tencent.smtt.sdk.WebView;

/**
 * 可监听页面滚动的 X5 WebView
 */
public class X5WebView extends WebView {
    private OnScrollChangedCallback mOnScrollChangedCallback;

    public X5WebView(Context context) {
        this(context, null);
    }

    public X5WebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Registered once on getView(); it reads the field on each scroll, so the callback can be
        // set or replaced later, and nothing is sent while it is null.
        getView().setOnScrollChangeListener((v, scrollX, scrollY, oldScrollX, oldScrollY) -> {
            if (mOnScrollChangedCallback != null) {
                mOnScrollChangedCallback.onScroll(scrollX, scrollY);
            }
        });
    }

    public void setOnScrollChangedCallback(OnScrollChangedCallback callback) {
        mOnScrollChangedCallback = callback;
    }

    public interface OnScrollChangedCallback {
        void onScroll(int scrollX, int scrollY);
    }
}
