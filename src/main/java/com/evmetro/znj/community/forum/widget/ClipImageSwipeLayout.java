/*
 * SwipeRefreshLayout that exposes its own OnRefreshListener type and forwards the support
 * library's refresh callback to it.
 */
package com.evmetro.znj.community.forum.widget;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;

/**
 * 吧主页的下拉刷新：下拉到位时通知 OnRefreshListener，刷新结束由页面 setRefreshing(false)
 */
public class ClipImageSwipeLayout extends SwipeRefreshLayout {

    public ClipImageSwipeLayout(Context context) {
        super(context);
    }

    public ClipImageSwipeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * This overloads the inherited setter and does not override it. listener is captured without a
     * null check, so passing null fails with a NullPointerException only when a refresh actually
     * fires.
     */
    public void setOnRefreshListener(final OnRefreshListener listener) {
        super.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                listener.onRefresh();
            }
        });
    }

    public interface OnRefreshListener {
        void onRefresh();
    }
}
