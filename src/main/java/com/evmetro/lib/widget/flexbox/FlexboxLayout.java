/*
 * A wrapping horizontal layout: children go left to right with their margins, and a child that
 * would overflow the content width starts a new line. onMeasure and onLayout apply the same
 * wrapping rule. onLayout also records each finished line's bottom edge in mLineBottoms. onDraw
 * draws the divider drawable across the content width at each recorded bottom. The divider's
 * intrinsic height also sets the vertical gap between lines.
 */
package com.evmetro.lib.widget.flexbox;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * 自动换行的横向布局（flex-wrap: wrap），子View的 margin 生效，行与行之间可画水平分割线
 */
public class FlexboxLayout extends ViewGroup {

    /**
     * Null means no gap between lines and nothing drawn.
     */
    private Drawable mDividerDrawableHorizontal;
    /**
     * 每行的底边位置，用于画行间分割线
     */
    private final List<Integer> mLineBottoms = new ArrayList<>();

    public FlexboxLayout(Context context) {
        this(context, null);
    }

    public FlexboxLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // ViewGroup skips onDraw by default; the dividers are drawn there.
        setWillNotDraw(false);
    }

    /**
     * 行与行之间的分割线，其高度作为行间距
     */
    public void setDividerDrawableHorizontal(Drawable divider) {
        mDividerDrawableHorizontal = divider;
        requestLayout();
    }

    private int dividerHeight() {
        // A drawable without a fixed height reports -1, which counts as zero here.
        return mDividerDrawableHorizontal == null ? 0 : Math.max(0, mDividerDrawableHorizontal.getIntrinsicHeight());
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        // With an UNSPECIFIED width nothing wraps, and every child stays on one line.
        int maxWidth = widthMode == MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE
                : widthSize - getPaddingLeft() - getPaddingRight();
        int lineWidth = 0;
        int lineHeight = 0;
        int usedWidth = 0;
        int height = 0;
        boolean firstLine = true;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            // Each child is measured against the whole width less padding and its margins, not
            // against the space left on the current line.
            measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
            LayoutParams lp = (LayoutParams) child.getLayoutParams();
            int childWidth = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int childHeight = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            // The check lineWidth > 0 keeps an over-wide child on a line of its own instead of
            // leaving an empty line before it. Example: with a 300 px limit, three children 120 px
            // wide form lines of 240 and 120.
            if (lineWidth > 0 && lineWidth + childWidth > maxWidth) {
                usedWidth = Math.max(usedWidth, lineWidth);
                // The gap is added for every line except the first, so n lines add n-1 divider
                // heights.
                height += lineHeight + (firstLine ? 0 : dividerHeight());
                firstLine = false;
                lineWidth = childWidth;
                lineHeight = childHeight;
            } else {
                lineWidth += childWidth;
                lineHeight = Math.max(lineHeight, childHeight);
            }
        }
        // This closes the last line if it collected any width.
        if (lineWidth > 0) {
            usedWidth = Math.max(usedWidth, lineWidth);
            height += lineHeight + (firstLine ? 0 : dividerHeight());
        }
        // EXACTLY keeps the given width. Otherwise the width is the widest line plus padding,
        // capped by the AT_MOST size.
        int width = widthMode == MeasureSpec.EXACTLY ? widthSize : usedWidth + getPaddingLeft() + getPaddingRight();
        if (widthMode == MeasureSpec.AT_MOST) {
            width = Math.min(width, widthSize);
        }
        setMeasuredDimension(width, resolveSize(height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        mLineBottoms.clear();
        // Wrapping here uses the final laid-out width, which can differ from the spec width used
        // while measuring.
        int maxRight = r - l - getPaddingRight();
        int x = getPaddingLeft();
        int y = getPaddingTop();
        int lineHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            LayoutParams lp = (LayoutParams) child.getLayoutParams();
            int childWidth = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int childHeight = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            // This is the same rule as in onMeasure: x past the left padding means the line
            // already holds a child, so a line never starts empty.
            if (x > getPaddingLeft() && x + childWidth > maxRight) {
                x = getPaddingLeft();
                y += lineHeight;
                // The bottom of the finished line is recorded before the gap is added, so onDraw
                // draws the divider inside that gap.
                mLineBottoms.add(y);
                y += dividerHeight();
                lineHeight = 0;
            }
            int left = x + lp.leftMargin;
            int top = y + lp.topMargin;
            child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
            // The next child starts after this child's right margin.
            x += childWidth;
            lineHeight = Math.max(lineHeight, childHeight);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mDividerDrawableHorizontal == null) {
            return;
        }
        for (int bottom : mLineBottoms) {
            // The divider spans the content width. The last line has no entry, so no divider is
            // drawn below it.
            mDividerDrawableHorizontal.setBounds(getPaddingLeft(), bottom,
                    getWidth() - getPaddingRight(), bottom + dividerHeight());
            mDividerDrawableHorizontal.draw(canvas);
        }
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        // Only this class's params are accepted, which keeps the casts in onMeasure and onLayout
        // valid. Other params are converted through generateLayoutParams.
        return p instanceof LayoutParams;
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new LayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        // Margins are kept when the source params already have them.
        if (p instanceof MarginLayoutParams) {
            return new LayoutParams((MarginLayoutParams) p);
        }
        return new LayoutParams(p);
    }

    public static class LayoutParams extends ViewGroup.MarginLayoutParams {

        public LayoutParams(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        public LayoutParams(int width, int height) {
            super(width, height);
        }

        public LayoutParams(MarginLayoutParams source) {
            super(source);
        }

        public LayoutParams(ViewGroup.LayoutParams source) {
            super(source);
        }
    }
}
