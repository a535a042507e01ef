/*
 * Extends PhotoBanner with an AdBannerAdapter and a self-reposting task that moves to the next
 * page every 4 seconds. startAutoScroll sets a flag and schedules the task; detaching removes it
 * and attaching schedules it again when the flag is set.
 */
package com.evmetro.znj.advert;

import android.content.Context;
import android.util.AttributeSet;

import com.evmetro.znj.advert.model.AdInfo;

import java.util.List;

/**
 * 广告轮播，可自动翻页
 */
public class AdBanner extends PhotoBanner {
    private static final long SCROLL_INTERVAL = 4000;
    private final AdBannerAdapter mAdapter;
    private boolean isAutoScroll;
    private final Runnable mScrollTask = new Runnable() {
        @Override
        public void run() {
            int count = mAdapter.getCount();
            if (count > 1) {
                // Wraps to the first page, e.g. with 3 ads page 2 goes to 0.
                mViewPager.setCurrentItem((mViewPager.getCurrentItem() + 1) % count);
            }
            // Reposts even with one page or none, so scrolling starts once more ads arrive.
            postDelayed(this, SCROLL_INTERVAL);
        }
    };

    public AdBanner(Context context) {
        this(context, null);
    }

    public AdBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        mAdapter = new AdBannerAdapter(context);
        setAdapter(mAdapter);
    }

    public void isShowTitle(boolean showTitle) {
        setShowTitle(showTitle);
    }

    public void setData(List<AdInfo> adInfos) {
        mAdapter.setAdInfos(adInfos);
        update();
    }

    public void startAutoScroll() {
        isAutoScroll = true;
        // Removing first keeps a single pending task when called repeatedly.
        removeCallbacks(mScrollTask);
        postDelayed(mScrollTask, SCROLL_INTERVAL);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (isAutoScroll) {
            startAutoScroll();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(mScrollTask);
        super.onDetachedFromWindow();
    }
}
