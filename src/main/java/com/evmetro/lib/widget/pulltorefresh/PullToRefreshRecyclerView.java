/*
 * Gives PullToRefreshBase a new RecyclerView as its refreshable view; both constructors only
 * forward to the base class.
 */
package com.evmetro.lib.widget.pulltorefresh;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * 包裹 RecyclerView 的下拉刷新、上拉加载控件
 */
public class PullToRefreshRecyclerView extends PullToRefreshBase<RecyclerView> {

    public PullToRefreshRecyclerView(Context context) {
        super(context);
    }

    public PullToRefreshRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected RecyclerView createRefreshableView(Context context, AttributeSet attrs) {
        // Built from the context alone, so attrs are not applied to it, and a layout manager and
        // adapter must be set on it elsewhere before it shows items.
        return new RecyclerView(context);
    }
}
