/*
 * Builds rounded-rectangle, gradient and line drawables in code and swaps the compound drawables
 * on a TextView. Every makeRoundDrawable overload fills in defaults and ends in the six-argument
 * version: no stroke, a dash length of 0 (solid line), or the SOLO position with all four corners
 * rounded. makeDividerHorizontal wraps makeLine in side insets, so a RecyclerView divider can take
 * its thickness from the line's intrinsic height. The TextView helpers read the current four
 * compound drawables and replace only one of them.
 */
package com.evmetro.lib.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.InsetDrawable;
import android.os.Build;
import android.widget.TextView;

import com.evmetro.lib.widget.textview.AwesomeTextView;

public class DrawableUtils {

    private DrawableUtils() {
    }

    public static Drawable getDrawable(Context context, int resId) {
        // Context.getDrawable exists from API 21; older devices fall back to the Resources method,
        // which applies no theme.
        if (Build.VERSION.SDK_INT >= 21) {
            return context.getDrawable(resId);
        }
        return context.getResources().getDrawable(resId);
    }

    /**
     * 圆角矩形，四个角都是圆角
     */
    public static GradientDrawable makeRoundDrawable(int fillColor, int cornerRadius) {
        return makeRoundDrawable(fillColor, cornerRadius, AwesomeTextView.ViewGroupPosition.SOLO);
    }

    /**
     * 圆角矩形，按所在位置决定哪几个角是圆角
     */
    public static GradientDrawable makeRoundDrawable(int fillColor, int cornerRadius,
                                                     AwesomeTextView.ViewGroupPosition position) {
        return makeRoundDrawable(fillColor, 0, 0, 0, cornerRadius, position);
    }

    /**
     * 带边框的圆角矩形
     */
    public static GradientDrawable makeRoundDrawable(int fillColor, int strokeColor, int strokeWidth,
                                                     int cornerRadius, AwesomeTextView.ViewGroupPosition position) {
        return makeRoundDrawable(fillColor, strokeColor, strokeWidth, 0, cornerRadius, position);
    }

    /**
     * 带边框（可为虚线）的圆角矩形，四个角都是圆角
     */
    public static GradientDrawable makeRoundDrawable(int fillColor, int strokeColor, int strokeWidth,
                                                     int dashWidth, int cornerRadius) {
        return makeRoundDrawable(fillColor, strokeColor, strokeWidth, dashWidth, cornerRadius,
                AwesomeTextView.ViewGroupPosition.SOLO);
    }

    /**
     * 带边框的圆角矩形
     *
     * @param dashWidth 虚线每段的长度，0 为实线
     * @param position  所在位置：SOLO 四角圆角，TOP 上方两角，LEFT 左侧两角，RIGHT、END 右侧两角
     */
    public static GradientDrawable makeRoundDrawable(int fillColor, int strokeColor, int strokeWidth,
                                                     int dashWidth, int cornerRadius,
                                                     AwesomeTextView.ViewGroupPosition position) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.RECTANGLE);
        drawable.setColor(fillColor);
        // With a width of 0 or less no stroke is set, so strokeColor and dashWidth are ignored.
        // dashWidth is used both as the dash length and as the gap, so 6 gives 6px dashes with 6px
        // gaps, and 0 draws a solid line.
        if (strokeWidth > 0) {
            drawable.setStroke(strokeWidth, strokeColor, dashWidth, dashWidth);
        }
        // setCornerRadii takes eight floats, an x/y pair for each corner in the order top-left,
        // top-right, bottom-right, bottom-left. TOP rounds the first two pairs, LEFT the top-left
        // and bottom-left pairs, and RIGHT/END the top-right and bottom-right pairs.
        float r = cornerRadius;
        switch (position) {
            case SOLO:
                drawable.setCornerRadius(r);
                break;
            case TOP:
                drawable.setCornerRadii(new float[]{r, r, r, r, 0, 0, 0, 0});
                break;
            case LEFT:
                drawable.setCornerRadii(new float[]{r, r, 0, 0, 0, 0, r, r});
                break;
            case RIGHT:
            case END:
                drawable.setCornerRadii(new float[]{0, 0, r, r, r, r, 0, 0});
                break;
            // Any position not listed above gives square corners, whatever cornerRadius is.
            default:
                drawable.setCornerRadius(0);
                break;
        }
        return drawable;
    }

    /**
     * 渐变色矩形
     */
    public static GradientDrawable makeGradientDrawable(GradientDrawable.Orientation orientation, int[] colors) {
        return new GradientDrawable(orientation, colors);
    }

    /**
     * 水平分割线
     *
     * @param height     分割线高度（像素）
     * @param leftInset  左边空出的宽度
     * @param rightInset 右边空出的宽度
     * @param color      颜色
     */
    public static Drawable makeDividerHorizontal(int height, int leftInset, int rightInset, int color) {
        // Only the left and right are inset, so the divider's height is the line thickness and the
        // colour stops short of both edges by the given pixels.
        return new InsetDrawable(makeLine(height, color), leftInset, 0, rightInset, 0);
    }

    /**
     * 指定粗细的纯色线条
     */
    public static GradientDrawable makeLine(int width, int color) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.RECTANGLE);
        drawable.setColor(color);
        // The -1 width leaves the line with no intrinsic width, so it stretches to whatever bounds
        // it gets. Its intrinsic height is the requested thickness, which divider decorations read
        // to size their gap.
        drawable.setSize(-1, width);
        return drawable;
    }

    /** resId 为 0 时去掉左图 */
    public static void setTextViewLeftDrawable(TextView textView, int resId) {
        // getCompoundDrawables returns left, top, right, bottom in that order. The untouched slots
        // are passed back so that only one side changes.
        Drawable[] drawables = textView.getCompoundDrawables();
        // A resId of 0 clears the left image instead of loading it. The intrinsic-bounds setter
        // sizes the new drawable by its own dimensions.
        textView.setCompoundDrawablesWithIntrinsicBounds(resId == 0 ? null : getDrawable(textView.getContext(), resId),
                drawables[1], drawables[2], drawables[3]);
    }

    public static void setTextViewTopDrawable(TextView textView, int resId) {
        Drawable[] drawables = textView.getCompoundDrawables();
        textView.setCompoundDrawablesWithIntrinsicBounds(drawables[0],
                getDrawable(textView.getContext(), resId), drawables[2], drawables[3]);
    }

    public static void setTextViewRightDrawable(TextView textView, int resId) {
        Drawable[] drawables = textView.getCompoundDrawables();
        textView.setCompoundDrawablesWithIntrinsicBounds(drawables[0], drawables[1],
                getDrawable(textView.getContext(), resId), drawables[3]);
    }
}
