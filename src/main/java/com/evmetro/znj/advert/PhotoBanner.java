/*
 * Layers a full-size ViewPager with a bottom-left title and a bottom-right page counter.
 * updateIndicator reads the pager's adapter and current item to refresh both, and runs after
 * setAdapter, setShowTitle, update and each page change. Subclasses set the adapter and reach the
 * pager through the protected mViewPager.
 */
package com.evmetro.znj.advert;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * 图片轮播：ViewPager，底部显示标题和“当前/总数”指示
 */
public class PhotoBanner extends FrameLayout {
    protected final ViewPager mViewPager;
    private final TextView mTitleView;
    private final TextView mIndicatorView;
    /**
     * When false the title stays hidden even if the page has one.
     */
    private boolean mShowTitle = true;

    public PhotoBanner(Context context) {
        this(context, null);
    }

    public PhotoBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        mViewPager = new ViewPager(context);
        addView(mViewPager, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        // 8dp in pixels, e.g. 24px at density 3.
        int padding = (int) (8 * getResources().getDisplayMetrics().density);
        mTitleView = new TextView(context);
        mTitleView.setTextColor(Color.WHITE);
        mTitleView.setSingleLine(true);
        // A right padding of six times the base keeps the title clear of the counter on the right.
        mTitleView.setPadding(padding, padding, padding * 6, padding);
        // Added before the counter, so the counter draws over it.
        addView(mTitleView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.START));

        mIndicatorView = new TextView(context);
        mIndicatorView.setTextColor(Color.WHITE);
        mIndicatorView.setPadding(padding, padding, padding, padding);
        addView(mIndicatorView, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.END));

        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateIndicator();
            }
        });
    }

    public void setAdapter(PagerAdapter adapter) {
        mViewPager.setAdapter(adapter);
        updateIndicator();
    }

    public void setShowTitle(boolean showTitle) {
        mShowTitle = showTitle;
        updateIndicator();
    }

    /**
     * 数据变化后刷新页面与指示
     */
    public void update() {
        PagerAdapter adapter = mViewPager.getAdapter();
        if (adapter != null) {
            // Lets the pager rebuild its pages after the adapter's data changes.
            adapter.notifyDataSetChanged();
        }
        updateIndicator();
    }

    private void updateIndicator() {
        PagerAdapter adapter = mViewPager.getAdapter();
        // With no adapter the count is 0, which hides both the counter and the title.
        int count = adapter == null ? 0 : adapter.getCount();
        int current = mViewPager.getCurrentItem();
        // The counter shows only for two or more pages, e.g. item 0 of 3 reads 1/3.
        mIndicatorView.setVisibility(count > 1 ? VISIBLE : GONE);
        mIndicatorView.setText((current + 1) + "/" + count);
        // The title comes from the adapter; null or empty hides the title view.
        CharSequence title = count > 0 ? adapter.getPageTitle(current) : null;
        mTitleView.setVisibility(mShowTitle && title != null && title.length() > 0 ? VISIBLE : GONE);
        mTitleView.setText(title);
    }
}
