// Stand-in for the Android support library: design AppBarLayout, a vertical LinearLayout at the top of a CoordinatorLayout that scrolls away (its children with app:layout_scrollFlags) as the content is scrolled, telling its OnOffsetChangedListeners.
package android.support.design.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

public class AppBarLayout extends LinearLayout {

    private final List<OnOffsetChangedListener> mListeners = new ArrayList<>();
    /** 当前偏移：0 为完全展开，-getTotalScrollRange() 为完全收起 */
    private int mOffset;
    private int mLastDispatchedOffset = Integer.MIN_VALUE;

    public AppBarLayout(Context context) {
        this(context, null);
    }

    public AppBarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void addOnOffsetChangedListener(OnOffsetChangedListener listener) {
        if (listener != null && !mListeners.contains(listener)) {
            mListeners.add(listener);
        }
    }

    /**
     * 可滚走的高度：从上往下带 scroll 标志的子视图高度之和，exitUntilCollapsed 的留下最小高度。
     */
    public final int getTotalScrollRange() {
        // Unlike the library, which also subtracts the top window inset and caches the total, this
        // stub sums the child heights again on every call.
        int range = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            LayoutParams lp = (LayoutParams) child.getLayoutParams();
            int flags = lp.getScrollFlags();
            if ((flags & LayoutParams.SCROLL_FLAG_SCROLL) == 0) {
                break;
            }
            range += child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            if ((flags & LayoutParams.SCROLL_FLAG_EXIT_UNTIL_COLLAPSED) != 0) {
                range -= child.getMinimumHeight();
                break;
            }
        }
        return Math.max(0, range);
    }

    /**
     * 移动 delta（负为向上收起），限制在可滚范围内；返回实际移动量。
     */
    int offsetBy(int delta) {
        // Unlike the library, where AppBarLayout.Behavior moves the bar during nested scrolling,
        // here the CoordinatorLayout parent drives this method directly, and the method moves the
        // ScrollingViewBehavior siblings itself.
        int target = Math.max(-getTotalScrollRange(), Math.min(0, mOffset + delta));
        int moved = target - mOffset;
        if (moved != 0) {
            mOffset = target;
            offsetTopAndBottom(moved);
            if (getParent() instanceof CoordinatorLayout) {
                ((CoordinatorLayout) getParent()).onAppBarOffset(this, moved);
            }
            dispatchOffset();
        }
        return moved;
    }

    private void dispatchOffset() {
        if (mLastDispatchedOffset == mOffset) {
            return;
        }
        mLastDispatchedOffset = mOffset;
        for (OnOffsetChangedListener l : new ArrayList<>(mListeners)) {
            l.onOffsetChanged(this, mOffset);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        mOffset = Math.max(-getTotalScrollRange(), mOffset);
        if (mOffset != 0) {
            offsetTopAndBottom(mOffset);
        }
        dispatchOffset();
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new LayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        if (p instanceof MarginLayoutParams) {
            return new LayoutParams((MarginLayoutParams) p);
        }
        return new LayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof LayoutParams;
    }

    public interface OnOffsetChangedListener {
        void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset);
    }

    public static class LayoutParams extends LinearLayout.LayoutParams {
        public static final int SCROLL_FLAG_SCROLL = 0x1;
        public static final int SCROLL_FLAG_EXIT_UNTIL_COLLAPSED = 0x2;
        public static final int SCROLL_FLAG_ENTER_ALWAYS = 0x4;
        public static final int SCROLL_FLAG_ENTER_ALWAYS_COLLAPSED = 0x8;
        public static final int SCROLL_FLAG_SNAP = 0x10;

        private int mScrollFlags = SCROLL_FLAG_SCROLL;

        public LayoutParams(Context c, AttributeSet attrs) {
            super(c, attrs);
            // app:layout_scrollFlags
            mScrollFlags = attrs == null ? 0 : attrs.getAttributeIntValue(CoordinatorLayout.RES_AUTO, "layout_scrollFlags", 0);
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

        public int getScrollFlags() {
            return mScrollFlags;
        }

    }

    /**
     * 放在 AppBarLayout 下方的滚动内容：排在它的底边下，高度为余下的空间加可收起的高度。
     */
    public static class ScrollingViewBehavior extends CoordinatorLayout.Behavior<View> {
        public ScrollingViewBehavior() {
        }

        public ScrollingViewBehavior(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        @Override
        public boolean onMeasureChild(CoordinatorLayout parent, View child, int parentWidthMeasureSpec, int parentHeightMeasureSpec) {
            AppBarLayout appBar = parent.findAppBar();
            // The library's header-scrolling behavior also measures WRAP_CONTENT children; this
            // stub re-measures only MATCH_PARENT ones and leaves all others to FrameLayout.
            if (appBar == null || child.getLayoutParams().height != ViewGroup.LayoutParams.MATCH_PARENT) {
                return false;
            }
            int height = parent.getMeasuredHeight() - parent.getPaddingTop() - parent.getPaddingBottom()
                    - appBar.getMeasuredHeight() + appBar.getTotalScrollRange();
            child.measure(MeasureSpec.makeMeasureSpec(child.getMeasuredWidth(), MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(Math.max(0, height), MeasureSpec.EXACTLY));
            return true;
        }

        @Override
        public boolean onLayoutChild(CoordinatorLayout parent, View child, int layoutDirection) {
            AppBarLayout appBar = parent.findAppBar();
            if (appBar == null) {
                return false;
            }
            int top = appBar.getBottom();
            child.layout(child.getLeft(), top, child.getRight(), top + child.getMeasuredHeight());
            return true;
        }
    }
}
