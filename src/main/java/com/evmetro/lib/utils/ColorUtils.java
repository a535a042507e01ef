/*
 * Resolves a color resource with the Context method on API 23 and later, and with the older
 * Resources call below that.
 */
package com.evmetro.lib.utils;

import android.content.Context;
import android.os.Build;

public class ColorUtils {

    private ColorUtils() {
    }

    /**
     * 取颜色资源的颜色值
     */
    public static int resolveColor(int colorResId, Context context) {
        if (Build.VERSION.SDK_INT >= 23) {
            return context.getColor(colorResId);
        }
        return context.getResources().getColor(colorResId);
    }
}
