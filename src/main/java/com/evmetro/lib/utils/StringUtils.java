/*
 * Static string helpers for emptiness checks, space removal, keeping Chinese characters only,
 * decimal-safe comparison of doubles, and reading string resources.
 */
package com.evmetro.lib.utils;

import android.content.Context;

import java.math.BigDecimal;

public class StringUtils {

    private StringUtils() {
    }

    /**
     * 字符串为 null 或长度为 0
     */
    public static boolean isEmpty(CharSequence str) {
        return str == null || str.length() == 0;
    }

    /**
     * 字符串为 null 或只有空白字符
     */
    public static boolean isEmptyOrSpace(CharSequence str) {
        // trim removes only characters up to U+0020, so a string of full-width spaces (U+3000)
        // does not count as empty.
        return str == null || str.toString().trim().length() == 0;
    }

    /**
     * 去掉字符串中的所有空格
     */
    public static String trimSpace(String str) {
        if (str == null) {
            return null;
        }
        // Removes only the ASCII space character. Tabs and newlines are kept.
        return str.replace(" ", "");
    }

    /**
     * 只保留汉字
     */
    public static String filterByZh(String str) {
        if (str == null) {
            return null;
        }
        // The range U+4E00 to U+9FA5 is the basic CJK Unified Ideographs block. Example: "a中b文1"
        // becomes "中文", and Chinese punctuation is removed too.
        return str.replaceAll("[^\\u4E00-\\u9FA5]", "");
    }

    /**
     * 比较两个小数的大小
     *
     * @return 小于、等于、大于时分别返回 -1、0、1
     */
    public static int compareTwoDouble(double d1, double d2) {
        // Going through String.valueOf compares the shortest decimal forms, so 0.1 is read as
        // exactly 0.1 and not as its binary expansion. The result is -1, 0 or 1.
        return new BigDecimal(String.valueOf(d1)).compareTo(new BigDecimal(String.valueOf(d2)));
    }

    /**
     * 取字符串资源，有参数时按参数格式化
     */
    public static String getString(Context context, int resId, Object... formatArgs) {
        // With no arguments the raw string is returned unformatted, so a literal % in the resource
        // does not break formatting.
        if (formatArgs == null || formatArgs.length == 0) {
            return context.getResources().getString(resId);
        }
        return context.getResources().getString(resId, formatArgs);
    }

    public static String[] getStringArray(Context context, int resId) {
        return context.getResources().getStringArray(resId);
    }
}
