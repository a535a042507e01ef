/*
 * Draws a line chart: grid lines labelled with the yValues, dates from xValues spread evenly along
 * the bottom, and a line through each date that has a rate in the value map. setValue and
 * setSelectIndex store data and request a redraw. onDraw records each date's x position in pointX,
 * which onTouchEvent then uses to pick the date closest to a tap. The selected point is drawn as a
 * dot labelled with its rate and a percent sign.
 */
package com.evmetro.znj.locallife.sign;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.evmetro.lib.utils.DensityUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 七日收益率折线图：x 轴为日期，y 轴为收益率（%），选中点显示数值
 */
public class ChartView extends View {
    /**
     * Keyed by the same strings as xValues; dates missing from the map are left out of the line.
     */
    private Map<String, Double> value = new HashMap<>();
    private List<String> xValues = new ArrayList<>();
    private List<Double> yValues = new ArrayList<>();
    /**
     * Lower bound of the plotted range; the upper bound is the last yValues entry.
     */
    private double yInit;
    /**
     * 选中的点，从 1 开始
     */
    private int selectIndex = 1;

    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint gridPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint pointPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Margin in pixels from 30dp: used whole at left and bottom, halved at the top and at the
     * right end of grid lines.
     */
    private final int padding;
    /**
     * x position of each date from the last draw; empty until a draw with data, so taps before
     * then select nothing.
     */
    private float[] pointX = new float[0];

    public ChartView(Context context) {
        this(context, null);
    }

    public ChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        padding = DensityUtils.dpToPixel(context, 30);
        linePaint.setColor(Color.parseColor("#FFE52F17"));
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(DensityUtils.dpToPixel(context, 2));
        textPaint.setColor(Color.parseColor("#FF999999"));
        textPaint.setTextSize(DensityUtils.dpToPixel(context, 10));
        gridPaint.setColor(Color.parseColor("#FFE5E5E5"));
        gridPaint.setStrokeWidth(1);
        pointPaint.setColor(Color.parseColor("#FFE52F17"));
    }

    /**
     * The map and lists are kept as given, not copied, and replace the current data.
     */
    public void setValue(Map<String, Double> value, List<String> xValues, List<Double> yValues, double y_init) {
        this.value = value;
        this.xValues = xValues;
        this.yValues = yValues;
        this.yInit = y_init;
        invalidate();
    }

    public void setSelectIndex(int selectIndex) {
        this.selectIndex = selectIndex;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Needs at least one date and two y labels, because the grid spacing divides by
        // yValues.size() - 1.
        if (xValues.isEmpty() || yValues.size() < 2) {
            return;
        }
        int width = getWidth();
        int height = getHeight();
        float left = padding;
        float top = padding / 2f;
        float bottom = height - padding;
        double yMin = yInit;
        double yMax = yValues.get(yValues.size() - 1);
        // e.g. 5 labels over 200 px of plot height gives 50 px between lines, with the first label
        // at the bottom.
        float ySpace = (bottom - top) / (yValues.size() - 1);
        // y 轴刻度与横线
        for (int i = 0; i < yValues.size(); i++) {
            float y = bottom - ySpace * i;
            canvas.drawLine(left, y, width - padding / 2f, y, gridPaint);
            // Each label starts at x 0 with its baseline on its grid line.
            canvas.drawText(String.valueOf(yValues.get(i)), 0, y, textPaint);
        }
        // x 轴日期与折线
        int size = xValues.size();
        // With one date xSpace is 0 and the point sits at the left margin.
        float xSpace = size > 1 ? (width - left - padding) / (size - 1) : 0;
        pointX = new float[size];
        Path path = new Path();
        float selectX = -1;
        float selectY = -1;
        for (int i = 0; i < size; i++) {
            String date = xValues.get(i);
            float x = left + xSpace * i;
            pointX[i] = x;
            canvas.drawText(date, x - textPaint.measureText(date) / 2, height - padding / 3f, textPaint);
            Double rate = value.get(date);
            if (rate == null) {
                continue;
            }
            // Rates map linearly from yMin at the bottom to yMax at the top, e.g. yMin 2, yMax 4
            // and rate 3 land halfway; equal bounds centre the point to avoid dividing by zero,
            // and rates outside the range fall outside the plot band.
            float y = yMax == yMin ? (top + bottom) / 2
                    : (float) (bottom - (rate - yMin) / (yMax - yMin) * (bottom - top));
            // The first date with a rate starts the path, so a date without a rate is bridged by
            // joining its neighbours.
            if (path.isEmpty()) {
                path.moveTo(x, y);
            } else {
                path.lineTo(x, y);
            }
            // selectIndex is 1-based; if the selected date has no rate, selectX stays -1 and
            // nothing is highlighted.
            if (i == selectIndex - 1) {
                selectX = x;
                selectY = y;
            }
        }
        canvas.drawPath(path, linePaint);
        if (selectX >= 0) {
            canvas.drawCircle(selectX, selectY, DensityUtils.dpToPixel(getContext(), 4), pointPaint);
            String text = value.get(xValues.get(selectIndex - 1)) + "%";
            canvas.drawText(text, selectX - textPaint.measureText(text) / 2, selectY - padding / 4f, textPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only finger-up changes the selection; returning true for every event keeps the gesture
        // coming so ACTION_UP arrives.
        if (event.getAction() == MotionEvent.ACTION_UP && pointX.length > 0) {
            // 点击选中最近的点
            int nearest = 0;
            for (int i = 1; i < pointX.length; i++) {
                // Strict less-than means a tie keeps the lower index.
                if (Math.abs(pointX[i] - event.getX()) < Math.abs(pointX[nearest] - event.getX())) {
                    nearest = i;
                }
            }
            setSelectIndex(nearest + 1);
        }
        return true;
    }
}
