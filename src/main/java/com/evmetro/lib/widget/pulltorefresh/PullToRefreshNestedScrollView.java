/*
 * Supplies a NestedScrollView as the refreshable view that PullToRefreshBase wraps; both
 * constructors only forward to the base class.
 */
package com.evmetro.lib.widget.pulltorefresh;

import android.content.Context;
import android.support.v4.widget.NestedScrollView;
import android.util.AttributeSet;

/**
 * 包裹 NestedScrollView 的下拉刷新控件，布局中写在本控件里的内容放入 NestedScrollView
 */
public class PullToRefreshNestedScrollView extends PullToRefreshBase<NestedScrollView> {

    public PullToRefreshNestedScrollView(Context context) {
        super(context);
    }

    public PullToRefreshNestedScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected NestedScrollView createRefreshableView(Context context, AttributeSet attrs) {
        // Built from the context alone, so the attrs given to this control are not applied to the
        // inner NestedScrollView.
        return new NestedScrollView(context);
    }
}
