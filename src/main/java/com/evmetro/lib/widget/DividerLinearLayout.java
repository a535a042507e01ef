/*
 * Vertical LinearLayout that builds its own thin grey divider in code and shows it only between
 * children, not before the first or after the last.
 */
package com.evmetro.lib.widget;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * 竖直排列、子View之间画一条分割线的 LinearLayout
 */
public class DividerLinearLayout extends LinearLayout {

    public DividerLinearLayout(Context context) {
        this(context, null);
    }

    public DividerLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        GradientDrawable divider = new GradientDrawable();
        divider.setColor(0xFFEEEEEE);
        // Divider height is 0.5dp rounded down but at least 1px, e.g. density 1.5 gives 0, raised
        // to 1px, and density 4 gives 2px.
        divider.setSize(1, Math.max(1, (int) (0.5f * getResources().getDisplayMetrics().density)));
        setDividerDrawable(divider);
        setShowDividers(SHOW_DIVIDER_MIDDLE);
    }
}
