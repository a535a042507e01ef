// Stand-in for the Android support library: design CoordinatorLayout, a FrameLayout whose children may carry a Behavior (from app:layout_behavior or set in code) that places them; it collapses an AppBarLayout child as the content below it is scrolled.
package android.support.design.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class CoordinatorLayout extends FrameLayout {

    static final String RES_AUTO = "http://schemas.android.com/apk/res-auto";

    public CoordinatorLayout(Context context) {
        this(context, null);
    }

    public CoordinatorLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CoordinatorLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // FrameLayout first measures every child and sizes this layout, and only then can a
        // Behavior re-measure a child. The library asks the Behavior first and measures the child
        // itself only when the Behavior returns false.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            Behavior behavior = ((LayoutParams) child.getLayoutParams()).getBehavior();
            if (behavior != null && child.getVisibility() != GONE) {
                behavior.onMeasureChild(this, child, widthMeasureSpec, heightMeasureSpec);
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            Behavior behavior = ((LayoutParams) child.getLayoutParams()).getBehavior();
            if (behavior != null && child.getVisibility() != GONE) {
                behavior.onLayoutChild(this, child, getLayoutDirection());
            }
        }
    }

    AppBarLayout findAppBar() {
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) instanceof AppBarLayout) {
                return (AppBarLayout) getChildAt(i);
            }
        }
        return null;
    }

    // ---- 嵌套滚动：内容上滑先收起 AppBarLayout，内容到顶后下滑再展开 ----

    @Override
    public boolean onStartNestedScroll(View child, View target, int nestedScrollAxes) {
        // Nested scrolling is handled by this layout itself, against its first AppBarLayout child.
        // The library instead passes each nested-scroll call to its children's Behaviors.
        return (nestedScrollAxes & SCROLL_AXIS_VERTICAL) != 0 && findAppBar() != null;
    }

    @Override
    public void onNestedPreScroll(View target, int dx, int dy, int[] consumed) {
        AppBarLayout appBar = findAppBar();
        if (appBar != null && dy > 0) {
            consumed[1] = -appBar.offsetBy(-dy);
        }
    }

    @Override
    public void onNestedScroll(View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed) {
        AppBarLayout appBar = findAppBar();
        if (appBar != null && dyUnconsumed < 0) {
            appBar.offsetBy(-dyUnconsumed);
        }
    }

    /**
     * AppBarLayout 移动后，让依赖它的子视图（ScrollingViewBehavior）跟着移动。
     */
    void onAppBarOffset(AppBarLayout appBar, int delta) {
        // This moves ScrollingViewBehavior children directly, where the library would go through
        // Behavior dependency callbacks.
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (((LayoutParams) child.getLayoutParams()).getBehavior() instanceof AppBarLayout.ScrollingViewBehavior) {
                child.offsetTopAndBottom(delta);
            }
        }
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new LayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    @Override
    protected LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        if (p instanceof FrameLayout.LayoutParams) {
            return new LayoutParams((FrameLayout.LayoutParams) p);
        } else if (p instanceof MarginLayoutParams) {
            return new LayoutParams((MarginLayoutParams) p);
        }
        return new LayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof LayoutParams;
    }

    /**
     * 子视图在 CoordinatorLayout 里的行为：测量、摆放它。
     */
    public abstract static class Behavior<V extends View> {
        public Behavior() {
        }

        public Behavior(Context context, AttributeSet attrs) {
        }

        /**
         * 按行为重新测量子视图；返回 false 表示用 FrameLayout 的测量。
         */
        public boolean onMeasureChild(CoordinatorLayout parent, V child, int parentWidthMeasureSpec, int parentHeightMeasureSpec) {
            return false;
        }

        /**
         * 按行为重新摆放子视图；返回 false 表示用 FrameLayout 的摆放。
         */
        public boolean onLayoutChild(CoordinatorLayout parent, V child, int layoutDirection) {
            return false;
        }
    }

    public static class LayoutParams extends FrameLayout.LayoutParams {
        private Behavior mBehavior;

        public LayoutParams(int width, int height) {
            super(width, height);
        }

        public LayoutParams(int width, int height, int gravity) {
            super(width, height, gravity);
        }

        public LayoutParams(FrameLayout.LayoutParams p) {
            super(p);
        }

        public LayoutParams(MarginLayoutParams p) {
            super(p);
        }

        public LayoutParams(ViewGroup.LayoutParams p) {
            super(p);
        }

        public LayoutParams(Context context, AttributeSet attrs) {
            super(context, attrs);
            // app:layout_behavior：行为类名（可写成字符串资源）
            String name = attrs == null ? null : attrs.getAttributeValue(RES_AUTO, "layout_behavior");
            if (name != null && name.startsWith("@")) {
                name = context.getString(attrs.getAttributeResourceValue(RES_AUTO, "layout_behavior", 0));
            }
            if (name != null && !name.isEmpty()) {
                // A name with no dot is taken as it stands, while the library prefixes it with its
                // own widget package.
                if (name.startsWith(".")) {
                    name = context.getPackageName() + name;
                }
                try {
                    mBehavior = (Behavior) context.getClassLoader().loadClass(name)
                            .getConstructor(Context.class, AttributeSet.class).newInstance(context, attrs);
                } catch (ReflectiveOperationException e) {
                    throw new RuntimeException("Could not inflate Behavior subclass " + name, e);
                }
            }
        }

        public Behavior getBehavior() {
            return mBehavior;
        }

        public void setBehavior(Behavior behavior) {
            mBehavior = behavior;
        }
    }
}
