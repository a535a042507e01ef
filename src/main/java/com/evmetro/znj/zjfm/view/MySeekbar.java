/*
 * A SeekBar whose touch handling can be switched off. While disabled, the bar still shows progress
 * but ignores drags and taps.
 */
package com.evmetro.znj.zjfm.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.SeekBar;

/**
 * 播放进度条：直播时不可拖动（setTouch(false)）
 */
public class MySeekbar extends SeekBar {

    private boolean mTouchable = true;

    public MySeekbar(Context context) {
        super(context);
    }

    public MySeekbar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MySeekbar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setTouch(boolean touchable) {
        mTouchable = touchable;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // When disabled, the && short-circuits, so SeekBar never sees the event. No touch then
        // changes progress or fires change callbacks, and the event is reported unhandled.
        return mTouchable && super.onTouchEvent(event);
    }
}
