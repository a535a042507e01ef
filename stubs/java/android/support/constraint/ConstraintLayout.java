// Stand-in for the Android support library: constraint-layout ConstraintLayout, placing each child by its app:layout_constraint* anchors (parent, sibling or Guideline edges), with margins, bias, 0dp match-constraint sizes and dimension ratios; Groups pass their visibility on before each layout. Chains are placed one after another, not spread.
package android.support.constraint;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

public class ConstraintLayout extends ViewGroup {

    public ConstraintLayout(Context context) {
        super(context);
    }

    public ConstraintLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ConstraintLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** 每个子视图求得的位置（相对本布局） */
    private int[] mLeft = new int[0];
    private int[] mTop = new int[0];
    private int[] mRight = new int[0];
    private int[] mBottom = new int[0];

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) instanceof Group) {
                ((Group) getChildAt(i)).applyVisibility(this);
            }
        }
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        int padH = getPaddingLeft() + getPaddingRight();
        int padV = getPaddingTop() + getPaddingBottom();

        // 自适应大小时先按子视图最大尺寸求解，再按求出的外框定大小
        int width = widthMode == MeasureSpec.EXACTLY ? widthSize : largestChild(true, widthMeasureSpec) + padH;
        int height = heightMode == MeasureSpec.EXACTLY ? heightSize : largestChild(false, heightMeasureSpec) + padV;
        if (widthMode == MeasureSpec.AT_MOST) {
            width = Math.min(width, widthSize);
        }
        if (heightMode == MeasureSpec.AT_MOST) {
            height = Math.min(height, heightSize);
        }
        solve(width, height);
        if (widthMode != MeasureSpec.EXACTLY || heightMode != MeasureSpec.EXACTLY) {
            int extentW = padH;
            int extentH = padV;
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                if (child.getVisibility() == GONE || child instanceof Guideline) {
                    continue;
                }
                LayoutParams lp = (LayoutParams) child.getLayoutParams();
                extentW = Math.max(extentW, mRight[i] + lp.rightMargin + getPaddingRight());
                extentH = Math.max(extentH, mBottom[i] + lp.bottomMargin + getPaddingBottom());
            }
            boolean again = false;
            if (widthMode != MeasureSpec.EXACTLY && extentW != width) {
                width = widthMode == MeasureSpec.AT_MOST ? Math.min(extentW, widthSize) : extentW;
                again = true;
            }
            if (heightMode != MeasureSpec.EXACTLY && extentH != height) {
                height = heightMode == MeasureSpec.AT_MOST ? Math.min(extentH, heightSize) : extentH;
                again = true;
            }
            if (again) {
                solve(width, height);
            }
        }
        setMeasuredDimension(Math.max(width, getSuggestedMinimumWidth()), Math.max(height, getSuggestedMinimumHeight()));
    }

    private int largestChild(boolean horizontal, int parentSpec) {
        int largest = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE || child instanceof Guideline) {
                continue;
            }
            LayoutParams lp = (LayoutParams) child.getLayoutParams();
            int dim = horizontal ? lp.width : lp.height;
            if (dim == LayoutParams.MATCH_PARENT || dim == 0) {
                continue;
            }
            child.measure(wrapSpec(lp.width, horizontal ? parentSpec : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)),
                    wrapSpec(lp.height, horizontal ? MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED) : parentSpec));
            int size = horizontal ? child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin
                    : child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            largest = Math.max(largest, size);
        }
        return largest;
    }

    private static int wrapSpec(int dim, int parentSpec) {
        if (dim > 0) {
            return MeasureSpec.makeMeasureSpec(dim, MeasureSpec.EXACTLY);
        }
        int mode = MeasureSpec.getMode(parentSpec);
        return MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(parentSpec),
                mode == MeasureSpec.UNSPECIFIED ? MeasureSpec.UNSPECIFIED : MeasureSpec.AT_MOST);
    }

    /**
     * 在给定大小内求每个子视图的位置：先测宽、定横向位置，再按定下的宽测高、定纵向位置。
     */
    private void solve(int width, int height) {
        int n = getChildCount();
        mLeft = new int[n];
        mTop = new int[n];
        mRight = new int[n];
        mBottom = new int[n];
        int innerW = Math.max(0, width - getPaddingLeft() - getPaddingRight());
        int innerH = Math.max(0, height - getPaddingTop() - getPaddingBottom());
        int[] childW = new int[n];
        int[] childH = new int[n];
        for (int i = 0; i < n; i++) {
            View child = getChildAt(i);
            LayoutParams lp = (LayoutParams) child.getLayoutParams();
            if (child.getVisibility() == GONE || child instanceof Guideline) {
                continue;
            }
            int w;
            if (lp.width == LayoutParams.MATCH_PARENT) {
                w = innerW - lp.leftMargin - lp.rightMargin;
            } else if (lp.widthFromRatio()) {
                w = (int) (lp.height * lp.dimensionRatio);
            } else {
                child.measure(wrapSpec(lp.width, MeasureSpec.makeMeasureSpec(innerW, MeasureSpec.AT_MOST)),
                        MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
                w = child.getMeasuredWidth();
            }
            childW[i] = Math.max(0, w);
        }
        resolveAxis(true, width, childW);
        for (int i = 0; i < n; i++) {
            View child = getChildAt(i);
            LayoutParams lp = (LayoutParams) child.getLayoutParams();
            if (child.getVisibility() == GONE || child instanceof Guideline) {
                continue;
            }
            int w = mRight[i] - mLeft[i];
            int h;
            if (lp.height == LayoutParams.MATCH_PARENT) {
                h = innerH - lp.topMargin - lp.bottomMargin;
            } else if (lp.heightFromRatio()) {
                h = (int) (w / lp.dimensionRatio);
            } else {
                child.measure(MeasureSpec.makeMeasureSpec(w, MeasureSpec.EXACTLY),
                        wrapSpec(lp.height, MeasureSpec.makeMeasureSpec(innerH, MeasureSpec.AT_MOST)));
                h = child.getMeasuredHeight();
            }
            childH[i] = Math.max(0, h);
        }
        resolveAxis(false, height, childH);
        for (int i = 0; i < n; i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            child.measure(MeasureSpec.makeMeasureSpec(mRight[i] - mLeft[i], MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(mBottom[i] - mTop[i], MeasureSpec.EXACTLY));
        }
    }

    /**
     * 沿一个方向求位置：锚点都已求得的子视图先定，多轮直到不再变化；互相依赖（链）的忽略未定的锚点。
     */
    private void resolveAxis(boolean horizontal, int size, int[] childSize) {
        int n = getChildCount();
        int[] start = horizontal ? mLeft : mTop;
        int[] end = horizontal ? mRight : mBottom;
        boolean[] done = new boolean[n];
        int padStart = horizontal ? getPaddingLeft() : getPaddingTop();
        int padEnd = horizontal ? getPaddingRight() : getPaddingBottom();
        for (int i = 0; i < n; i++) {
            View child = getChildAt(i);
            if (child instanceof Guideline) {
                LayoutParams lp = (LayoutParams) child.getLayoutParams();
                boolean vertical = lp.orientation == Guideline.VERTICAL;
                if (vertical == horizontal) {
                    int pos;
                    if (lp.guideBegin >= 0) {
                        pos = lp.guideBegin;
                    } else if (lp.guideEnd >= 0) {
                        pos = size - lp.guideEnd;
                    } else {
                        pos = (int) (size * Math.max(0f, lp.guidePercent));
                    }
                    start[i] = end[i] = pos;
                } else {
                    start[i] = 0;
                    end[i] = size;
                }
                done[i] = true;
            }
        }
        boolean lenient = false;
        int remaining = n;
        while (remaining > 0) {
            boolean progress = false;
            for (int i = 0; i < n; i++) {
                if (done[i]) {
                    continue;
                }
                View child = getChildAt(i);
                LayoutParams lp = (LayoutParams) child.getLayoutParams();
                int startAnchor = horizontal ? lp.leftAnchor() : lp.topToTop != UNSET ? lp.topToTop : lp.topToBottom;
                boolean startToEnd = horizontal ? lp.leftAnchorIsEnd() : lp.topToTop == UNSET && lp.topToBottom != UNSET;
                int endAnchor = horizontal ? lp.rightAnchor() : lp.bottomToBottom != UNSET ? lp.bottomToBottom : lp.bottomToTop;
                boolean endToEnd = horizontal ? lp.rightAnchorIsEnd() : lp.bottomToBottom != UNSET;
                Integer s = anchorPosition(startAnchor, startToEnd, horizontal, size, padStart, padEnd, start, end, done);
                Integer e = anchorPosition(endAnchor, endToEnd, horizontal, size, padStart, padEnd, start, end, done);
                boolean startReady = startAnchor == UNSET || s != null;
                boolean endReady = endAnchor == UNSET || e != null;
                int baseline = horizontal ? UNSET : lp.baselineToBaseline;
                int baselineIndex = baseline == UNSET ? -1 : indexOfId(baseline);
                boolean baselineReady = baselineIndex < 0 || done[baselineIndex];
                // When a pass places nothing, the next pass is lenient and places each remaining
                // child from whichever anchors are already resolved, so the views of a chain land
                // one after another; the library instead spreads a chain by default and offers
                // other chain styles, none of which this stub reads.
                if (!lenient && !(startReady && endReady && baselineReady)) {
                    continue;
                }
                int marginStart = horizontal ? lp.leftMargin : lp.topMargin;
                int marginEnd = horizontal ? lp.rightMargin : lp.bottomMargin;
                int dim = horizontal ? lp.width : lp.height;
                int length = childSize[i];
                int pos;
                if (baselineIndex >= 0 && done[baselineIndex]) {
                    View anchor = getChildAt(baselineIndex);
                    int anchorBaseline = anchor.getBaseline();
                    int childBaseline = child.getBaseline();
                    pos = start[baselineIndex] + (anchorBaseline >= 0 && childBaseline >= 0 ? anchorBaseline - childBaseline : 0);
                } else if (dim == LayoutParams.MATCH_PARENT) {
                    pos = padStart + marginStart;
                } else if (s != null && e != null) {
                    int from = s + marginStart;
                    int to = e - marginEnd;
                    if (dim == 0 && !(horizontal ? lp.widthFromRatio() : lp.heightFromRatio())) {
                        // 0dp：撑满两个锚点之间
                        length = Math.max(0, to - from);
                        pos = from;
                    } else {
                        float bias = horizontal ? lp.horizontalBias : lp.verticalBias;
                        pos = from + (int) ((to - from - length) * bias);
                    }
                } else if (s != null) {
                    pos = s + marginStart;
                } else if (e != null) {
                    pos = e - marginEnd - length;
                } else {
                    pos = padStart + marginStart;
                }
                start[i] = pos;
                end[i] = pos + length;
                done[i] = true;
                remaining--;
                progress = true;
            }
            lenient = !progress;
            remaining = 0;
            for (boolean d : done) {
                if (!d) {
                    remaining++;
                }
            }
        }
    }

    private Integer anchorPosition(int anchor, boolean toEnd, boolean horizontal, int size, int padStart, int padEnd,
                                   int[] start, int[] end, boolean[] done) {
        if (anchor == UNSET) {
            return null;
        }
        if (anchor == PARENT_ID) {
            return toEnd ? size - padEnd : padStart;
        }
        int index = indexOfId(anchor);
        if (index < 0 || !done[index]) {
            return null;
        }
        View target = getChildAt(index);
        // A gone target counts as a point at its start edge, but the gone child itself still
        // applies its own margins here; the library treats the margins of a gone view as zero and
        // lets neighbours use layout_goneMargin values, which this stub never reads.
        if (target.getVisibility() == GONE && !(target instanceof Guideline)) {
            // 隐藏的视图缩成一点，留在它的起点
            return start[index];
        }
        return toEnd ? end[index] : start[index];
    }

    private int indexOfId(int id) {
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i).getId() == id) {
                return i;
            }
        }
        return -1;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int n = Math.min(getChildCount(), mLeft.length);
        for (int i = 0; i < n; i++) {
            View child = getChildAt(i);
            if (child.getVisibility() != GONE) {
                child.layout(mLeft[i], mTop[i], mRight[i], mBottom[i]);
            }
        }
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new LayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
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

    static final int UNSET = -1;
    static final int PARENT_ID = 0;
    static final int RATIO_UNSPECIFIED = 0;
    static final int RATIO_WIDTH_FROM_HEIGHT = 1;
    static final int RATIO_HEIGHT_FROM_WIDTH = 2;

    /** 读取的 app: 属性名，按这个顺序在 LayoutParams 里处理 */
    private static final String[] ATTRS = {
        "layout_constraintLeft_toLeftOf", "layout_constraintLeft_toRightOf",
        "layout_constraintRight_toLeftOf", "layout_constraintRight_toRightOf",
        "layout_constraintStart_toStartOf", "layout_constraintStart_toEndOf",
        "layout_constraintEnd_toStartOf", "layout_constraintEnd_toEndOf",
        "layout_constraintTop_toTopOf", "layout_constraintTop_toBottomOf",
        "layout_constraintBottom_toTopOf", "layout_constraintBottom_toBottomOf",
        "layout_constraintBaseline_toBaselineOf",
        "layout_constraintHorizontal_bias", "layout_constraintVertical_bias",
        "layout_constraintDimensionRatio",
        "layout_constraintGuide_begin", "layout_constraintGuide_end", "layout_constraintGuide_percent",
    };

    /**
     * Only the attributes in ATTRS plus android:orientation are read; the library's other
     * constraint attributes, such as chain styles, percent or min/max sizes, constrained sizes,
     * circular positioning and gone margins, have no effect in this stub.
     */
    public static class LayoutParams extends MarginLayoutParams {
        public int leftToLeft = UNSET;
        public int leftToRight = UNSET;
        public int rightToLeft = UNSET;
        public int rightToRight = UNSET;
        public int startToStart = UNSET;
        public int startToEnd = UNSET;
        public int endToStart = UNSET;
        public int endToEnd = UNSET;
        public int topToTop = UNSET;
        public int topToBottom = UNSET;
        public int bottomToTop = UNSET;
        public int bottomToBottom = UNSET;
        public int baselineToBaseline = UNSET;
        public float horizontalBias = 0.5f;
        public float verticalBias = 0.5f;
        public int guideBegin = UNSET;
        public int guideEnd = UNSET;
        public float guidePercent = UNSET;
        public int orientation = UNSET;
        float dimensionRatio;
        int ratioSide = RATIO_UNSPECIFIED;

        public LayoutParams(int width, int height) {
            super(width, height);
        }

        public LayoutParams(MarginLayoutParams source) {
            super(source);
        }

        public LayoutParams(ViewGroup.LayoutParams source) {
            super(source);
        }

        public LayoutParams(Context c, AttributeSet attrs) {
            super(c, attrs);
            if (attrs == null) {
                return;
            }
            orientation = attrs.getAttributeIntValue("http://schemas.android.com/apk/res/android", "orientation", UNSET);
            int[] ids = attrIds(c);
            int[] styleable = sortedAttrIds;
            TypedArray a = c.obtainStyledAttributes(attrs, styleable);
            try {
                for (int i = 0; i < ATTRS.length; i++) {
                    int index = java.util.Arrays.binarySearch(styleable, ids[i]);
                    if (ids[i] == 0 || index < 0 || !a.hasValue(index)) {
                        continue;
                    }
                    read(i, a, index);
                }
            } finally {
                a.recycle();
            }
        }

        private static int[] attrIds;
        private static int[] sortedAttrIds;

        /**
         * 属性 id 在运行时按名字查（由应用的 attrs.xml 声明，未声明的为 0 不读），另备一份升序的供 obtainStyledAttributes。
         */
        private static synchronized int[] attrIds(Context c) {
            if (attrIds == null) {
                int[] ids = new int[ATTRS.length];
                for (int i = 0; i < ATTRS.length; i++) {
                    // A name the app does not declare gives id 0 and is then skipped, so that
                    // attribute is ignored; the library declares these attributes itself.
                    ids[i] = c.getResources().getIdentifier(ATTRS[i], "attr", c.getPackageName());
                }
                int[] sorted = ids.clone();
                java.util.Arrays.sort(sorted);
                int first = 0;
                while (first < sorted.length && sorted[first] == 0) {
                    first++;
                }
                sortedAttrIds = java.util.Arrays.copyOfRange(sorted, first, sorted.length);
                attrIds = ids;
            }
            return attrIds;
        }

        private void read(int attr, TypedArray a, int index) {
            switch (attr) {
                case 0: leftToLeft = anchor(a, index); break;
                case 1: leftToRight = anchor(a, index); break;
                case 2: rightToLeft = anchor(a, index); break;
                case 3: rightToRight = anchor(a, index); break;
                case 4: startToStart = anchor(a, index); break;
                case 5: startToEnd = anchor(a, index); break;
                case 6: endToStart = anchor(a, index); break;
                case 7: endToEnd = anchor(a, index); break;
                case 8: topToTop = anchor(a, index); break;
                case 9: topToBottom = anchor(a, index); break;
                case 10: bottomToTop = anchor(a, index); break;
                case 11: bottomToBottom = anchor(a, index); break;
                case 12: baselineToBaseline = anchor(a, index); break;
                case 13: horizontalBias = a.getFloat(index, horizontalBias); break;
                case 14: verticalBias = a.getFloat(index, verticalBias); break;
                case 15: parseRatio(a.getString(index)); break;
                case 16: guideBegin = a.getDimensionPixelOffset(index, guideBegin); break;
                case 17: guideEnd = a.getDimensionPixelOffset(index, guideEnd); break;
                default: guidePercent = a.getFloat(index, guidePercent); break;
            }
        }

        /**
         * 锚点：兄弟视图的 id，或 "parent"（枚举值 0）。
         */
        private static int anchor(TypedArray a, int index) {
            int id = a.getResourceId(index, UNSET);
            return id != UNSET ? id : a.getInt(index, UNSET);
        }

        /**
         * "16:9"、"1.5"、"H,16:9"、"W,16:9"：宽比高。
         */
        private void parseRatio(String ratio) {
            if (ratio == null || ratio.isEmpty()) {
                return;
            }
            int comma = ratio.indexOf(',');
            if (comma > 0) {
                String side = ratio.substring(0, comma).trim();
                ratioSide = "W".equalsIgnoreCase(side) ? RATIO_WIDTH_FROM_HEIGHT : RATIO_HEIGHT_FROM_WIDTH;
                ratio = ratio.substring(comma + 1);
            }
            int colon = ratio.indexOf(':');
            try {
                if (colon > 0) {
                    float w = Float.parseFloat(ratio.substring(0, colon).trim());
                    float h = Float.parseFloat(ratio.substring(colon + 1).trim());
                    dimensionRatio = w > 0 && h > 0 ? w / h : 0;
                } else {
                    dimensionRatio = Float.parseFloat(ratio.trim());
                }
            } catch (NumberFormatException e) {
                dimensionRatio = 0;
            }
        }

        /**
         * 宽为 0dp、高已定且给了宽高比：宽按高算。
         */
        boolean widthFromRatio() {
            // In this stub a width is derived from the ratio only when the height is a fixed
            // positive size, while the library can also apply the ratio against a height that
            // comes from wrap_content or from constraints.
            return width == 0 && dimensionRatio > 0 && height > 0 && ratioSide != RATIO_HEIGHT_FROM_WIDTH;
        }

        /**
         * 高为 0dp 且给了宽高比（未指定按高算宽）：高按宽算。
         */
        boolean heightFromRatio() {
            return height == 0 && dimensionRatio > 0 && !widthFromRatio() && (width != 0 || ratioSide != RATIO_WIDTH_FROM_HEIGHT);
        }

        /**
         * Start and end anchors are always taken as left and right here, whatever the layout
         * direction; the library maps them to right and left in a right-to-left layout.
         */
        int leftAnchor() {
            if (leftToLeft != UNSET) return leftToLeft;
            if (leftToRight != UNSET) return leftToRight;
            return startToStart != UNSET ? startToStart : startToEnd;
        }

        boolean leftAnchorIsEnd() {
            return leftToLeft == UNSET && (leftToRight != UNSET || (startToStart == UNSET && startToEnd != UNSET));
        }

        int rightAnchor() {
            if (rightToRight != UNSET) return rightToRight;
            if (rightToLeft != UNSET) return rightToLeft;
            return endToEnd != UNSET ? endToEnd : endToStart;
        }

        boolean rightAnchorIsEnd() {
            return rightToRight != UNSET || (rightToLeft == UNSET && endToEnd != UNSET);
        }

        public void setGuidePercent(float percent) {
            guidePercent = percent;
            guideBegin = UNSET;
            guideEnd = UNSET;
        }
    }
}
