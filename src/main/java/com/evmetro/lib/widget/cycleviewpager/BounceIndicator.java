/*
 * Draws one dot per ViewPager page in a horizontal row, with the current page's dot in opaque
 * white and the others in half-transparent white. setViewPager attaches a page-change listener and
 * then calls update. The listener stores the selected position and redraws. update reads the page
 * count and the current item from the adapter. onMeasure sizes the view to fit the row plus
 * padding, and onDraw centres the row in whatever size the view was given. Nothing here observes
 * the adapter, so the owner must call update again when the page count changes.
 */
package com.evmetro.lib.widget.cycleviewpager;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

/**
 * ViewPager 的圆点指示器：每页一个点，当前页的点高亮
 */
public class BounceIndicator extends View {

    private static final int COLOR_NORMAL = 0x80FFFFFF;
    private static final int COLOR_SELECTED = 0xFFFFFFFF;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ViewPager mViewPager;
    private int mCount;
    private int mCurrent;

    private final ViewPager.OnPageChangeListener mPageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
            // Only the selected index is stored and scroll offsets are ignored, so the highlight
            // jumps from dot to dot rather than sliding.
            mCurrent = position;
            invalidate();
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    };

    public BounceIndicator(Context context) {
        this(context, null);
    }

    public BounceIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setViewPager(ViewPager viewPager) {
        // Detaching from the previous pager stops it from moving this indicator.
        if (mViewPager != null) {
            mViewPager.removeOnPageChangeListener(mPageChangeListener);
        }
        mViewPager = viewPager;
        mViewPager.addOnPageChangeListener(mPageChangeListener);
        update();
    }

    /**
     * 页数变化后重新计算点数
     */
    public void update() {
        // Without a pager or adapter the count becomes zero, which hides the view and makes onDraw
        // draw nothing.
        if (mViewPager == null || mViewPager.getAdapter() == null) {
            mCount = 0;
        } else {
            mCount = mViewPager.getAdapter().getCount();
            mCurrent = mViewPager.getCurrentItem();
        }
        // With one page or none the view becomes INVISIBLE rather than GONE, so it still takes its
        // measured space in the parent.
        setVisibility(mCount > 1 ? VISIBLE : INVISIBLE);
        // A new layout pass is needed because the measured width depends on mCount.
        requestLayout();
        invalidate();
    }

    private float radius() {
        // A 3 dp radius in pixels; at density 2.0 this gives 6 px.
        return 3 * getResources().getDisplayMetrics().density;
    }

    private float spacing() {
        return 6 * getResources().getDisplayMetrics().density;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float diameter = radius() * 2;
        // The width is n diameters plus n-1 gaps, plus horizontal padding. For 5 pages at density
        // 2 that is 5*12 + 4*12 = 108 px. max(0, ...) keeps the gap count from going negative when
        // mCount is 0.
        int width = (int) (mCount * diameter + Math.max(0, mCount - 1) * spacing()) + getPaddingLeft() + getPaddingRight();
        int height = (int) diameter + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mCount <= 1) {
            return;
        }
        float radius = radius();
        float total = mCount * radius * 2 + (mCount - 1) * spacing();
        // x starts at the centre of the first dot, so the row is centred in the actual width even
        // when resolveSize gave a different size. Padding is not used here.
        float x = (getWidth() - total) / 2f + radius;
        float y = getHeight() / 2f;
        for (int i = 0; i < mCount; i++) {
            mPaint.setColor(i == mCurrent ? COLOR_SELECTED : COLOR_NORMAL);
            canvas.drawCircle(x, y, radius, mPaint);
            // The next centre is one diameter plus one gap further right.
            x += radius * 2 + spacing();
        }
    }
}
