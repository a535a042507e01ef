// Stand-in for the Android support library: design BottomSheetBehavior, placing a bottom sheet in its CoordinatorLayout: collapsed at its peek height, expanded in full, or hidden.
package android.support.design.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

public class BottomSheetBehavior<V extends View> extends CoordinatorLayout.Behavior<V> {

    public static final int STATE_DRAGGING = 1;
    public static final int STATE_SETTLING = 2;
    public static final int STATE_EXPANDED = 3;
    public static final int STATE_COLLAPSED = 4;
    public static final int STATE_HIDDEN = 5;
    public static final int PEEK_HEIGHT_AUTO = -1;

    private int mPeekHeight = PEEK_HEIGHT_AUTO;
    private int mState = STATE_COLLAPSED;
    private boolean mHideable;
    private View mView;

    public BottomSheetBehavior() {
    }

    public BottomSheetBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @SuppressWarnings("unchecked")
    public static <V extends View> BottomSheetBehavior<V> from(V view) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (!(params instanceof CoordinatorLayout.LayoutParams)) {
            throw new IllegalArgumentException("The view is not a child of CoordinatorLayout");
        }
        CoordinatorLayout.Behavior behavior = ((CoordinatorLayout.LayoutParams) params).getBehavior();
        if (!(behavior instanceof BottomSheetBehavior)) {
            throw new IllegalArgumentException("The view is not associated with BottomSheetBehavior");
        }
        return (BottomSheetBehavior<V>) behavior;
    }

    @Override
    public boolean onLayoutChild(CoordinatorLayout parent, V child, int layoutDirection) {
        mView = child;
        int parentHeight = parent.getHeight();
        int childHeight = child.getMeasuredHeight();
        int top;
        if (mState == STATE_HIDDEN) {
            top = parentHeight;
        } else if (mState == STATE_EXPANDED) {
            top = Math.max(0, parentHeight - childHeight);
        } else {
            top = Math.max(0, parentHeight - Math.min(childHeight, effectivePeekHeight(parent)));
        }
        child.layout(child.getLeft(), top, child.getRight(), top + childHeight);
        return true;
    }

    /**
     * 露出的高度；自动时取屏幕宽 16:9 以外的高度，至少 64dp。
     */
    private int effectivePeekHeight(CoordinatorLayout parent) {
        if (mPeekHeight != PEEK_HEIGHT_AUTO) {
            return mPeekHeight;
        }
        int minPeek = (int) (64 * parent.getResources().getDisplayMetrics().density);
        return Math.max(minPeek, parent.getHeight() - parent.getWidth() * 9 / 16);
    }

    public void setPeekHeight(int peekHeight) {
        mPeekHeight = peekHeight;
        if (mView != null) {
            mView.requestLayout();
        }
    }

    public int getPeekHeight() {
        return mPeekHeight;
    }

    public void setHideable(boolean hideable) {
        mHideable = hideable;
    }

    public boolean isHideable() {
        return mHideable;
    }

    public void setState(int state) {
        if (state == STATE_HIDDEN && !mHideable) {
            throw new IllegalArgumentException("Cannot hide a bottom sheet that is not hideable");
        }
        mState = state;
        if (mView != null) {
            mView.requestLayout();
        }
    }

    public int getState() {
        return mState;
    }
}
