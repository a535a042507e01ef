/*
 * Item decoration for a vertical RecyclerView that can use one drawable above the first item and
 * another above every other item. getItemOffsets reserves the chosen drawable's intrinsic height
 * above each child, and onDraw paints the drawable into that gap. Both use dividerFor, so space
 * and drawing always match. A null drawable means no gap and no line.
 */
package com.evmetro.lib.utils.recyclerview;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 纵向列表的分割线：第一项上方画 topDivider，其余各项上方画 centerDivider，为 null 时不画
 */
public class ComposeDividerItemDecoration extends RecyclerView.ItemDecoration {

    private final Drawable mTopDivider;
    private final Drawable mCenterDivider;

    public ComposeDividerItemDecoration(Drawable topDivider, Drawable centerDivider) {
        mTopDivider = topDivider;
        mCenterDivider = centerDivider;
    }

    /**
     * NO_POSITION, as for a child being removed, gets no divider. Adapter position 0 gets the top
     * divider and every other position gets the center one.
     */
    private Drawable dividerFor(int adapterPosition) {
        if (adapterPosition == RecyclerView.NO_POSITION) {
            return null;
        }
        return adapterPosition == 0 ? mTopDivider : mCenterDivider;
    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        // The divider spans the width inside the RecyclerView's horizontal padding.
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            Drawable divider = dividerFor(parent.getChildAdapterPosition(child));
            if (divider == null) {
                continue;
            }
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // The divider sits just above the child's top margin. Example: child top 200,
            // topMargin 10 and a divider 2 high gives the bounds y = 188 to 190.
            int bottom = child.getTop() - params.topMargin;
            int top = bottom - divider.getIntrinsicHeight();
            divider.setBounds(left, top, right, bottom);
            divider.draw(canvas);
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        Drawable divider = dividerFor(parent.getChildAdapterPosition(view));
        if (divider == null) {
            outRect.set(0, 0, 0, 0);
        } else {
            // The gap above the item equals the drawable's intrinsic height, the same height
            // onDraw uses.
            outRect.set(0, divider.getIntrinsicHeight(), 0, 0);
        }
    }
}
