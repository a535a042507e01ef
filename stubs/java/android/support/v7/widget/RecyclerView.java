// Stand-in for the Android support library: v7 RecyclerView, a scrolling list that creates and binds one ViewHolder per adapter item through its Adapter, lays the items out in lines (several per line for a grid) as its LayoutManager says, rebinds on every notify*, and draws its ItemDecorations.
package android.support.v7.widget;

import android.content.Context;
import android.database.Observable;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class RecyclerView extends ViewGroup {

    public static final int HORIZONTAL = 0;
    public static final int VERTICAL = 1;
    public static final int NO_POSITION = -1;
    public static final int INVALID_TYPE = -1;
    public static final int SCROLL_STATE_IDLE = 0;
    public static final int SCROLL_STATE_DRAGGING = 1;
    public static final int SCROLL_STATE_SETTLING = 2;

    private Adapter mAdapter;
    private LayoutManager mLayout;
    /** 每个 adapter 位置一个 ViewHolder；第 i 个子视图就是第 i 项 */
    private final List<ViewHolder> mHolders = new ArrayList<>();
    private final List<ItemDecoration> mItemDecorations = new ArrayList<>();
    private final List<OnScrollListener> mScrollListeners = new ArrayList<>();
    private final List<OnChildAttachStateChangeListener> mChildAttachListeners = new ArrayList<>();
    private final RecyclerViewDataObserver mObserver = new RecyclerViewDataObserver();
    private final State mState = new State();
    private boolean mBinding;

    /** 测量结果：每项在内容里的主方向起点、主方向长度、横向起点 */
    private int[] mItemStart = new int[0];
    private int[] mItemLength = new int[0];
    private int[] mItemCross = new int[0];
    private int mContentLength;
    /** 内容沿主方向滚过的距离 */
    private int mScrollOffset;
    private int mPendingScrollPosition = NO_POSITION;
    private int mLastFirstVisible = NO_POSITION;
    private int mLastLastVisible = NO_POSITION;

    private int mScrollState = SCROLL_STATE_IDLE;
    private final int mTouchSlop;
    private float mDownX;
    private float mDownY;
    private float mLastTouch;

    public RecyclerView(Context context) {
        this(context, null);
    }

    public RecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mState.mRecyclerView = this;
        setNestedScrollingEnabled(true);
    }

    // ---- adapter 与 layout manager ----

    public void setAdapter(Adapter adapter) {
        if (mAdapter != null) {
            mAdapter.unregisterAdapterDataObserver(mObserver);
            removeHolders(0, mHolders.size());
        }
        mAdapter = adapter;
        mScrollOffset = 0;
        if (adapter != null) {
            adapter.registerAdapterDataObserver(mObserver);
        }
        syncHolders();
    }

    public Adapter getAdapter() {
        return mAdapter;
    }

    public void setLayoutManager(LayoutManager layout) {
        if (mLayout != null) {
            mLayout.mRecyclerView = null;
        }
        mLayout = layout;
        if (layout != null) {
            if (layout.mRecyclerView != null) {
                throw new IllegalArgumentException("LayoutManager " + layout + " is already attached to a RecyclerView");
            }
            layout.mRecyclerView = this;
            if (isAttachedToWindow()) {
                layout.onAttachedToWindow(this);
            }
        }
        syncHolders();
    }

    public LayoutManager getLayoutManager() {
        return mLayout;
    }

    /**
     * 项大小不随内容变化的提示；这里每次变化都重新测量全部项，不需要它。
     */
    public void setHasFixedSize(boolean hasFixedSize) {
    }

    /**
     * 列表挂上窗口后（支持库也是这时才布局、加入项）让每个位置都有绑定好的 ViewHolder：缺的新建，类型变了的重建，标了要重绑的重绑。
     */
    private void syncHolders() {
        if (mAdapter == null || mLayout == null || !isAttachedToWindow()) {
            return;
        }
        mBinding = true;
        try {
            int count = mAdapter.getItemCount();
            if (mHolders.size() > count) {
                removeHolders(count, mHolders.size() - count);
            }
            while (mHolders.size() < count) {
                mHolders.add(null);
            }
            // Every adapter item gets its own holder, created and bound here at once, and holders
            // are never recycled. The support library creates and binds only items near the
            // visible area and reuses holders, so onCreateViewHolder and onBindViewHolder run at
            // other times and counts there.
            for (int i = 0; i < count; i++) {
                ViewHolder holder = mHolders.get(i);
                int type = mAdapter.getItemViewType(i);
                if (holder != null && holder.mItemViewType != type) {
                    removeHolders(i, 1);
                    mHolders.add(i, null);
                    holder = null;
                }
                if (holder == null) {
                    holder = mAdapter.createViewHolder(this, type);
                    holder.mOwnerRecyclerView = this;
                    holder.mNeedsBind = true;
                    mHolders.set(i, holder);
                    ViewGroup.LayoutParams params = holder.itemView.getLayoutParams();
                    LayoutParams lp;
                    if (params == null) {
                        lp = generateDefaultLayoutParams();
                    } else if (params instanceof LayoutParams) {
                        lp = (LayoutParams) params;
                    } else {
                        lp = generateLayoutParams(params);
                    }
                    lp.mViewHolder = holder;
                    addView(holder.itemView, i, lp);
                    // Attach listeners hear of an item once, when its holder is created, and of
                    // its detach only on removal. In the support library they are told each time
                    // an item enters or leaves the visible area.
                    dispatchChildAttached(holder);
                }
                holder.mPosition = i;
                if (holder.mNeedsBind) {
                    holder.mNeedsBind = false;
                    mAdapter.bindViewHolder(holder, i);
                }
            }
        } finally {
            mBinding = false;
        }
        requestLayout();
        invalidate();
    }

    private void removeHolders(int start, int count) {
        for (int i = 0; i < count && start < mHolders.size(); i++) {
            ViewHolder holder = mHolders.remove(start);
            if (holder == null) {
                continue;
            }
            dispatchChildDetached(holder);
            removeView(holder.itemView);
            holder.mPosition = NO_POSITION;
            holder.mOwnerRecyclerView = null;
        }
    }

    private void dispatchChildAttached(ViewHolder holder) {
        for (OnChildAttachStateChangeListener l : new ArrayList<>(mChildAttachListeners)) {
            l.onChildViewAttachedToWindow(holder.itemView);
        }
    }

    private void dispatchChildDetached(ViewHolder holder) {
        for (OnChildAttachStateChangeListener l : new ArrayList<>(mChildAttachListeners)) {
            l.onChildViewDetachedFromWindow(holder.itemView);
        }
        if (mAdapter != null) {
            // Reached here only when an item is removed, replaced for a new view type, or the
            // adapter is swapped. The support library also calls it when an item scrolls out of
            // view.
            mAdapter.onViewDetachedFromWindow(holder);
        }
    }

    private void assertNotBinding() {
        if (mBinding) {
            throw new IllegalStateException("Cannot call this method while RecyclerView is computing a layout or scrolling");
        }
    }

    private class RecyclerViewDataObserver extends AdapterDataObserver {
        @Override
        public void onChanged() {
            assertNotBinding();
            for (ViewHolder holder : mHolders) {
                if (holder != null) {
                    holder.mNeedsBind = true;
                }
            }
            syncHolders();
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            assertNotBinding();
            for (int i = positionStart; i < positionStart + itemCount && i < mHolders.size(); i++) {
                ViewHolder holder = mHolders.get(i);
                if (holder != null) {
                    holder.mNeedsBind = true;
                }
            }
            syncHolders();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            assertNotBinding();
            int start = Math.min(positionStart, mHolders.size());
            for (int i = 0; i < itemCount; i++) {
                mHolders.add(start, null);
            }
            syncHolders();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            assertNotBinding();
            // Removed items vanish at once with no animation. The support library runs its default
            // item animator for removals, insertions and changes.
            removeHolders(positionStart, itemCount);
            syncHolders();
        }
    }

    // ---- 查询 ----

    public ViewHolder getChildViewHolder(View child) {
        ViewGroup.LayoutParams lp = child.getLayoutParams();
        if (child.getParent() != this || !(lp instanceof LayoutParams)) {
            throw new IllegalArgumentException("View " + child + " is not a direct child of " + this);
        }
        return ((LayoutParams) lp).mViewHolder;
    }

    public int getChildAdapterPosition(View child) {
        ViewHolder holder = getChildViewHolder(child);
        return holder != null ? holder.getAdapterPosition() : NO_POSITION;
    }

    public ViewHolder findViewHolderForAdapterPosition(int position) {
        // Since every position has a holder here, positions outside the visible area also return
        // one. In the support library they give null unless laid out.
        return position >= 0 && position < mHolders.size() ? mHolders.get(position) : null;
    }

    // ---- 装饰 ----

    public void addItemDecoration(ItemDecoration decor) {
        setWillNotDraw(false);
        mItemDecorations.add(decor);
        requestLayout();
    }

    public void removeItemDecoration(ItemDecoration decor) {
        mItemDecorations.remove(decor);
        requestLayout();
    }

    @Override
    public void onDraw(Canvas c) {
        super.onDraw(c);
        for (ItemDecoration decor : mItemDecorations) {
            decor.onDraw(c, this, mState);
        }
    }

    // ---- 测量与布局 ----

    private boolean isVertical() {
        return mLayout == null || mLayout.layoutOrientation() == VERTICAL;
    }

    /**
     * 列表里子项的 MeasureSpec：可滚动方向上 wrap_content 不受父尺寸限制。
     */
    static int getChildMeasureSpec(int parentSize, int parentMode, int padding, int childDimension, boolean canScroll) {
        int size = Math.max(0, parentSize - padding);
        if (childDimension >= 0) {
            return MeasureSpec.makeMeasureSpec(childDimension, MeasureSpec.EXACTLY);
        }
        if (canScroll) {
            if (childDimension == ViewGroup.LayoutParams.MATCH_PARENT && parentMode != MeasureSpec.UNSPECIFIED) {
                return MeasureSpec.makeMeasureSpec(size, parentMode);
            }
            return MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        }
        if (childDimension == ViewGroup.LayoutParams.MATCH_PARENT) {
            return MeasureSpec.makeMeasureSpec(size, parentMode);
        }
        return MeasureSpec.makeMeasureSpec(size, parentMode == MeasureSpec.UNSPECIFIED ? MeasureSpec.UNSPECIFIED : MeasureSpec.AT_MOST);
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        int n = getChildCount();
        if (mLayout == null) {
            setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthSpec),
                    getDefaultSize(getSuggestedMinimumHeight(), heightSpec));
            return;
        }
        boolean vertical = isVertical();
        int mainSpec = vertical ? heightSpec : widthSpec;
        int crossSpec = vertical ? widthSpec : heightSpec;
        int mainPadding = vertical ? getPaddingTop() + getPaddingBottom() : getPaddingLeft() + getPaddingRight();
        int crossPadding = vertical ? getPaddingLeft() + getPaddingRight() : getPaddingTop() + getPaddingBottom();
        int mainSize = MeasureSpec.getSize(mainSpec);
        int mainMode = MeasureSpec.getMode(mainSpec);
        int crossSize = MeasureSpec.getSize(crossSpec);
        int crossMode = MeasureSpec.getMode(crossSpec);
        // Each item takes exactly one span. The support library's GridLayoutManager can give items
        // wider spans through a SpanSizeLookup.
        int spanCount = Math.max(1, mLayout.layoutSpanCount());
        int available = Math.max(0, crossSize - crossPadding);

        mItemStart = new int[n];
        mItemLength = new int[n];
        mItemCross = new int[n];
        int lineStart = 0;
        int lineSize = 0;
        int span = 0;
        int maxCross = 0;
        Rect offsets = new Rect();
        for (int i = 0; i < n; i++) {
            View child = getChildAt(i);
            LayoutParams lp = (LayoutParams) child.getLayoutParams();
            if (span == spanCount) {
                lineStart += lineSize;
                lineSize = 0;
                span = 0;
            }
            Rect insets = lp.mDecorInsets;
            insets.setEmpty();
            for (ItemDecoration decor : mItemDecorations) {
                offsets.setEmpty();
                decor.getItemOffsets(offsets, child, this, mState);
                insets.left += offsets.left;
                insets.top += offsets.top;
                insets.right += offsets.right;
                insets.bottom += offsets.bottom;
            }
            int mainExtra = vertical ? insets.top + insets.bottom + lp.topMargin + lp.bottomMargin
                    : insets.left + insets.right + lp.leftMargin + lp.rightMargin;
            int crossExtra = vertical ? insets.left + insets.right + lp.leftMargin + lp.rightMargin
                    : insets.top + insets.bottom + lp.topMargin + lp.bottomMargin;
            int childMain = 0;
            int childCross = 0;
            if (child.getVisibility() != GONE) {
                int crossChildSpec;
                if (spanCount == 1) {
                    crossChildSpec = getChildMeasureSpec(crossSize, crossMode, crossPadding + crossExtra,
                            vertical ? lp.width : lp.height, false);
                } else {
                    int spanExtent = available * (span + 1) / spanCount - available * span / spanCount;
                    crossChildSpec = getChildMeasureSpec(spanExtent, MeasureSpec.EXACTLY, crossExtra,
                            vertical ? lp.width : lp.height, false);
                }
                int mainChildSpec = getChildMeasureSpec(mainSize, mainMode, mainPadding + mainExtra,
                        vertical ? lp.height : lp.width, true);
                if (vertical) {
                    child.measure(crossChildSpec, mainChildSpec);
                    childMain = child.getMeasuredHeight() + mainExtra;
                    childCross = child.getMeasuredWidth() + crossExtra;
                } else {
                    child.measure(mainChildSpec, crossChildSpec);
                    childMain = child.getMeasuredWidth() + mainExtra;
                    childCross = child.getMeasuredHeight() + crossExtra;
                }
            }
            mItemStart[i] = lineStart;
            mItemLength[i] = childMain;
            mItemCross[i] = available * span / spanCount;
            lineSize = Math.max(lineSize, childMain);
            maxCross = Math.max(maxCross, spanCount == 1 ? childCross : available);
            span++;
        }
        mContentLength = lineStart + lineSize;

        int mainResult;
        if (mainMode == MeasureSpec.EXACTLY) {
            mainResult = mainSize;
        } else if (mainMode == MeasureSpec.AT_MOST) {
            mainResult = Math.min(mainSize, mContentLength + mainPadding);
        } else {
            mainResult = mContentLength + mainPadding;
        }
        int crossResult;
        if (crossMode == MeasureSpec.EXACTLY) {
            crossResult = crossSize;
        } else if (crossMode == MeasureSpec.AT_MOST) {
            crossResult = Math.min(crossSize, maxCross + crossPadding);
        } else {
            crossResult = maxCross + crossPadding;
        }
        mainResult = Math.max(mainResult, vertical ? getSuggestedMinimumHeight() : getSuggestedMinimumWidth());
        crossResult = Math.max(crossResult, vertical ? getSuggestedMinimumWidth() : getSuggestedMinimumHeight());
        setMeasuredDimension(vertical ? crossResult : mainResult, vertical ? mainResult : crossResult);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        if (mLayout == null) {
            return;
        }
        boolean vertical = isVertical();
        if (mPendingScrollPosition != NO_POSITION) {
            int position = mPendingScrollPosition;
            mPendingScrollPosition = NO_POSITION;
            if (position < mItemStart.length) {
                mScrollOffset = offsetToShow(position);
            }
        }
        mScrollOffset = Math.max(0, Math.min(mScrollOffset, maxScrollOffset()));
        int n = Math.min(getChildCount(), mItemStart.length);
        for (int i = 0; i < n; i++) {
            View child = getChildAt(i);
            LayoutParams lp = (LayoutParams) child.getLayoutParams();
            Rect insets = lp.mDecorInsets;
            int main = mItemStart[i] - mScrollOffset;
            int cross = mItemCross[i];
            int left;
            int top;
            if (vertical) {
                left = getPaddingLeft() + cross + insets.left + lp.leftMargin;
                top = getPaddingTop() + main + insets.top + lp.topMargin;
            } else {
                left = getPaddingLeft() + main + insets.left + lp.leftMargin;
                top = getPaddingTop() + cross + insets.top + lp.topMargin;
            }
            child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
        }
        int first = findFirstVisibleItemPosition();
        int last = findLastVisibleItemPosition();
        if (first != mLastFirstVisible || last != mLastLastVisible) {
            mLastFirstVisible = first;
            mLastLastVisible = last;
            dispatchOnScrolled(0, 0);
        }
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        if (mLayout == null) {
            throw new IllegalStateException("RecyclerView has no LayoutManager");
        }
        return mLayout.generateDefaultLayoutParams();
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new LayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        if (p instanceof LayoutParams) {
            return new LayoutParams((LayoutParams) p);
        } else if (p instanceof MarginLayoutParams) {
            return new LayoutParams((MarginLayoutParams) p);
        }
        return new LayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof LayoutParams;
    }

    // ---- 可见项 ----

    private int viewportLength() {
        return isVertical() ? getHeight() - getPaddingTop() - getPaddingBottom()
                : getWidth() - getPaddingLeft() - getPaddingRight();
    }

    private int maxScrollOffset() {
        return Math.max(0, mContentLength - viewportLength());
    }

    /**
     * 让某项完整可见所需的滚动距离：已可见不动，在上方则顶端对齐，在下方则底端对齐。
     */
    private int offsetToShow(int position) {
        int start = mItemStart[position];
        int end = start + mItemLength[position];
        if (start < mScrollOffset) {
            return start;
        } else if (end > mScrollOffset + viewportLength()) {
            return Math.min(start, end - viewportLength());
        }
        return mScrollOffset;
    }

    int findFirstVisibleItemPosition() {
        int n = Math.min(getChildCount(), mItemStart.length);
        int viewEnd = mScrollOffset + viewportLength();
        for (int i = 0; i < n; i++) {
            if (isItemVisible(i, mScrollOffset, viewEnd)) {
                return i;
            }
        }
        return NO_POSITION;
    }

    int findLastVisibleItemPosition() {
        int n = Math.min(getChildCount(), mItemStart.length);
        int viewEnd = mScrollOffset + viewportLength();
        for (int i = n - 1; i >= 0; i--) {
            if (isItemVisible(i, mScrollOffset, viewEnd)) {
                return i;
            }
        }
        return NO_POSITION;
    }

    private boolean isItemVisible(int i, int viewStart, int viewEnd) {
        int start = mItemStart[i];
        int end = start + mItemLength[i];
        return end > viewStart && start < viewEnd;
    }

    // ---- 滚动 ----

    public void scrollToPosition(int position) {
        mPendingScrollPosition = position;
        requestLayout();
    }

    public void smoothScrollBy(int dx, int dy) {
        setScrollState(SCROLL_STATE_SETTLING);
        // The scroll happens at once rather than animated, and SETTLING is entered and left in the
        // same call. The support library animates it over several frames.
        scrollBy(dx, dy);
        setScrollState(SCROLL_STATE_IDLE);
    }

    @Override
    public void scrollBy(int x, int y) {
        scrollByInternal(isVertical() ? y : x);
    }

    @Override
    public void scrollTo(int x, int y) {
        // 与支持库一样，RecyclerView 不按绝对位置滚动；用 scrollToPosition
    }

    /**
     * 沿主方向滚动内容，返回实际滚动的距离。
     */
    private int scrollByInternal(int delta) {
        int target = Math.max(0, Math.min(mScrollOffset + delta, maxScrollOffset()));
        int consumed = target - mScrollOffset;
        if (consumed != 0) {
            mScrollOffset = target;
            boolean vertical = isVertical();
            for (int i = 0; i < getChildCount(); i++) {
                if (vertical) {
                    getChildAt(i).offsetTopAndBottom(-consumed);
                } else {
                    getChildAt(i).offsetLeftAndRight(-consumed);
                }
            }
            invalidate();
            dispatchOnScrolled(vertical ? 0 : consumed, vertical ? consumed : 0);
        }
        return consumed;
    }

    private void dispatchOnScrolled(int dx, int dy) {
        mLastFirstVisible = findFirstVisibleItemPosition();
        mLastLastVisible = findLastVisibleItemPosition();
        onScrolled(dx, dy);
        for (OnScrollListener l : new ArrayList<>(mScrollListeners)) {
            l.onScrolled(this, dx, dy);
        }
    }

    /**
     * 滚动后调用，子类可覆写。
     */
    public void onScrolled(int dx, int dy) {
    }

    /**
     * 滚动状态变化时调用，子类可覆写。
     */
    public void onScrollStateChanged(int state) {
    }

    private void setScrollState(int state) {
        if (state == mScrollState) {
            return;
        }
        mScrollState = state;
        if (mLayout != null) {
            mLayout.onScrollStateChanged(state);
        }
        onScrollStateChanged(state);
        for (OnScrollListener l : new ArrayList<>(mScrollListeners)) {
            l.onScrollStateChanged(this, state);
        }
    }

    /**
     * 停下正在进行的滚动（这里滚动都是即时完成的，只需回到静止状态）。
     */
    public void stopScroll() {
        stopNestedScroll();
        setScrollState(SCROLL_STATE_IDLE);
    }

    public void addOnScrollListener(OnScrollListener listener) {
        mScrollListeners.add(listener);
    }

    public void addOnChildAttachStateChangeListener(OnChildAttachStateChangeListener listener) {
        mChildAttachListeners.add(listener);
    }

    public void removeOnChildAttachStateChangeListener(OnChildAttachStateChangeListener listener) {
        mChildAttachListeners.remove(listener);
    }

    @Override
    public int computeVerticalScrollRange() {
        return isVertical() ? mContentLength + getPaddingTop() + getPaddingBottom() : 0;
    }

    @Override
    public int computeVerticalScrollOffset() {
        return isVertical() ? mScrollOffset : 0;
    }

    @Override
    public int computeVerticalScrollExtent() {
        return isVertical() ? getHeight() : 0;
    }

    @Override
    public int computeHorizontalScrollRange() {
        return isVertical() ? 0 : mContentLength + getPaddingLeft() + getPaddingRight();
    }

    @Override
    public int computeHorizontalScrollOffset() {
        return isVertical() ? 0 : mScrollOffset;
    }

    @Override
    public int computeHorizontalScrollExtent() {
        return isVertical() ? 0 : getWidth();
    }

    private boolean canScrollMain(float delta) {
        return isVertical() ? canScrollVertically(delta > 0 ? -1 : 1) : canScrollHorizontally(delta > 0 ? -1 : 1);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        if (mLayout == null) {
            return false;
        }
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                touchDown(e);
                break;
            case MotionEvent.ACTION_MOVE:
                startDragIfNeeded(e);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                touchUp();
                break;
            default:
                break;
        }
        return mScrollState == SCROLL_STATE_DRAGGING;
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (mLayout == null) {
            return false;
        }
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                touchDown(e);
                return true;
            case MotionEvent.ACTION_MOVE:
                startDragIfNeeded(e);
                if (mScrollState == SCROLL_STATE_DRAGGING) {
                    // 用屏幕坐标：嵌套滚动时列表自己也会跟着移动
                    float now = isVertical() ? e.getRawY() : e.getRawX();
                    int delta = (int) (mLastTouch - now);
                    mLastTouch = now;
                    boolean vertical = isVertical();
                    int[] consumed = new int[2];
                    if (dispatchNestedPreScroll(vertical ? 0 : delta, vertical ? delta : 0, consumed, null)) {
                        delta -= vertical ? consumed[1] : consumed[0];
                    }
                    int moved = scrollByInternal(delta);
                    int left = delta - moved;
                    dispatchNestedScroll(vertical ? 0 : moved, vertical ? moved : 0, vertical ? 0 : left, vertical ? left : 0, null);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Lifting the finger stops scrolling at once, with no fling and no nested fling.
                // The support library keeps scrolling by the release velocity in the SETTLING
                // state.
                touchUp();
                return true;
            default:
                return true;
        }
    }

    private void touchDown(MotionEvent e) {
        mDownX = e.getRawX();
        mDownY = e.getRawY();
        mLastTouch = isVertical() ? mDownY : mDownX;
    }

    private void touchUp() {
        stopNestedScroll();
        setScrollState(SCROLL_STATE_IDLE);
    }

    private void startDragIfNeeded(MotionEvent e) {
        if (mScrollState == SCROLL_STATE_DRAGGING) {
            return;
        }
        float main = isVertical() ? e.getRawY() - mDownY : e.getRawX() - mDownX;
        float cross = isVertical() ? e.getRawX() - mDownX : e.getRawY() - mDownY;
        if (Math.abs(main) > mTouchSlop && Math.abs(main) > Math.abs(cross)) {
            boolean nested = startNestedScroll(isVertical() ? SCROLL_AXIS_VERTICAL : SCROLL_AXIS_HORIZONTAL);
            if (!nested && !canScrollMain(main)) {
                return;
            }
            mLastTouch = isVertical() ? e.getRawY() : e.getRawX();
            if (getParent() != null) {
                getParent().requestDisallowInterceptTouchEvent(true);
            }
            setScrollState(SCROLL_STATE_DRAGGING);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (mLayout != null) {
            mLayout.onAttachedToWindow(this);
        }
        syncHolders();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (mLayout != null) {
            mLayout.onDetachedFromWindow(this);
        }
    }

    // ---- 内部类 ----

    public abstract static class Adapter<VH extends ViewHolder> {
        private final AdapterDataObservable mObservable = new AdapterDataObservable();

        public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(VH holder, int position);

        public abstract int getItemCount();

        public final VH createViewHolder(ViewGroup parent, int viewType) {
            VH holder = onCreateViewHolder(parent, viewType);
            holder.mItemViewType = viewType;
            return holder;
        }

        public final void bindViewHolder(VH holder, int position) {
            holder.mPosition = position;
            onBindViewHolder(holder, position);
        }

        public int getItemViewType(int position) {
            return 0;
        }

        /**
         * 项视图离开列表时调用；默认不需处理。
         */
        public void onViewDetachedFromWindow(VH holder) {
        }

        public void registerAdapterDataObserver(AdapterDataObserver observer) {
            mObservable.registerObserver(observer);
        }

        public void unregisterAdapterDataObserver(AdapterDataObserver observer) {
            mObservable.unregisterObserver(observer);
        }

        public final void notifyDataSetChanged() {
            mObservable.notifyChanged();
        }

        public final void notifyItemChanged(int position) {
            mObservable.notifyItemRangeChanged(position, 1);
        }

        public final void notifyItemInserted(int position) {
            mObservable.notifyItemRangeInserted(position, 1);
        }

        public final void notifyItemRangeInserted(int positionStart, int itemCount) {
            mObservable.notifyItemRangeInserted(positionStart, itemCount);
        }

        public final void notifyItemRemoved(int position) {
            mObservable.notifyItemRangeRemoved(position, 1);
        }
    }

    static class AdapterDataObservable extends Observable<AdapterDataObserver> {
        void notifyChanged() {
            for (int i = mObservers.size() - 1; i >= 0; i--) {
                mObservers.get(i).onChanged();
            }
        }

        void notifyItemRangeChanged(int positionStart, int itemCount) {
            for (int i = mObservers.size() - 1; i >= 0; i--) {
                mObservers.get(i).onItemRangeChanged(positionStart, itemCount);
            }
        }

        void notifyItemRangeInserted(int positionStart, int itemCount) {
            for (int i = mObservers.size() - 1; i >= 0; i--) {
                mObservers.get(i).onItemRangeInserted(positionStart, itemCount);
            }
        }

        void notifyItemRangeRemoved(int positionStart, int itemCount) {
            for (int i = mObservers.size() - 1; i >= 0; i--) {
                mObservers.get(i).onItemRangeRemoved(positionStart, itemCount);
            }
        }
    }

    /**
     * adapter 数据变化的观察者；只关心部分变化时覆写对应方法。
     */
    public abstract static class AdapterDataObserver {
        public void onChanged() {
        }

        public void onItemRangeChanged(int positionStart, int itemCount) {
        }

        public void onItemRangeInserted(int positionStart, int itemCount) {
        }

        public void onItemRangeRemoved(int positionStart, int itemCount) {
        }
    }

    public abstract static class ViewHolder {
        public final View itemView;
        int mPosition = NO_POSITION;
        int mItemViewType = INVALID_TYPE;
        boolean mNeedsBind;
        RecyclerView mOwnerRecyclerView;

        public ViewHolder(View itemView) {
            if (itemView == null) {
                throw new IllegalArgumentException("itemView may not be null");
            }
            this.itemView = itemView;
        }

        public final int getAdapterPosition() {
            return mOwnerRecyclerView == null ? NO_POSITION : mPosition;
        }

        public final int getLayoutPosition() {
            return mPosition;
        }

        public final int getItemViewType() {
            return mItemViewType;
        }

        @Override
        public String toString() {
            return "ViewHolder{" + Integer.toHexString(hashCode()) + " position=" + mPosition + " type=" + mItemViewType + "}";
        }
    }

    public static class LayoutParams extends MarginLayoutParams {
        ViewHolder mViewHolder;
        final Rect mDecorInsets = new Rect();

        public LayoutParams(Context c, AttributeSet attrs) {
            super(c, attrs);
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

        public LayoutParams(LayoutParams source) {
            super((ViewGroup.LayoutParams) source);
        }

        public int getViewLayoutPosition() {
            return mViewHolder == null ? NO_POSITION : mViewHolder.getLayoutPosition();
        }

        public int getViewAdapterPosition() {
            return mViewHolder == null ? NO_POSITION : mViewHolder.getAdapterPosition();
        }
    }

    /**
     * 布局方式：RecyclerView 按它给的方向和每行项数排项。
     */
    public abstract static class LayoutManager {
        RecyclerView mRecyclerView;

        public abstract LayoutParams generateDefaultLayoutParams();

        int layoutOrientation() {
            return VERTICAL;
        }

        int layoutSpanCount() {
            return 1;
        }

        public int getChildCount() {
            return mRecyclerView == null ? 0 : mRecyclerView.getChildCount();
        }

        public View getChildAt(int index) {
            return mRecyclerView == null ? null : mRecyclerView.getChildAt(index);
        }

        public View findViewByPosition(int position) {
            ViewHolder holder = mRecyclerView == null ? null : mRecyclerView.findViewHolderForAdapterPosition(position);
            return holder == null ? null : holder.itemView;
        }

        /**
         * 所在的 RecyclerView 挂上窗口时调用；默认不需处理。
         */
        public void onAttachedToWindow(RecyclerView view) {
        }

        /**
         * 所在的 RecyclerView 离开窗口时调用；默认不需处理。
         */
        public void onDetachedFromWindow(RecyclerView view) {
        }

        /**
         * 滚动状态变化时调用；默认不需处理。
         */
        public void onScrollStateChanged(int state) {
        }
    }

    /**
     * 列表装饰：给项留边距、在项下面绘制；默认都不做。
     */
    public abstract static class ItemDecoration {
        public void onDraw(Canvas c, RecyclerView parent, State state) {
        }

        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, State state) {
            outRect.set(0, 0, 0, 0);
        }
    }

    /**
     * 滚动监听；只关心其一时覆写对应方法。
     */
    public abstract static class OnScrollListener {
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        }

        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        }
    }

    public interface OnChildAttachStateChangeListener {
        void onChildViewAttachedToWindow(View view);

        void onChildViewDetachedFromWindow(View view);
    }

    /**
     * 布局时交给装饰和 layout manager 的列表状态。
     */
    public static class State {
        RecyclerView mRecyclerView;

        public int getItemCount() {
            Adapter adapter = mRecyclerView == null ? null : mRecyclerView.getAdapter();
            return adapter == null ? 0 : adapter.getItemCount();
        }
    }
}
