/*
 * Static conversions from dp to pixels plus screen size, all read from the context's display
 * metrics.
 */
package com.evmetro.lib.utils;

import android.content.Context;
import android.util.DisplayMetrics;

public class DensityUtils {

    private DensityUtils() {
    }

    /**
     * dp 转为像素，四舍五入
     */
    public static int dpToPixel(Context context, float dp) {
        // Adding 0.5 before truncating rounds positive results; at density 3.0, 10.5 dp gives 31.5
        // + 0.5, which becomes 32.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int getDimensionPixelSize(Context context, int resId) {
        // Returns the dimension resource converted to whole pixels.
        return context.getResources().getDimensionPixelSize(resId);
    }

    /**
     * 屏幕宽度（像素）
     */
    public static int getScreenWidthPixel(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return metrics.widthPixels;
    }

    /**
     * 屏幕宽度（像素），同 {@link #getScreenWidthPixel(Context)}
     */
    public static int getScreenWidth(Context context) {
        return getScreenWidthPixel(context);
    }

    /**
     * 屏幕高度（像素）
     */
    public static int getScreenHeightPixel(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return metrics.heightPixels;
    }
}
