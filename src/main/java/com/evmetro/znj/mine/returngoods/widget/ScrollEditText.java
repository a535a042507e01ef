/*
 * An EditText for use inside a scrolling page. While its text can scroll vertically, it asks its
 * parent not to intercept touches, so a drag scrolls the text instead of the outer page; the
 * request is released on up or cancel.
 */
package com.evmetro.znj.mine.returngoods.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

/**
 * 放在滚动页面里的多行输入框：内容能滚动时由自己处理滑动
 */
public class ScrollEditText extends EditText {

    public ScrollEditText(Context context) {
        super(context);
    }

    public ScrollEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Direction 1 means content below and -1 means content above. When the text fits the box,
        // neither is true and the parent keeps handling drags.
        boolean canScroll = canScrollVertically(1) || canScrollVertically(-1);
        if (canScroll) {
            // This passes true for down and move events and false for up and cancel, so the parent
            // can intercept again once the gesture ends.
            getParent().requestDisallowInterceptTouchEvent(event.getActionMasked() != MotionEvent.ACTION_UP
                    && event.getActionMasked() != MotionEvent.ACTION_CANCEL);
        }
        return super.onTouchEvent(event);
    }
}
