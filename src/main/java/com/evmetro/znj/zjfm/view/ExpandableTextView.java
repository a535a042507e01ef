/*
 * A TextView that starts limited to three lines and flips between that limit and no limit on each
 * toggle call. It reports the new state to an optional listener. The state is held only in
 * mExpanded and is not derived from the current line limit.
 */
package com.evmetro.znj.zjfm.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 可展开 / 收起的简介：收起时最多显示 3 行，toggle() 切换并通知监听
 */
public class ExpandableTextView extends TextView {

    private static final int SHRINK_LINES = 3;

    public interface OnExpandListener {
        void onExpand(ExpandableTextView view);

        void onShrink(ExpandableTextView view);
    }

    private boolean mExpanded;
    private OnExpandListener mExpandListener;

    public ExpandableTextView(Context context) {
        this(context, null);
    }

    public ExpandableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setMaxLines(SHRINK_LINES);
    }

    public void setExpandListener(OnExpandListener listener) {
        mExpandListener = listener;
    }

    public void toggle() {
        mExpanded = !mExpanded;
        // Integer.MAX_VALUE serves as no limit. The listener is called after the new limit is set.
        setMaxLines(mExpanded ? Integer.MAX_VALUE : SHRINK_LINES);
        if (mExpandListener != null) {
            if (mExpanded) {
                mExpandListener.onExpand(this);
            } else {
                mExpandListener.onShrink(this);
            }
        }
    }
}
