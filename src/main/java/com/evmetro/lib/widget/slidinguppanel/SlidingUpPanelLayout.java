/*
 * Stacks its children vertically, each measured to exactly the container's size, and switches
 * between the first two by scrolling the container itself between 0 and one height.
 * onInterceptTouchEvent decides when a vertical drag belongs to the container rather than to the
 * page's own scrolling content, onTouchEvent follows the finger, and on release a ValueAnimator
 * settles on a page. mShowingBottom holds the target page and is read by onLayout, so a relayout
 * keeps the current page unless an animation is running.
 */
package com.evmetro.lib.widget.slidinguppanel;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

/**
 * 上下两页的容器（如商品详情）：两个子View各占满一屏，上页滚到底后继续上拉翻到下页，下页在顶部下拉回到上页
 */
public class SlidingUpPanelLayout extends ViewGroup {

    /**
     * Length of the settle animation in milliseconds.
     */
    private static final int DURATION = 300;

    /**
     * Finger travel needed before a drag is claimed, from the platform's scaled touch slop.
     */
    private final int mTouchSlop;
    /**
     * True when the bottom page is the target; it is set when a settle starts, not when it ends.
     */
    private boolean mShowingBottom;
    private boolean mDragging;
    /**
     * Y of the last ACTION_DOWN; the decision to drag measures total travel from here.
     */
    private float mDownY;
    /**
     * Y of the previous handled move, so each move scrolls by its own delta only.
     */
    private float mLastY;
    /**
     * The current settle animation, kept so a new one can cancel it.
     */
    private ValueAnimator mAnimator;

    public SlidingUpPanelLayout(Context context) {
        this(context, null);
    }

    public SlidingUpPanelLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        // Every child gets exactly the parent's size, whatever its own layout params ask for.
        int childWidthSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
        int childHeightSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(childWidthSpec, childHeightSpec);
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int height = b - t;
        for (int i = 0; i < getChildCount(); i++) {
            // Child i sits i heights down, e.g. with height 1920 the second child spans 1920 to
            // 3840.
            getChildAt(i).layout(0, i * height, r - l, (i + 1) * height);
        }
        // Skipped while an animation runs so a layout pass does not snap the scroll away from the
        // animated value.
        if (mAnimator == null || !mAnimator.isRunning()) {
            scrollTo(0, mShowingBottom ? height : 0);
        }
    }

    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        // Children added without params fill the parent.
        return new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    /**
     * 翻到下页
     */
    public void flingToBottomView() {
        mShowingBottom = true;
        // The target is one full height, where the second child starts.
        smoothScrollTo(getHeight());
    }

    private void flingToTopView() {
        mShowingBottom = false;
        smoothScrollTo(0);
    }

    private void smoothScrollTo(int y) {
        // Cancelling first stops two animators from calling scrollTo in turn.
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        // Starts from the current offset, so a settle after a partial drag only covers the
        // remaining distance.
        mAnimator = ValueAnimator.ofInt(getScrollY(), y);
        mAnimator.setDuration(DURATION);
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                scrollTo(0, (Integer) animation.getAnimatedValue());
            }
        });
        mAnimator.start();
    }

    private boolean canDrag(float dy) {
        // With fewer than two children there is no other page, so the container never takes the
        // drag.
        if (getChildCount() < 2) {
            return false;
        }
        if (!mShowingBottom) {
            // On the top page only an upward finger move (dy negative) counts, and only once the
            // first page's content cannot scroll further down.
            return dy < 0 && !canScrollDown(getChildAt(0));
        }
        // On the bottom page only a downward move counts, and only while the second page's content
        // is at its top.
        return dy > 0 && !canScrollUp(getChildAt(1));
    }

    /**
     * Depth-first search that reports true if the view or any descendant can still scroll toward
     * the bottom, stopping at the first match.
     */
    private static boolean canScrollDown(View view) {
        if (view.canScrollVertically(1)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (canScrollDown(group.getChildAt(i))) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * The same recursive search, for scrolling toward the top.
     */
    private static boolean canScrollUp(View view) {
        if (view.canScrollVertically(-1)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (canScrollUp(group.getChildAt(i))) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Each gesture starts undecided; a new down clears any earlier drag state.
                mDownY = mLastY = ev.getY();
                mDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // dy is total travel since the down, so slow moves still add up past the slop.
                float dy = ev.getY() - mDownY;
                if (Math.abs(dy) > mTouchSlop && canDrag(dy)) {
                    mDragging = true;
                    // Resetting mLastY at the claim point stops the page from jumping by the slop
                    // on the first scroll step.
                    mLastY = ev.getY();
                }
                break;
            default:
                break;
        }
        // Once this returns true the rest of the gesture comes to onTouchEvent and the child
        // receives ACTION_CANCEL.
        return mDragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Claims the down so the rest of the gesture reaches this view when no child took
                // it.
                return true;
            case MotionEvent.ACTION_MOVE:
                if (mDragging) {
                    // An upward finger move raises scrollY, e.g. scrollY 100 with the finger going
                    // from 500 to 460 gives 140.
                    int scroll = (int) (getScrollY() - (ev.getY() - mLastY));
                    // Clamped to 0..height so the drag never goes past either page.
                    scrollTo(0, Math.max(0, Math.min(getHeight(), scroll)));
                    mLastY = ev.getY();
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mDragging) {
                    mDragging = false;
                    // 拖过五分之一屏即翻页，否则回弹
                    int threshold = getHeight() / 5;
                    if (!mShowingBottom) {
                        // From the top page, e.g. height 1920 gives threshold 384: released at
                        // scrollY 400 it pages down, at 300 it springs back.
                        if (getScrollY() > threshold) {
                            flingToBottomView();
                        } else {
                            flingToTopView();
                        }
                    } else {
                        // From the bottom page the pull is height minus scrollY, e.g. scrollY 1500
                        // means 420 pulled, above 384, so it returns to the top.
                        if (getHeight() - getScrollY() > threshold) {
                            flingToTopView();
                        } else {
                            flingToBottomView();
                        }
                    }
                }
                return true;
            default:
                // Other actions, such as a second pointer going down, are not handled here.
                return false;
        }
    }
}
