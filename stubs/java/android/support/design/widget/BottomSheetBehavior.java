// Stand-in for the Android support library: design BottomSheetBehavior, placing a bottom sheet at the bottom of its CoordinatorLayout showing its peek height (collapsed state).
package android.support.design.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class BottomSheetBehavior<V extends View> extends CoordinatorLayout.Behavior<V> {

    public static final int PEEK_HEIGHT_AUTO = -1;

    private int mPeekHeight = PEEK_HEIGHT_AUTO;
    private View mView;

    public BottomSheetBehavior() {
    }

    public BottomSheetBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onLayoutChild(CoordinatorLayout parent, V child, int layoutDirection) {
        mView = child;
        int childHeight = child.getMeasuredHeight();
        // The sheet is always put at its collapsed peek position, with no dragging and no expanded
        // or hidden state, unlike the library.
        int top = Math.max(0, parent.getHeight() - Math.min(childHeight, effectivePeekHeight(parent)));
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
}
