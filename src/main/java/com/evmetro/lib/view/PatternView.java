/*
 * Turns touches on a 3x3 grid of dots into an ordered list of cells and draws it. onTouchEvent
 * clears state on each touch down and hit-tests every touch point with detectCell. Each hit goes
 * to addCell, which first inserts any unselected cell jumped over and then appends the hit.
 * mPattern keeps the order and mPatternDrawLookup keeps the same cells as grid flags; appendCell
 * writes both and clearPattern resets both. onDraw reads them, plus the last finger position, to
 * paint the dots, the joining path and a trailing segment to the finger, and the listener hears
 * start, cleared, each added cell and, on lift, the finished pattern.
 */
package com.evmetro.lib.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 3x3 手势图案控件：手指划过的点依次连成图案，抬起时回调 OnPatternListener.onPatternDetected
 */
public class PatternView extends View {

    /**
     * Grid side length; CELLS, the lookup grid and the pattern capacity (9) are all sized from it.
     */
    private static final int SIZE = 3;
    /**
     * Unselected dots use COLOR_REGULAR; selected dots and the path use COLOR_CORRECT or
     * COLOR_WRONG depending on mDisplayMode.
     */
    private static final int COLOR_REGULAR = 0xFFCCCCCC;
    private static final int COLOR_CORRECT = 0xFFE52F17;
    private static final int COLOR_WRONG = Color.RED;

    /**
     * 图案中的一个点
     */
    public static final class Cell {
        /**
         * Every Cell is created once in the static block, so Cell.of hands out the same instance
         * for the same row and column; indexes outside 0..SIZE-1 throw
         * ArrayIndexOutOfBoundsException.
         */
        private static final Cell[][] CELLS = new Cell[SIZE][SIZE];

        static {
            for (int i = 0; i < SIZE; i++) {
                for (int j = 0; j < SIZE; j++) {
                    CELLS[i][j] = new Cell(i, j);
                }
            }
        }

        private final int row;
        private final int column;

        /**
         * Private, so the static table is the only source of Cell instances.
         */
        private Cell(int row, int column) {
            this.row = row;
            this.column = column;
        }

        public static Cell of(int row, int column) {
            return CELLS[row][column];
        }

        public int getRow() {
            return row;
        }

        public int getColumn() {
            return column;
        }

        @Override
        public String toString() {
            return "(row=" + row + ",clmn=" + column + ")";
        }
    }

    /**
     * 显示方式：正确（或绘制中）、错误
     */
    public enum DisplayMode {
        Correct, Wrong
    }

    public interface OnPatternListener {
        void onPatternStart();

        void onPatternCleared();

        void onPatternCellAdded(List<Cell> pattern);

        void onPatternDetected(List<Cell> pattern);
    }

    /**
     * Selected cells in the order they were added; no cell appears twice, because detectCell
     * returns null for selected cells and addCell checks the middle cell before adding it.
     */
    private final ArrayList<Cell> mPattern = new ArrayList<>(SIZE * SIZE);
    /**
     * True exactly for the cells in mPattern; gives a quick duplicate check and decides each dot's
     * color in onDraw.
     */
    private final boolean[][] mPatternDrawLookup = new boolean[SIZE][SIZE];
    private final Paint mDotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mPathPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mPath = new Path();
    private OnPatternListener mOnPatternListener;
    private DisplayMode mDisplayMode = DisplayMode.Correct;
    /**
     * True from the first hit until the finger lifts; only then does onDraw extend the path to
     * mInProgressX/mInProgressY.
     */
    private boolean mPatternInProgress;
    /**
     * Last touch position in view coordinates, updated on down and move; -1 before any touch.
     */
    private float mInProgressX = -1;
    private float mInProgressY = -1;

    public PatternView(Context context) {
        this(context, null);
    }

    public PatternView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPathPaint.setStyle(Paint.Style.STROKE);
        mPathPaint.setStrokeJoin(Paint.Join.ROUND);
        mPathPaint.setStrokeCap(Paint.Cap.ROUND);
        // 4dp stroke converted to pixels, e.g. density 2 gives 8px.
        mPathPaint.setStrokeWidth(4 * getResources().getDisplayMetrics().density);
        mDotPaint.setStyle(Paint.Style.FILL);
    }

    public void setOnPatternListener(OnPatternListener listener) {
        mOnPatternListener = listener;
    }

    /**
     * clearPattern sets the mode back to Correct, so a Wrong mode set after detection lasts only
     * until the next touch down or clear.
     */
    public void setDisplayMode(DisplayMode displayMode) {
        mDisplayMode = displayMode;
        invalidate();
    }

    public List<Cell> getPattern() {
        // A snapshot copy wrapped read-only, so a list handed to a listener does not change as
        // more cells are added.
        return Collections.unmodifiableList(new ArrayList<>(mPattern));
    }

    /**
     * 清除当前图案
     */
    public void clearPattern() {
        // Does not notify the listener; onTouchEvent sends onPatternCleared itself after calling
        // this.
        mPattern.clear();
        for (int i = 0; i < SIZE; i++) {
            for (int j = 0; j < SIZE; j++) {
                mPatternDrawLookup[i][j] = false;
            }
        }
        mDisplayMode = DisplayMode.Correct;
        mPatternInProgress = false;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Forces a square. When one side measures 0 the other is used, e.g. 600x0 becomes 600x600;
        // otherwise 600x400 becomes 400x400.
        int size = Math.min(getMeasuredWidth(), getMeasuredHeight());
        if (size == 0) {
            size = Math.max(getMeasuredWidth(), getMeasuredHeight());
        }
        setMeasuredDimension(size, size);
    }

    private float cellWidth() {
        // Content width split into three equal columns, e.g. 300px wide with 15px padding on each
        // side gives 90px cells.
        return (getWidth() - getPaddingLeft() - getPaddingRight()) / (float) SIZE;
    }

    private float cellHeight() {
        return (getHeight() - getPaddingTop() - getPaddingBottom()) / (float) SIZE;
    }

    private float centerX(int column) {
        // Center of a column; with 90px cells and 15px left padding, column 1 is at 15 + 90 + 45 =
        // 150.
        return getPaddingLeft() + column * cellWidth() + cellWidth() / 2f;
    }

    private float centerY(int row) {
        return getPaddingTop() + row * cellHeight() + cellHeight() / 2f;
    }

    private float dotRadius() {
        // Drawn dot radius is a sixth of the smaller cell side, e.g. 15px for 90px cells.
        return Math.min(cellWidth(), cellHeight()) / 6f;
    }

    /**
     * 手指所在的点，未落在点的圆圈内时为null
     */
    private Cell detectCell(float x, float y) {
        // Hit radius is a third of the smaller cell side, twice the drawn radius (30px for 90px
        // cells). Centers are at least that side apart, so hit circles never overlap and at most
        // one cell matches a point.
        float hitRadius = Math.min(cellWidth(), cellHeight()) / 3f;
        for (int row = 0; row < SIZE; row++) {
            for (int column = 0; column < SIZE; column++) {
                float dx = x - centerX(column);
                float dy = y - centerY(row);
                if (dx * dx + dy * dy <= hitRadius * hitRadius) {
                    // A touch on an already selected cell is treated like a miss, so passing over
                    // it again adds nothing.
                    return mPatternDrawLookup[row][column] ? null : Cell.of(row, column);
                }
            }
        }
        return null;
    }

    private void addCell(Cell cell) {
        // 与上一个点之间隔着的点一并加入
        if (!mPattern.isEmpty()) {
            Cell last = mPattern.get(mPattern.size() - 1);
            int dRow = cell.row - last.row;
            int dColumn = cell.column - last.column;
            // Inserts the middle cell only when both steps are 0 or ±2. For example, (0,0) to
            // (2,2) adds (1,1), and (0,0) to (0,2) adds (0,1), but (0,0) to (1,2) adds nothing
            // because there is no grid cell halfway.
            if ((Math.abs(dRow) == 2 || dRow == 0) && (Math.abs(dColumn) == 2 || dColumn == 0)) {
                int row = last.row + dRow / 2;
                int column = last.column + dColumn / 2;
                // The middle cell is added only if not yet selected, keeping cells unique, and it
                // goes before the target so the order follows the finger.
                if (!mPatternDrawLookup[row][column]) {
                    appendCell(Cell.of(row, column));
                }
            }
        }
        appendCell(cell);
    }

    private void appendCell(Cell cell) {
        mPatternDrawLookup[cell.row][cell.column] = true;
        mPattern.add(cell);
        if (mOnPatternListener != null) {
            // Called once per appended cell, the inserted middle cell included, each time with a
            // fresh snapshot.
            mOnPatternListener.onPatternCellAdded(getPattern());
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false for a disabled view leaves the touch unconsumed.
        if (!isEnabled()) {
            return false;
        }
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Every new gesture starts from an empty pattern, in Correct mode.
                clearPattern();
                if (mOnPatternListener != null) {
                    mOnPatternListener.onPatternCleared();
                }
                // A touch down that misses every dot still consumes the gesture, so the pattern
                // can begin later when a move hits a dot.
                Cell first = detectCell(x, y);
                if (first != null) {
                    mPatternInProgress = true;
                    if (mOnPatternListener != null) {
                        mOnPatternListener.onPatternStart();
                    }
                    addCell(first);
                }
                mInProgressX = x;
                mInProgressY = y;
                invalidate();
                return true;
            case MotionEvent.ACTION_MOVE:
                Cell cell = detectCell(x, y);
                if (cell != null) {
                    // onPatternStart fires once per gesture, either on touch down or on the first
                    // hit during a move.
                    if (!mPatternInProgress) {
                        mPatternInProgress = true;
                        if (mOnPatternListener != null) {
                            mOnPatternListener.onPatternStart();
                        }
                    }
                    addCell(cell);
                }
                mInProgressX = x;
                mInProgressY = y;
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
                // A lift with no cells selected sends no onPatternDetected; clearing the
                // in-progress flag removes the trailing segment to the finger.
                if (!mPattern.isEmpty()) {
                    mPatternInProgress = false;
                    invalidate();
                    if (mOnPatternListener != null) {
                        mOnPatternListener.onPatternDetected(getPattern());
                    }
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                // A cancelled gesture discards the pattern and reports it as cleared, not
                // detected.
                clearPattern();
                if (mOnPatternListener != null) {
                    mOnPatternListener.onPatternCleared();
                }
                return true;
            default:
                return false;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Selected dots and the connecting path share one color chosen by the display mode.
        int activeColor = mDisplayMode == DisplayMode.Wrong ? COLOR_WRONG : COLOR_CORRECT;
        float radius = dotRadius();
        for (int row = 0; row < SIZE; row++) {
            for (int column = 0; column < SIZE; column++) {
                mDotPaint.setColor(mPatternDrawLookup[row][column] ? activeColor : COLOR_REGULAR);
                canvas.drawCircle(centerX(column), centerY(row), radius, mDotPaint);
            }
        }
        if (mPattern.isEmpty()) {
            return;
        }
        // rewind empties the reused Path each frame before the segments are rebuilt in pattern
        // order.
        mPath.rewind();
        for (int i = 0; i < mPattern.size(); i++) {
            Cell cell = mPattern.get(i);
            if (i == 0) {
                mPath.moveTo(centerX(cell.column), centerY(cell.row));
            } else {
                mPath.lineTo(centerX(cell.column), centerY(cell.row));
            }
        }
        if (mPatternInProgress) {
            // Trailing segment from the last selected cell to the current finger position.
            mPath.lineTo(mInProgressX, mInProgressY);
        }
        mPathPaint.setColor(activeColor);
        canvas.drawPath(mPath, mPathPaint);
    }
}
