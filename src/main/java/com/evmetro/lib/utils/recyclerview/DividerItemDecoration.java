/*
 * Item decoration that draws one divider drawable above items in a vertical RecyclerView.
 * hasDivider decides which items get a divider: all except the first, unless showFirstDivider is
 * set. getItemOffsets reserves mHeight above those items and onDraw stretches the drawable into
 * that space, so the drawable's own height matters only in the one-argument constructor.
 */
package com.evmetro.lib.utils.recyclerview;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 纵向列表各项之间的分割线
 */
public class DividerItemDecoration extends RecyclerView.ItemDecoration {

    private final Drawable mDivider;
    private final int mHeight;
    private final boolean mShowFirstDivider;

    /**
     * 分割线高度取 drawable 本身的高度，第一项上方不画
     */
    public DividerItemDecoration(Drawable divider) {
        // The height is read once here. A drawable whose intrinsic height changes later keeps the
        // old gap.
        this(divider, divider.getIntrinsicHeight(), false);
    }

    /**
     * @param height           分割线高度（像素）
     * @param showFirstDivider 第一项上方是否也画分割线
     */
    public DividerItemDecoration(Drawable divider, int height, boolean showFirstDivider) {
        mDivider = divider;
        mHeight = height;
        mShowFirstDivider = showFirstDivider;
    }

    private boolean hasDivider(int adapterPosition) {
        // Example: with showFirstDivider false, position 0 gets no divider and positions 1 and up
        // do. NO_POSITION never gets one.
        return adapterPosition != RecyclerView.NO_POSITION && (adapterPosition > 0 || mShowFirstDivider);
    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (!hasDivider(parent.getChildAdapterPosition(child))) {
                continue;
            }
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            int bottom = child.getTop() - params.topMargin;
            // The drawable is stretched to mHeight between the parent's padded edges, ending at
            // the child's top margin.
            mDivider.setBounds(left, bottom - mHeight, right, bottom);
            mDivider.draw(canvas);
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (hasDivider(parent.getChildAdapterPosition(view))) {
            outRect.set(0, mHeight, 0, 0);
        } else {
            outRect.set(0, 0, 0, 0);
        }
    }
}
