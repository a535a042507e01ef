/*
 * Places children in a grid of numColumns equal-width cells, filled row by row and skipping GONE
 * children. onMeasure and onLayout walk the children with the same column counter, so their row
 * breaks match. Each row is as tall as its tallest child. Children are measured to at most a
 * cell's width and placed at the left of their cell, without stretching.
 */
package com.evmetro.lib.widget.flexbox;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * 固定列数的网格布局：子View按行依次放入 numColumns 列，每列等宽
 */
public class BoxGridLayout extends ViewGroup {

    /**
     * Subclasses may change this value; it must be above zero, because cellWidth divides by it.
     */
    protected int numColumns = 4;

    public BoxGridLayout(Context context) {
        this(context, null);
    }

    public BoxGridLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BoxGridLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private int cellWidth(int width) {
        // Integer division drops the remainder: 403 px of content over 4 columns gives 100 px
        // cells and leaves 3 px unused at the right.
        return (width - getPaddingLeft() - getPaddingRight()) / numColumns;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The width is taken from the spec size in every mode, so the grid fills whatever width it
        // is offered.
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int cellWidth = cellWidth(width);
        // AT_MOST lets a child be narrower than its cell. The max() guards against a negative size
        // when padding is wider than the view.
        int childWidthSpec = MeasureSpec.makeMeasureSpec(Math.max(cellWidth, 0), MeasureSpec.AT_MOST);
        int height = 0;
        int rowHeight = 0;
        int column = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            // The child's height comes from its own layout height against this view's height spec,
            // without deducting this view's padding.
            child.measure(childWidthSpec, getChildMeasureSpec(heightMeasureSpec, 0, child.getLayoutParams().height));
            rowHeight = Math.max(rowHeight, child.getMeasuredHeight());
            column++;
            if (column == numColumns) {
                height += rowHeight;
                rowHeight = 0;
                column = 0;
            }
        }
        // Adds the height of the last, partly filled row.
        height += rowHeight;
        setMeasuredDimension(width, resolveSize(height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int cellWidth = cellWidth(r - l);
        int y = getPaddingTop();
        int rowHeight = 0;
        int column = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            int x = getPaddingLeft() + column * cellWidth;
            // Children keep their measured size and are not stretched to the cell.
            child.layout(x, y, x + child.getMeasuredWidth(), y + child.getMeasuredHeight());
            rowHeight = Math.max(rowHeight, child.getMeasuredHeight());
            column++;
            if (column == numColumns) {
                y += rowHeight;
                rowHeight = 0;
                column = 0;
            }
        }
    }

    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        return new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }
}
