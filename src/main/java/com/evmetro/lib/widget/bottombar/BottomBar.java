/*
 * Horizontal bar whose inflated children act as tabs. onFinishInflate wires each child's click to
 * selectTabAtPosition. That method stores the position, marks exactly that child selected and
 * calls the listener only when the position changed. setOnTabSelectListener reports the current
 * position at once, so a listener set after a default position still learns it.
 */
package com.evmetro.lib.widget.bottombar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

/**
 * 底部导航栏：布局中写在里面的每个子View是一个tab，选中的tab处于selected状态
 */
public class BottomBar extends LinearLayout {

    public interface OnTabSelectListener {
        void onTabSelected(int position);
    }

    private OnTabSelectListener mOnTabSelectListener;
    /**
     * Starts at 0, so the first child is selected after inflation even without
     * setDefaultTabPosition.
     */
    private int mCurrentTabPosition;

    public BottomBar(Context context) {
        this(context, null);
    }

    public BottomBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Only children present at inflation get click handlers; children added later are not
        // wired.
        for (int i = 0; i < getChildCount(); i++) {
            final int position = i;
            getChildAt(i).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectTabAtPosition(position);
                }
            });
        }
        updateSelectedTab();
    }

    /**
     * 设置监听后立即回调当前选中的tab
     */
    public void setOnTabSelectListener(OnTabSelectListener listener) {
        mOnTabSelectListener = listener;
        // An immediate callback is made only when there is at least one tab.
        if (listener != null && getChildCount() > 0) {
            listener.onTabSelected(mCurrentTabPosition);
        }
    }

    public void setDefaultTabPosition(int position) {
        // Same as selecting: choosing the position that is already current, such as 0 at start,
        // sends no callback.
        selectTabAtPosition(position);
    }

    /**
     * 选中tab，位置改变时回调监听
     */
    public void selectTabAtPosition(int position) {
        // Out-of-range positions are ignored, which leaves the state and the selection unchanged.
        if (position < 0 || position >= getChildCount()) {
            return;
        }
        boolean changed = position != mCurrentTabPosition;
        mCurrentTabPosition = position;
        // The selection is redrawn even when the position is unchanged; only the callback depends
        // on a change.
        updateSelectedTab();
        if (changed && mOnTabSelectListener != null) {
            mOnTabSelectListener.onTabSelected(position);
        }
    }

    public int getCurrentTabPosition() {
        return mCurrentTabPosition;
    }

    /**
     * 所有tab的总宽度，未布局时为0
     */
    public int getTabsTotalWidth() {
        // Sums the child widths, so it returns 0 before layout.
        int width = 0;
        for (int i = 0; i < getChildCount(); i++) {
            width += getChildAt(i).getWidth();
        }
        return width;
    }

    private void updateSelectedTab() {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setSelected(i == mCurrentTabPosition);
        }
    }
}
