/*
 * Vertical layout that hides or shows every child after the first each time the layout itself is
 * clicked; the first child is never touched.
 */
package com.evmetro.lib.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

/**
 * 可展开收起的竖直布局：点击在只显示第一个子View与显示全部之间切换
 */
public class ExpandLayout extends LinearLayout {

    /**
     * Starts true, so the first click collapses; children added later keep their own visibility
     * until the next click.
     */
    private boolean mExpanded = true;

    public ExpandLayout(Context context) {
        this(context, null);
    }

    public ExpandLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mExpanded = !mExpanded;
                for (int i = 1; i < getChildCount(); i++) {
                    getChildAt(i).setVisibility(mExpanded ? VISIBLE : GONE);
                }
            }
        });
    }
}
