/*
 * Lays out image children either as one scaled picture or as a three-column grid of squares.
 * setFirstItemDimension stores the first image's original size and requests layout. onMeasure uses
 * that size only when there is exactly one child and both sides are positive; otherwise every
 * child becomes a square cell. onLayout places children by row and column from their measured
 * sizes plus a 4dp gap, which serves both cases.
 */
package com.evmetro.znj.mine.topic.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * 图片九宫格：只有一张时按第一张的宽高（宽不超过控件宽度的 2/3，等比缩放）显示，多张时每行 3 张、正方形
 */
public class IntelliAlignmentLayout extends ViewGroup {

    private static final int COLUMNS = 3;
    private int mFirstWidth;
    private int mFirstHeight;
    private final int mSpacing;

    public IntelliAlignmentLayout(Context context) {
        this(context, null);
    }

    public IntelliAlignmentLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mSpacing = (int) (4 * context.getResources().getDisplayMetrics().density);
    }

    /**
     * 第一张图的原始宽高
     */
    public void setFirstItemDimension(int width, int height) {
        mFirstWidth = width;
        mFirstHeight = height;
        requestLayout();
    }

    public void setFirstItemDimension(String width, String height) {
        setFirstItemDimension(parse(width), parse(height));
    }

    /**
     * Non-numeric or null input gives 0, which turns off single-image sizing.
     */
    private static int parse(String value) {
        try {
            return Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        int count = getChildCount();
        int height = 0;
        if (count == 1 && mFirstWidth > 0 && mFirstHeight > 0) {
            // Example: a 900px content width and a 1200x800 image give a 600 cap and a 600x400
            // child; a 300x500 image stays 300x500.
            int maxWidth = width * 2 / 3;
            int childWidth = Math.min(maxWidth, mFirstWidth);
            // Keeps the original aspect ratio with integer truncation.
            int childHeight = childWidth * mFirstHeight / mFirstWidth;
            getChildAt(0).measure(MeasureSpec.makeMeasureSpec(childWidth, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(childHeight, MeasureSpec.EXACTLY));
            height = childHeight;
        } else if (count > 0) {
            // Example: a 900px width and 12px spacing give (900 - 24) / 3 = 292px cells.
            int cell = (width - mSpacing * (COLUMNS - 1)) / COLUMNS;
            for (int i = 0; i < count; i++) {
                getChildAt(i).measure(MeasureSpec.makeMeasureSpec(cell, MeasureSpec.EXACTLY),
                        MeasureSpec.makeMeasureSpec(cell, MeasureSpec.EXACTLY));
            }
            // Ceiling division: 4 children give 2 rows and a height of 2 * 292 + 12 = 596.
            int rows = (count + COLUMNS - 1) / COLUMNS;
            height = rows * cell + (rows - 1) * mSpacing;
        }
        // Width always takes the size from the spec; height is the content plus padding, passed
        // through resolveSize.
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec),
                resolveSize(height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft();
        int top = getPaddingTop();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int row = i / COLUMNS;
            int column = i % COLUMNS;
            // In single-image mode i is 0, so the child sits at the padding corner with its own
            // measured size.
            int x = left + column * (child.getMeasuredWidth() + mSpacing);
            int y = top + row * (child.getMeasuredHeight() + mSpacing);
            child.layout(x, y, x + child.getMeasuredWidth(), y + child.getMeasuredHeight());
        }
    }
}
