/*
 * Adds nothing to the radio channel tab strip: it exposes the same view under this package through
 * the two standard view constructors.
 */
package com.evmetro.znj.broadcast.radio.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 全部电台页的频道标签条, 与电台频道页的 {@link com.evmetro.znj.zjfm.view.PagerSlidingTabStrip} 相同
 */
public class PagerSlidingTabStrip extends com.evmetro.znj.zjfm.view.PagerSlidingTabStrip {

    public PagerSlidingTabStrip(Context context) {
        super(context);
    }

    public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
