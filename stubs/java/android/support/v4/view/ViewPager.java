// Stand-in for the Android support library: v4 ViewPager, showing the adapter's current page full size, keeping the neighbours within the offscreen limit, paging by setCurrentItem or a horizontal swipe.
package android.support.v4.view;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class ViewPager extends ViewGroup {

    public static final int SCROLL_STATE_IDLE = 0;
    public static final int SCROLL_STATE_DRAGGING = 1;
    public static final int SCROLL_STATE_SETTLING = 2;

    private PagerAdapter mAdapter;
    private int mCurItem;
    private int mOffscreenPageLimit = 1;
    private boolean mFirstLayout = true;
    /** 已建立的页：位置和 adapter 给的对象 */
    private final List<Object> mObjects = new ArrayList<>();
    private final List<Integer> mPositions = new ArrayList<>();
    private final List<OnPageChangeListener> mListeners = new ArrayList<>();
    private OnPageChangeListener mOnPageChangeListener;
    private final DataSetObserver mObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            dataSetChanged();
        }
    };

    private final int mTouchSlop;
    private float mDownX;
    private float mDownY;
    private float mLastX;
    private boolean mDragging;
    private int mScrollState = SCROLL_STATE_IDLE;

    public ViewPager(Context context) {
        this(context, null);
    }

    public ViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledPagingTouchSlop();
    }

    public void setAdapter(PagerAdapter adapter) {
        if (mAdapter != null) {
            mAdapter.setViewPagerObserver(null);
            mAdapter.startUpdate(this);
            for (int i = 0; i < mObjects.size(); i++) {
                mAdapter.destroyItem(this, mPositions.get(i), mObjects.get(i));
            }
            mAdapter.finishUpdate(this);
            mObjects.clear();
            mPositions.clear();
            removeAllViews();
            scrollTo(0, 0);
        }
        mAdapter = adapter;
        mCurItem = 0;
        if (mAdapter != null) {
            mAdapter.setViewPagerObserver(mObserver);
            if (mFirstLayout) {
                requestLayout();
            } else {
                populate();
            }
        }
    }

    public PagerAdapter getAdapter() {
        return mAdapter;
    }

    public int getCurrentItem() {
        return mCurItem;
    }

    public void setCurrentItem(int item) {
        setCurrentItem(item, !mFirstLayout);
    }

    public void setCurrentItem(int item, boolean smoothScroll) {
        if (mAdapter == null || mAdapter.getCount() <= 0) {
            return;
        }
        item = Math.max(0, Math.min(item, mAdapter.getCount() - 1));
        if (item == mCurItem && !mObjects.isEmpty()) {
            return;
        }
        boolean changed = item != mCurItem;
        mCurItem = item;
        if (changed) {
            for (OnPageChangeListener l : listeners()) {
                l.onPageSelected(item);
            }
        }
        if (mFirstLayout) {
            requestLayout();
            return;
        }
        // Smooth scrolling is not animated here: the page jumps at once, and the state goes to
        // SETTLING and straight back to IDLE with a single onPageScrolled at offset 0. The support
        // library animates the scroll and reports offsets along the way.
        if (smoothScroll) {
            setScrollState(SCROLL_STATE_SETTLING);
        }
        populate();
        scrollTo(0, 0);
        for (OnPageChangeListener l : listeners()) {
            l.onPageScrolled(item, 0f, 0);
        }
        setScrollState(SCROLL_STATE_IDLE);
    }

    public void setOffscreenPageLimit(int limit) {
        limit = Math.max(1, limit);
        if (limit != mOffscreenPageLimit) {
            mOffscreenPageLimit = limit;
            if (!mFirstLayout) {
                populate();
            }
        }
    }

    public void addOnPageChangeListener(OnPageChangeListener listener) {
        mListeners.add(listener);
    }

    public void removeOnPageChangeListener(OnPageChangeListener listener) {
        mListeners.remove(listener);
    }

    /**
     * 旧接口：另设的唯一监听。
     */
    public void setOnPageChangeListener(OnPageChangeListener listener) {
        mOnPageChangeListener = listener;
    }

    private List<OnPageChangeListener> listeners() {
        List<OnPageChangeListener> all = new ArrayList<>(mListeners);
        if (mOnPageChangeListener != null) {
            all.add(mOnPageChangeListener);
        }
        return all;
    }

    private void setScrollState(int state) {
        if (mScrollState != state) {
            mScrollState = state;
            for (OnPageChangeListener l : listeners()) {
                l.onPageScrollStateChanged(state);
            }
        }
    }

    /**
     * 建立当前页左右 offscreen limit 以内的页，销毁范围外的页。
     */
    void populate() {
        if (mAdapter == null) {
            return;
        }
        // The count is read without comparing it to the previous one. The support library's
        // populate throws IllegalStateException when the adapter's count changed without
        // notifyDataSetChanged.
        int count = mAdapter.getCount();
        mAdapter.startUpdate(this);
        int start = Math.max(0, mCurItem - mOffscreenPageLimit);
        int end = Math.min(count - 1, mCurItem + mOffscreenPageLimit);
        for (int i = mObjects.size() - 1; i >= 0; i--) {
            int position = mPositions.get(i);
            if (position < start || position > end) {
                Object object = mObjects.remove(i);
                mPositions.remove(i);
                mAdapter.destroyItem(this, position, object);
            }
        }
        for (int position = start; position <= end; position++) {
            if (!mPositions.contains(position)) {
                mObjects.add(mAdapter.instantiateItem(this, position));
                mPositions.add(position);
            }
        }
        int index = mPositions.indexOf(mCurItem);
        mAdapter.setPrimaryItem(this, mCurItem, index >= 0 ? mObjects.get(index) : null);
        mAdapter.finishUpdate(this);
        requestLayout();
    }

    private void dataSetChanged() {
        int count = mAdapter.getCount();
        int newCurItem = mCurItem;
        boolean updating = false;
        for (int i = mObjects.size() - 1; i >= 0; i--) {
            Object object = mObjects.get(i);
            int position = mPositions.get(i);
            int newPosition = mAdapter.getItemPosition(object);
            if (newPosition == PagerAdapter.POSITION_UNCHANGED) {
                continue;
            }
            if (newPosition == PagerAdapter.POSITION_NONE) {
                if (!updating) {
                    mAdapter.startUpdate(this);
                    updating = true;
                }
                mObjects.remove(i);
                mPositions.remove(i);
                mAdapter.destroyItem(this, position, object);
                continue;
            }
            if (position == mCurItem) {
                newCurItem = newPosition;
            }
            mPositions.set(i, newPosition);
        }
        if (updating) {
            mAdapter.finishUpdate(this);
        }
        newCurItem = Math.max(0, Math.min(newCurItem, count - 1));
        if (newCurItem != mCurItem && count > 0) {
            mCurItem = newCurItem;
            for (OnPageChangeListener l : listeners()) {
                l.onPageSelected(newCurItem);
            }
        }
        if (mFirstLayout) {
            requestLayout();
        } else {
            populate();
        }
    }

    /**
     * 子视图对应的页位置；不是页的返回 -1。
     */
    private int positionOf(View child) {
        for (int i = 0; i < mObjects.size(); i++) {
            if (mAdapter.isViewFromObject(child, mObjects.get(i))) {
                return mPositions.get(i);
            }
        }
        return -1;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        mFirstLayout = true;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), getDefaultSize(0, heightMeasureSpec));
        if (mFirstLayout && mAdapter != null) {
            mFirstLayout = false;
            populate();
        }
        int width = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
        int height = getMeasuredHeight() - getPaddingTop() - getPaddingBottom();
        // Every page gets the full inner width. The support library sizes each page by
        // PagerAdapter.getPageWidth.
        int widthSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
        int heightSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() != GONE) {
                child.measure(widthSpec, heightSpec);
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l - getPaddingLeft() - getPaddingRight();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int position = positionOf(child);
            if (child.getVisibility() == GONE || position < 0) {
                continue;
            }
            // 页按与当前页的距离横向排开，当前页正好在可见区
            int left = getPaddingLeft() + (position - mCurItem) * width;
            // When idle the scroll stays at 0 and pages are placed around the current one. The
            // support library scrolls to the current item times the page width, so getScrollX
            // reads differently there.
            child.layout(left, getPaddingTop(), left + child.getMeasuredWidth(), getPaddingTop() + child.getMeasuredHeight());
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = mLastX = ev.getX();
                mDownY = ev.getY();
                mDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - mDownX;
                float dy = ev.getY() - mDownY;
                // A horizontal move starts paging even over a child that can scroll sideways
                // itself. The support library first checks such children and leaves the gesture to
                // them.
                if (!mDragging && Math.abs(dx) > mTouchSlop && Math.abs(dx) > Math.abs(dy) && canPage(dx)) {
                    startDrag(ev.getX());
                }
                break;
            default:
                break;
        }
        return mDragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (mAdapter == null || mAdapter.getCount() == 0) {
            return false;
        }
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = mLastX = ev.getX();
                mDownY = ev.getY();
                mDragging = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!mDragging && Math.abs(ev.getX() - mDownX) > mTouchSlop && canPage(ev.getX() - mDownX)) {
                    startDrag(ev.getX());
                }
                if (mDragging && width > 0) {
                    int min = mCurItem > 0 ? -width : 0;
                    int max = mCurItem < mAdapter.getCount() - 1 ? width : 0;
                    int scrollX = (int) Math.max(min, Math.min(max, getScrollX() + (mLastX - ev.getX())));
                    mLastX = ev.getX();
                    scrollTo(scrollX, 0);
                    int position = scrollX < 0 ? mCurItem - 1 : mCurItem;
                    float offset = scrollX < 0 ? 1f + (float) scrollX / width : (float) scrollX / width;
                    for (OnPageChangeListener l : listeners()) {
                        l.onPageScrolled(position, offset, (int) (offset * width));
                    }
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mDragging) {
                    mDragging = false;
                    // 拖过三分之一页宽就翻到相邻页
                    int target = mCurItem;
                    // Only the drag distance decides here. The support library also weighs the
                    // fling velocity, so a quick short swipe can turn the page there.
                    if (getScrollX() > width / 3) {
                        target = mCurItem + 1;
                    } else if (getScrollX() < -width / 3) {
                        target = mCurItem - 1;
                    }
                    setScrollState(SCROLL_STATE_SETTLING);
                    if (target == mCurItem) {
                        scrollTo(0, 0);
                        for (OnPageChangeListener l : listeners()) {
                            l.onPageScrolled(mCurItem, 0f, 0);
                        }
                    } else {
                        setCurrentItem(target, true);
                    }
                    setScrollState(SCROLL_STATE_IDLE);
                }
                return true;
            default:
                return true;
        }
    }

    private boolean canPage(float dx) {
        return mAdapter != null && (dx > 0 ? mCurItem > 0 : mCurItem < mAdapter.getCount() - 1);
    }

    private void startDrag(float x) {
        mDragging = true;
        mLastX = x;
        if (getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        setScrollState(SCROLL_STATE_DRAGGING);
    }

    @Override
    public boolean canScrollHorizontally(int direction) {
        return mAdapter != null && (direction < 0 ? mCurItem > 0 : mCurItem < mAdapter.getCount() - 1);
    }

    public interface OnPageChangeListener {
        void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

        void onPageSelected(int position);

        void onPageScrollStateChanged(int state);
    }

    /**
     * 只关心其中几个回调时继承它；其余回调不做事。
     */
    public static class SimpleOnPageChangeListener implements OnPageChangeListener {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    }
}
