/*
 * A vertical container holding a header TextView, a FrameLayout that wraps the subclass's
 * scrollable view, and a footer TextView. Negative top and bottom padding hides the header and
 * footer, and the container's own scrollY reveals them. onInterceptTouchEvent and onTouchEvent
 * decide when a vertical drag at the child's top or bottom becomes a pull. pullEvent turns the
 * finger distance into scrollY and sets the header or footer text. Releasing past mLoadingViewSize
 * starts a refresh. Touches are ignored while mRefreshing is set, so the owner must call
 * onRefreshComplete to end it.
 */
package com.evmetro.lib.widget.pulltorefresh;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evmetro.znj.R;

/**
 * 下拉刷新、上拉加载的容器：包裹一个可滚动的子控件（getRefreshableView），
 * 子控件滚到顶部时下拉、滚到底部时上拉，松手超过头（尾）部高度即回调刷新监听；允许的方向见布局的 ptrMode 或 setMode
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    /**
     * 允许的刷新方向
     */
    public enum Mode {
        /**
         * The declaration order matters, because the ptrMode integer from the layout is used as an
         * index into values().
         */
        DISABLED, PULL_FROM_START, PULL_FROM_END, BOTH;

        boolean permitsPullFromStart() {
            return this == PULL_FROM_START || this == BOTH;
        }

        boolean permitsPullFromEnd() {
            return this == PULL_FROM_END || this == BOTH;
        }
    }

    public interface OnRefreshListener<V extends View> {
        void onRefresh(PullToRefreshBase<V> refreshView);
    }

    public interface OnRefreshListener2<V extends View> {
        void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

        void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
    }

    /**
     * Finger travel is divided by this: a 200 px drag moves the content 100 px.
     */
    private static final float FRICTION = 2.0f;
    private static final int SCROLL_DURATION = 200;
    private static final int LOADING_VIEW_HEIGHT_DP = 50;

    private static final String PULL_DOWN = "下拉刷新";
    private static final String PULL_UP = "上拉加载更多";
    private static final String RELEASE = "松开立即刷新";
    private static final String RELEASE_LOAD = "松开立即加载";
    private static final String REFRESHING = "正在刷新...";
    private static final String LOADING = "正在加载...";

    private T mRefreshableView;
    private TextView mHeaderView;
    private TextView mFooterView;
    /**
     * The header and footer height in pixels; a pull must reach this distance before release
     * refreshes.
     */
    private int mLoadingViewSize;
    private final int mTouchSlop;

    private Mode mMode = Mode.PULL_FROM_START;
    /**
     * 当前这次拉动（或刷新）的方向：PULL_FROM_START 或 PULL_FROM_END
     */
    private Mode mCurrentMode = Mode.PULL_FROM_START;
    private boolean mRefreshing;
    /**
     * True once a move has passed the touch slop in a permitted direction while the child was at
     * that edge.
     */
    private boolean mBeingDragged;
    /**
     * pullEvent sets this when the pull reaches mLoadingViewSize; it is read on release.
     */
    private boolean mReleaseToRefresh;
    /**
     * mInitialY is where the gesture went down and is the base for the pull distance. mLastY is
     * updated only while dragging.
     */
    private float mInitialY;
    private float mLastY;
    private ValueAnimator mScrollAnimator;

    private OnRefreshListener<T> mOnRefreshListener;
    private OnRefreshListener2<T> mOnRefreshListener2;

    public PullToRefreshBase(Context context) {
        this(context, null);
    }

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.PullToRefresh);
        // The ptrMode value is read as a Mode ordinal, defaulting to PULL_FROM_START.
        mMode = Mode.values()[a.getInt(R.styleable.PullToRefresh_ptrMode, mMode.ordinal())];
        a.recycle();
        // 50 dp rounded to pixels; at density 1.5 this is 75 px.
        mLoadingViewSize = (int) (LOADING_VIEW_HEIGHT_DP * getResources().getDisplayMetrics().density + 0.5f);

        mHeaderView = createLoadingView(context, PULL_DOWN);
        // addViewInternal is needed because addView is overridden to forward children to the
        // refreshable view.
        addViewInternal(mHeaderView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, mLoadingViewSize));

        mRefreshableView = createRefreshableView(context, attrs);
        FrameLayout wrapper = new FrameLayout(context);
        wrapper.addView(mRefreshableView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Zero height with weight 1 gives the scrollable area all the height left after the header
        // and footer.
        addViewInternal(wrapper, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1.0f));

        mFooterView = createLoadingView(context, PULL_UP);
        addViewInternal(mFooterView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, mLoadingViewSize));

        // 头尾部放在可见区域之外，拉动时通过滚动本控件露出
        setPadding(0, -mLoadingViewSize, 0, -mLoadingViewSize);
    }

    /**
     * 子类创建被包裹的可滚动控件
     */
    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    private TextView createLoadingView(Context context, String text) {
        TextView view = new TextView(context);
        view.setGravity(Gravity.CENTER);
        view.setText(text);
        return view;
    }

    private void addViewInternal(View child, ViewGroup.LayoutParams params) {
        super.addView(child, -1, params);
    }

    /**
     * 布局中写在本控件里的子View加到被包裹的控件中
     */
    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        // Children inflated from layout XML arrive through here and go inside the refreshable
        // view, with the given index and params.
        if (mRefreshableView instanceof ViewGroup) {
            ((ViewGroup) mRefreshableView).addView(child, index, params);
        } else {
            throw new UnsupportedOperationException("Refreshable View is not a ViewGroup so can't addView");
        }
    }

    public final T getRefreshableView() {
        return mRefreshableView;
    }

    public final Mode getMode() {
        return mMode;
    }

    public final void setMode(Mode mode) {
        if (mode != mMode) {
            mMode = mode;
            if (!mRefreshing) {
                // Returns to scroll 0 so that a header or footer revealed under the old mode is
                // hidden; a refresh in progress keeps its position.
                scrollTo(0, 0);
            }
        }
    }

    public final boolean isRefreshing() {
        return mRefreshing;
    }

    public final void setOnRefreshListener(OnRefreshListener<T> listener) {
        mOnRefreshListener = listener;
        // Only one kind of listener is kept; setting one clears the other.
        mOnRefreshListener2 = null;
    }

    public final void setOnRefreshListener(OnRefreshListener2<T> listener) {
        mOnRefreshListener2 = listener;
        mOnRefreshListener = null;
    }

    /**
     * 手动进入刷新状态，显示头部并回调刷新监听
     */
    public final void setRefreshing() {
        setRefreshing(true);
    }

    public final void setRefreshing(boolean doScroll) {
        // A repeated call during a refresh does nothing.
        if (mRefreshing) {
            return;
        }
        // A manual refresh always uses the header.
        mCurrentMode = Mode.PULL_FROM_START;
        startRefreshing(doScroll);
    }

    /**
     * 刷新（加载）结束，收起头尾部
     */
    public final void onRefreshComplete() {
        // All gesture state is cleared and the idle texts are restored before animating back to
        // scroll 0.
        mRefreshing = false;
        mReleaseToRefresh = false;
        mBeingDragged = false;
        mHeaderView.setText(PULL_DOWN);
        mFooterView.setText(PULL_UP);
        smoothScrollTo(0);
    }

    private void startRefreshing(boolean doScroll) {
        mRefreshing = true;
        mReleaseToRefresh = false;
        if (mCurrentMode == Mode.PULL_FROM_END) {
            mFooterView.setText(LOADING);
            if (doScroll) {
                // A positive scroll reveals the footer and a negative one the header, each by
                // exactly its height.
                smoothScrollTo(mLoadingViewSize);
            }
        } else {
            mHeaderView.setText(REFRESHING);
            if (doScroll) {
                smoothScrollTo(-mLoadingViewSize);
            }
        }
        if (doScroll) {
            // 滚到头部之后再回调, 此时监听已设好
            post(this::callRefreshListener);
        } else {
            // Without scrolling, the listener runs synchronously inside this call.
            callRefreshListener();
        }
    }

    private void callRefreshListener() {
        // OnRefreshListener is checked first, though the setters keep only one of the two.
        if (mOnRefreshListener != null) {
            mOnRefreshListener.onRefresh(this);
        } else if (mOnRefreshListener2 != null) {
            if (mCurrentMode == Mode.PULL_FROM_END) {
                mOnRefreshListener2.onPullUpToRefresh(this);
            } else {
                mOnRefreshListener2.onPullDownToRefresh(this);
            }
        }
    }

    private boolean isReadyForPullStart() {
        // canScrollVertically(-1) is false when the child cannot scroll up, meaning it is at its
        // top.
        return !mRefreshableView.canScrollVertically(-1);
    }

    private boolean isReadyForPullEnd() {
        return !mRefreshableView.canScrollVertically(1);
    }

    /**
     * 移动超过 touchSlop 且方向允许、子控件已到顶（底）时开始拉动
     */
    private void checkStartDrag(float y) {
        // The distance since mLastY. Before a drag starts, mLastY is still the down position, so
        // this is the total travel so far.
        float diff = y - mLastY;
        if (Math.abs(diff) <= mTouchSlop) {
            return;
        }
        // A downward move needs the child at its top, and an upward move needs it at its bottom;
        // otherwise no pull starts and the child keeps scrolling.
        if (diff > 0 && mMode.permitsPullFromStart() && isReadyForPullStart()) {
            mCurrentMode = Mode.PULL_FROM_START;
            mBeingDragged = true;
        } else if (diff < 0 && mMode.permitsPullFromEnd() && isReadyForPullEnd()) {
            mCurrentMode = Mode.PULL_FROM_END;
            mBeingDragged = true;
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // While disabled or refreshing, every touch passes to the child.
        if (mMode == Mode.DISABLED || mRefreshing) {
            return false;
        }
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_CANCEL || action == MotionEvent.ACTION_UP) {
            mBeingDragged = false;
            return false;
        }
        // Once dragging, the rest of the gesture is taken from the child.
        if (action != MotionEvent.ACTION_DOWN && mBeingDragged) {
            return true;
        }
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                mInitialY = mLastY = event.getY();
                mBeingDragged = false;
                break;
            case MotionEvent.ACTION_MOVE:
                checkStartDrag(event.getY());
                break;
            default:
                break;
        }
        // Returning true on the move that starts a drag sends the following events to
        // onTouchEvent.
        return mBeingDragged;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mMode == Mode.DISABLED || mRefreshing) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // A down event reaches here only when no child consumed it. Accepting it at an
                // edge is what lets the later moves arrive here.
                if (isReadyForPullStart() || isReadyForPullEnd()) {
                    mInitialY = mLastY = event.getY();
                    return true;
                }
                return false;
            case MotionEvent.ACTION_MOVE:
                if (!mBeingDragged) {
                    checkStartDrag(event.getY());
                }
                if (mBeingDragged) {
                    // mLastY moves only after dragging starts, so the start check measures from
                    // the down point.
                    mLastY = event.getY();
                    pullEvent();
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mBeingDragged) {
                    mBeingDragged = false;
                    // A refresh starts only if a listener is set; otherwise the pull springs back.
                    if (mReleaseToRefresh && (mOnRefreshListener != null || mOnRefreshListener2 != null)) {
                        startRefreshing(true);
                    } else {
                        mReleaseToRefresh = false;
                        mHeaderView.setText(PULL_DOWN);
                        mFooterView.setText(PULL_UP);
                        smoothScrollTo(0);
                    }
                    return true;
                }
                break;
            default:
                break;
        }
        return false;
    }

    private void pullEvent() {
        int scroll;
        if (mCurrentMode == Mode.PULL_FROM_END) {
            // Only pulls in the current direction count. Pulling from the end, with the finger
            // down at 800 and now at 600, gives a scroll of 100, revealing the footer. Moving back
            // past the start point clamps the scroll at 0.
            scroll = Math.round(Math.max(mInitialY - mLastY, 0) / FRICTION);
        } else {
            // A pull from the start gives zero or a negative scroll, which reveals the header.
            scroll = Math.round(Math.min(mInitialY - mLastY, 0) / FRICTION);
        }
        // Stops a running spring-back animation so it does not fight the finger.
        cancelScrollAnimator();
        scrollTo(0, scroll);
        // With 75 px loading views, a 150 px drag gives a scroll of 75 and arms the refresh.
        mReleaseToRefresh = Math.abs(scroll) >= mLoadingViewSize;
        if (mCurrentMode == Mode.PULL_FROM_END) {
            mFooterView.setText(mReleaseToRefresh ? RELEASE_LOAD : PULL_UP);
        } else {
            mHeaderView.setText(mReleaseToRefresh ? RELEASE : PULL_DOWN);
        }
    }

    private void cancelScrollAnimator() {
        if (mScrollAnimator != null) {
            mScrollAnimator.cancel();
            mScrollAnimator = null;
        }
    }

    private void smoothScrollTo(int y) {
        cancelScrollAnimator();
        // When the view is already at the target, no animator is created and mScrollAnimator stays
        // null.
        if (getScrollY() == y) {
            return;
        }
        mScrollAnimator = ValueAnimator.ofInt(getScrollY(), y);
        mScrollAnimator.setDuration(SCROLL_DURATION);
        mScrollAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Each frame sets the scroll position directly, so any touch-driven scrollTo in
                // the meantime is overwritten until cancelScrollAnimator runs.
                scrollTo(0, (Integer) animation.getAnimatedValue());
            }
        });
        mScrollAnimator.start();
    }
}
