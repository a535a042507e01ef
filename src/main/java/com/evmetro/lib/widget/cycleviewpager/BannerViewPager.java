/*
 * ViewPager that, once started, moves to the next page every 3 seconds and jumps back to page 0
 * after the last one. A single Runnable reposts itself while mAutoScroll is true. start and stop
 * set the flag and remove pending posts, so at most one task is queued at a time, and detaching
 * the view stops it.
 */
package com.evmetro.lib.widget.cycleviewpager;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * 轮播 ViewPager：start 后每隔几秒翻到下一页，最后一页之后回到第一页
 */
public class BannerViewPager extends ViewPager {

    private static final long INTERVAL = 3000;

    private boolean mAutoScroll;

    /**
     * Stops rescheduling itself once the flag is cleared, when there is no adapter, or when there
     * are fewer than two pages.
     */
    private final Runnable mScrollTask = new Runnable() {
        @Override
        public void run() {
            PagerAdapter adapter = getAdapter();
            if (!mAutoScroll || adapter == null || adapter.getCount() <= 1) {
                return;
            }
            // With 3 pages, page 2 goes to 0; the wrap to 0 is done without animation, and every
            // other step is animated.
            int next = (getCurrentItem() + 1) % adapter.getCount();
            setCurrentItem(next, next != 0);
            postDelayed(this, INTERVAL);
        }
    };

    public BannerViewPager(Context context) {
        this(context, null);
    }

    public BannerViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 数据变化后刷新页面，回到第一页
     */
    public void update() {
        PagerAdapter adapter = getAdapter();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
            // Jumps to page 0 without animation after the adapter is told its data changed.
            setCurrentItem(0, false);
        }
    }

    public void start() {
        // Removes any queued task first so repeated start calls do not stack several timers.
        stop();
        mAutoScroll = true;
        postDelayed(mScrollTask, INTERVAL);
    }

    public void stop() {
        mAutoScroll = false;
        removeCallbacks(mScrollTask);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stopping on detach removes the pending task, so no page changes are posted for a view
        // that has left the window.
        stop();
        super.onDetachedFromWindow();
    }
}
