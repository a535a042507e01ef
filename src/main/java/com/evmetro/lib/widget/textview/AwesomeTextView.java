/*
 * Gives a PlaceHolderTextView a rounded background built in code: each color setter stores a
 * resolved color and calls updateBackground, which replaces the background with a new
 * GradientDrawable with 4dp corners, fill mFillColor and, when mEdgeColor is non-zero, a 1dp
 * stroke in that color.
 */
package com.evmetro.lib.widget.textview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;

/**
 * 带圆角边框、填充色的文字按钮，文字可带占位符（见 PlaceHolderTextView）
 */
public class AwesomeTextView extends PlaceHolderTextView {

    /**
     * 控件在一组控件中的位置，决定哪些角是圆角
     */
    public enum ViewGroupPosition {
        SOLO, TOP, LEFT, RIGHT, END
    }

    private static final int CORNER_DP = 4;
    private static final int STROKE_DP = 1;

    /**
     * Resolved ARGB colors, not resource IDs; both start at 0, so until set the fill is
     * transparent and no stroke is drawn.
     */
    private int mFillColor;
    private int mEdgeColor;

    public AwesomeTextView(Context context) {
        this(context, null);
    }

    public AwesomeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 文字和边框同一颜色
     */
    public void setDefaultColor(int colorRes) {
        setDefaultColor(colorRes, colorRes);
    }

    /**
     * 文字颜色、边框颜色
     */
    public void setDefaultColor(int textColorRes, int edgeColorRes) {
        // Context.getColor takes a color resource ID and needs API 23 or higher.
        setTextColor(getContext().getColor(textColorRes));
        mEdgeColor = getContext().getColor(edgeColorRes);
        updateBackground();
    }

    public void setDefaultFillColor(int fillColorRes) {
        mFillColor = getContext().getColor(fillColorRes);
        updateBackground();
    }

    public void setDefaultEdgeColor(int edgeColorRes) {
        mEdgeColor = getContext().getColor(edgeColorRes);
        updateBackground();
    }

    public void setLeftDrawable(Drawable drawable) {
        Drawable[] drawables = getCompoundDrawables();
        // Keeps the top, right and bottom drawables and replaces only the left one.
        setCompoundDrawablesWithIntrinsicBounds(drawable, drawables[1], drawables[2], drawables[3]);
    }

    private void updateBackground() {
        float density = getResources().getDisplayMetrics().density;
        GradientDrawable background = new GradientDrawable();
        background.setColor(mFillColor);
        background.setCornerRadius(CORNER_DP * density);
        if (mEdgeColor != 0) {
            // The stroke width rounds to the nearest pixel, e.g. 1dp at density 2.75 gives 3px.
            background.setStroke((int) (STROKE_DP * density + 0.5f), mEdgeColor);
        }
        setBackground(background);
    }
}
