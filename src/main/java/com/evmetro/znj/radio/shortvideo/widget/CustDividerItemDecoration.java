/*
 * Draws horizontal dividers above the items of a vertical LinearLayoutManager list. getItemOffsets
 * reserves a gap above each item, and onDraw paints the matching drawable into that gap. The item
 * at adapter position 0 gets the top divider across the full width, and the item at the excluded
 * position gets nothing. Every other item gets the center divider, inset by the list's left and
 * right padding. Both methods use the same drawables and excluded index, so the gaps and the
 * drawing agree, and a horizontal list gets neither.
 */
package com.evmetro.znj.radio.shortvideo.widget;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class CustDividerItemDecoration extends RecyclerView.ItemDecoration {
    private Drawable mTopDivider;
    private Drawable mCenterDivider;
    /**
     * Adapter position whose item gets no center divider; the constructor always overwrites the -1
     * default.
     */
    private int undealCenterIndex = -1;

    public CustDividerItemDecoration(Drawable topDivider, Drawable centerDivider, int undealCenterIndex) {
        this.mTopDivider = topDivider;
        this.mCenterDivider = centerDivider;
        this.undealCenterIndex = undealCenterIndex;
    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(canvas, parent, state);
        final int orientation = getOrientation(parent);
        if (orientation != LinearLayoutManager.VERTICAL) {
            return;
        }
        // The padding insets only the center divider; the top divider ignores it and runs from 0
        // to the list width.
        final int left = parent.getPaddingLeft();
        final int right = parent.getPaddingRight();

        final int childCount = parent.getLayoutManager().getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = parent.getLayoutManager().getChildAt(i);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();

            final int adapterPosition = params.getViewAdapterPosition();
            if (adapterPosition == 0) {      //第一项item画TopDivider
                if (null != mTopDivider) {
                    // The drawable fills the gap that getItemOffsets left above the child: with an
                    // intrinsic height of 2 and a child top of 100, the bounds run from 98 to 100.
                    final int top = child.getTop() - mTopDivider.getIntrinsicHeight();
                    final int bottom = child.getTop();
                    mTopDivider.setBounds(0, top, parent.getWidth(), bottom);
                    mTopDivider.draw(canvas);
                }
            } else if (params.getViewAdapterPosition() != undealCenterIndex) {  //其他item画CenterDivider，undealCenterIndex对应的item不画
                if (null != mCenterDivider) {
                    final int top = child.getTop() - mCenterDivider.getIntrinsicHeight();
                    final int bottom = child.getTop();
                    mCenterDivider.setBounds(left, top, parent.getWidth() - right, bottom);
                    mCenterDivider.draw(canvas);
                }
            }
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        int orientation = getOrientation(parent);
        if (orientation != LinearLayoutManager.VERTICAL) {
            return;
        }
        int adapterPos = parent.getChildAdapterPosition(view);
        if (adapterPos == 0) { //第一项item
            if (null != mTopDivider) {
                // Only the top inset is set, so the reserved gap sits above the item; a null
                // drawable leaves the zero rect from super, so no gap.
                outRect.set(0, mTopDivider.getIntrinsicHeight(), 0, 0);
            }
        } else if (adapterPos != undealCenterIndex) {
            if (null != mCenterDivider) {
                outRect.set(0, mCenterDivider.getIntrinsicHeight(), 0, 0);
            }
        }
    }

    private int getOrientation(RecyclerView parent) {
        try {
            // Any other layout manager type fails the cast, which is rethrown as
            // IllegalStateException, so both onDraw and getItemOffsets fail at once instead of
            // silently skipping.
            LinearLayoutManager layoutManager = (LinearLayoutManager) parent.getLayoutManager();
            return layoutManager.getOrientation();
        } catch (ClassCastException e) {

            throw new IllegalStateException(
                    "DividerDecoration can only be used with a LinearLayoutManager.", e);
        }
    }

}
