/*
 * A horizontally scrolling tab bar that follows a ViewPager. setupWithViewPager registers a
 * page-change listener and an adapter observer, and populateFromPagerAdapter builds one Tab per
 * page from the adapter's page titles. Clicking a tab moves the pager, whose page-selected
 * callback then calls setSelectedTabView; with no pager attached, the click selects the tab
 * directly. setSelectedTabView stores mSelectedPosition, recolours every tab, invalidates the
 * strip so its onDraw draws the underline, and scrolls the tab toward the centre. The strip is
 * this scroll view's only child, and the tab views are its children in page order, so strip child
 * indexes equal tab positions.
 */
package com.evmetro.lib.widget.cycleviewpager;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 与 ViewPager 联动的标签栏：标题取自 PagerAdapter.getPageTitle，选中标签下画指示线
 */
public class TabLayout extends HorizontalScrollView {

    public static final int MODE_SCROLLABLE = 0;
    public static final int MODE_FIXED = 1;

    private static final int COLOR_NORMAL = 0xFF666666;
    private static final int COLOR_SELECTED = 0xFFE52F17;

    /**
     * 一个标签，可换成自定义View
     */
    public final class Tab {
        /**
         * The position is fixed when the tab is created; when the adapter changes, tabs are
         * rebuilt rather than renumbered.
         */
        private final int mPosition;
        private final FrameLayout mView;
        private final TextView mTextView;

        private Tab(int position, CharSequence text) {
            mPosition = position;
            mView = new FrameLayout(getContext());
            // 12 dp of horizontal padding in pixels; at density 3 this is 36 px on each side.
            int padding = (int) (12 * getResources().getDisplayMetrics().density);
            mView.setPadding(padding, 0, padding, 0);
            mTextView = new TextView(getContext());
            mTextView.setGravity(Gravity.CENTER);
            mTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            mTextView.setText(text);
            mView.addView(mTextView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER));
            mView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Going through the pager keeps pager and bar in step, because onPageSelected
                    // then calls setSelectedTabView. Without a pager, only the bar's display
                    // changes.
                    if (mViewPager != null) {
                        mViewPager.setCurrentItem(mPosition);
                    } else {
                        setSelectedTabView(mPosition);
                    }
                }
            });
        }

        /**
         * 用自定义View替换标题文字
         */
        public Tab setCustomView(View view) {
            // The title TextView is removed as well; passing null puts it back.
            mView.removeAllViews();
            if (view != null) {
                mView.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
            } else {
                mView.addView(mTextView);
            }
            // A new child gets the current selected state, because a ViewGroup passes its selected
            // state down to its children. A custom view can therefore react to selection even
            // though the text colour is set only on mTextView.
            mView.setSelected(mPosition == mSelectedPosition);
            return this;
        }

        void setSelected(boolean selected) {
            mView.setSelected(selected);
            // The colour goes to the title TextView even while a custom view has replaced it, so a
            // custom view sees selection only through its selected state.
            mTextView.setTextColor(selected ? COLOR_SELECTED : COLOR_NORMAL);
        }
    }

    /**
     * 放标签的横向布局，在选中标签下方画指示线
     */
    private final class SlidingTabStrip extends LinearLayout {
        private final Paint mIndicatorPaint = new Paint();
        private final int mIndicatorHeight;

        SlidingTabStrip(Context context) {
            super(context);
            // LinearLayout skips onDraw by default when it has no background; this flag makes the
            // underline draw.
            setWillNotDraw(false);
            mIndicatorPaint.setColor(COLOR_SELECTED);
            mIndicatorHeight = (int) (2 * getResources().getDisplayMetrics().density);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            // mSelectedPosition is -1 during a rebuild or when there are no pages, so no line is
            // drawn then.
            if (mSelectedPosition < 0 || mSelectedPosition >= getChildCount()) {
                return;
            }
            View selected = getChildAt(mSelectedPosition);
            // The line uses the child's laid-out left and right edges, so it spans the whole tab,
            // padding included. It is 2 dp tall and sits at the strip's bottom edge.
            canvas.drawRect(selected.getLeft(), getHeight() - mIndicatorHeight, selected.getRight(), getHeight(), mIndicatorPaint);
        }
    }

    private final SlidingTabStrip mTabStrip;
    private final List<Tab> mTabs = new ArrayList<>();
    private ViewPager mViewPager;
    private PagerAdapter mPagerAdapter;
    /**
     * -1 means no tab is selected.
     */
    private int mSelectedPosition = -1;
    private int mMode = MODE_SCROLLABLE;

    private final ViewPager.OnPageChangeListener mPageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
            setSelectedTabView(position);
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    };

    /**
     * When the adapter reports a change, all tabs are rebuilt and the pager's current item is
     * selected again.
     */
    private final DataSetObserver mAdapterObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            populateFromPagerAdapter();
        }
    };

    public TabLayout(Context context) {
        this(context, null);
    }

    public TabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        // fillViewport stretches the strip to at least this view's width, which MODE_FIXED needs
        // for its weight-based equal widths.
        setFillViewport(true);
        mTabStrip = new SlidingTabStrip(context);
        // HorizontalScrollView accepts a single child, so the strip has to be that child.
        super.addView(mTabStrip, 0, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /**
     * MODE_FIXED：标签平分宽度；MODE_SCROLLABLE：标签按内容宽度排列，可横向滚动
     */
    public void setTabMode(int mode) {
        mMode = mode;
        // Existing tabs get the new params at once; tabs added later get the mode through
        // createTabParams.
        for (int i = 0; i < mTabStrip.getChildCount(); i++) {
            mTabStrip.getChildAt(i).setLayoutParams(createTabParams());
        }
    }

    private LinearLayout.LayoutParams createTabParams() {
        if (mMode == MODE_FIXED) {
            // Zero width with weight 1 gives each tab an equal share of the strip.
            return new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1);
        }
        return new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    /**
     * 按 ViewPager 的页面建立标签并联动，adapter 数据变化时重建标签
     */
    public void setupWithViewPager(ViewPager viewPager) {
        // The old listener and observer are removed first, so a previous pager or adapter can no
        // longer change this bar.
        if (mViewPager != null) {
            mViewPager.removeOnPageChangeListener(mPageChangeListener);
        }
        if (mPagerAdapter != null) {
            mPagerAdapter.unregisterDataSetObserver(mAdapterObserver);
        }
        mViewPager = viewPager;
        // The adapter is read only here; an adapter set on the pager later is not seen until
        // setupWithViewPager is called again.
        mPagerAdapter = viewPager == null ? null : viewPager.getAdapter();
        if (viewPager != null) {
            viewPager.addOnPageChangeListener(mPageChangeListener);
        }
        if (mPagerAdapter != null) {
            mPagerAdapter.registerDataSetObserver(mAdapterObserver);
        }
        populateFromPagerAdapter();
    }

    private void populateFromPagerAdapter() {
        // The rebuild starts from empty. Every new tab is coloured as unselected before the
        // pager's current item is selected.
        mTabs.clear();
        mTabStrip.removeAllViews();
        mSelectedPosition = -1;
        int count = mPagerAdapter == null ? 0 : mPagerAdapter.getCount();
        for (int i = 0; i < count; i++) {
            Tab tab = new Tab(i, mPagerAdapter.getPageTitle(i));
            mTabs.add(tab);
            mTabStrip.addView(tab.mView, createTabParams());
            tab.setSelected(false);
        }
        if (count > 0) {
            // count > 0 means an adapter exists, and the adapter is only taken from a non-null
            // mViewPager, so mViewPager is set here.
            setSelectedTabView(mViewPager.getCurrentItem());
        }
    }

    /**
     * 标签是否可点击切换（编辑状态时禁止）
     */
    public void setTabViewState(boolean enabled) {
        // This affects only existing tabs; a rebuild creates new tabs, which are enabled again.
        for (Tab tab : mTabs) {
            tab.mView.setEnabled(enabled);
        }
    }

    public Tab getTabAt(int index) {
        // Out-of-range indexes return null instead of throwing.
        return index >= 0 && index < mTabs.size() ? mTabs.get(index) : null;
    }

    /**
     * 选中标签（只改标签栏的显示，并把它滚到可见处）
     */
    public void setSelectedTabView(int position) {
        // Out-of-range positions are ignored, and the previous selection stays.
        if (position < 0 || position >= mTabs.size()) {
            return;
        }
        mSelectedPosition = position;
        for (int i = 0; i < mTabs.size(); i++) {
            mTabs.get(i).setSelected(i == position);
        }
        mTabStrip.invalidate();
        final View tabView = mTabs.get(position).mView;
        // The scroll is posted so that it uses positions after layout; right after a rebuild the
        // new tabs have not been laid out yet.
        post(new Runnable() {
            @Override
            public void run() {
                // The target scroll x centres the tab. For a 400 px bar and a 100 px tab whose
                // left edge is at 500, the target is 500 - 150 = 350. smoothScrollTo clamps the
                // target to the scroll range.
                smoothScrollTo(tabView.getLeft() - (getWidth() - tabView.getWidth()) / 2, 0);
            }
        });
    }
}
