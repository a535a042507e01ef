/*
 * Linear layout manager that makes a RecyclerView page one item at a time. When scrolling comes to
 * rest, it picks the child whose leading edge is nearest the start and smooth-scrolls it flush. It
 * reports that child as selected if the position changed. A child-attach listener, registered
 * while the manager is attached to a RecyclerView, reports the first layout once and reports each
 * page that leaves the window. mCurrentPosition links the two parts: released pages are flagged by
 * comparing their position with it.
 */
package com.evmetro.znj.radio.shortvideo;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.evmetro.znj.radio.shortvideo.player.OnViewPagerListener;

/**
 * 整页滑动的 LayoutManager（抖音式竖向翻页）：停止滚动时对齐到最近的一页并回调选中页
 */
public class ViewPagerLayoutManager extends LinearLayoutManager {
    private OnViewPagerListener mOnViewPagerListener;
    private RecyclerView mRecyclerView;
    private boolean mInitComplete;
    /**
     * Starts at NO_POSITION so the first settled page always counts as a change.
     */
    private int mCurrentPosition = RecyclerView.NO_POSITION;

    private final RecyclerView.OnChildAttachStateChangeListener mChildAttachListener =
            new RecyclerView.OnChildAttachStateChangeListener() {
                @Override
                public void onChildViewAttachedToWindow(View view) {
                    if (mInitComplete || mOnViewPagerListener == null) {
                        return;
                    }
                    // Set before posting so later attaches in the same layout do not post again;
                    // it is never reset, so onInitComplete fires at most once per manager, and
                    // with no listener at the first attach it waits for a later one.
                    mInitComplete = true;
                    // 等首屏各页都布局好再回调
                    mRecyclerView.post(new Runnable() {
                        @Override
                        public void run() {
                            mOnViewPagerListener.onInitComplete();
                        }
                    });
                }

                @Override
                public void onChildViewDetachedFromWindow(View view) {
                    if (mOnViewPagerListener == null || mRecyclerView == null) {
                        return;
                    }
                    int position = mRecyclerView.getChildAdapterPosition(view);
                    // First argument is true when the released page is at or after the current
                    // one: with current 3, releasing 4 gives true and releasing 2 gives false.
                    mOnViewPagerListener.onPageRelease(position >= mCurrentPosition, position);
                }
            };

    public ViewPagerLayoutManager(Context context, int orientation) {
        super(context, orientation, false);
    }

    public void setOnViewPagerListener(OnViewPagerListener listener) {
        mOnViewPagerListener = listener;
    }

    @Override
    public void onAttachedToWindow(RecyclerView view) {
        super.onAttachedToWindow(view);
        // Kept so callbacks can post and query adapter positions; cleared on detach.
        mRecyclerView = view;
        view.addOnChildAttachStateChangeListener(mChildAttachListener);
    }

    @Override
    public void onDetachedFromWindow(RecyclerView view) {
        view.removeOnChildAttachStateChangeListener(mChildAttachListener);
        mRecyclerView = null;
        super.onDetachedFromWindow(view);
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        // Only the idle state is handled, so snapping starts once a drag or fling has fully
        // stopped.
        if (state != RecyclerView.SCROLL_STATE_IDLE || mRecyclerView == null || getChildCount() == 0) {
            return;
        }
        // 找离顶部（或左边）最近的一页
        View snapView = null;
        int minDistance = Integer.MAX_VALUE;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Absolute value lets a page partly above the start (negative top) compete with one
            // below it: tops -300 and 1620 pick the first.
            int distance = Math.abs(getOrientation() == VERTICAL ? child.getTop() : child.getLeft());
            if (distance < minDistance) {
                minDistance = distance;
                snapView = child;
            }
        }
        if (snapView == null) {
            return;
        }
        int offset = getOrientation() == VERTICAL ? snapView.getTop() : snapView.getLeft();
        if (offset != 0) {
            if (getOrientation() == VERTICAL) {
                // Scrolling by the offset brings the chosen edge to exactly 0; a top of -300
                // scrolls by -300, back towards that page.
                mRecyclerView.smoothScrollBy(0, offset);
            } else {
                mRecyclerView.smoothScrollBy(offset, 0);
            }
        }
        int position = mRecyclerView.getChildAdapterPosition(snapView);
        // When the snap scroll ends, idle is reported again with offset 0 and the same position,
        // and this check prevents a second onPageSelected.
        if (position != RecyclerView.NO_POSITION && position != mCurrentPosition) {
            mCurrentPosition = position;
            if (mOnViewPagerListener != null) {
                // Second argument flags the adapter's last item.
                mOnViewPagerListener.onPageSelected(position, position == mRecyclerView.getAdapter().getItemCount() - 1);
            }
        }
    }
}
