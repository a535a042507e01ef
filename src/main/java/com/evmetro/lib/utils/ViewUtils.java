/*
 * View helpers: setting a background across API levels, tinting an ImageView, and using reflection
 * to null out InputMethodManager fields that still point at a view from a page being destroyed.
 */
package com.evmetro.lib.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;

import java.lang.reflect.Field;

public class ViewUtils {

    private ViewUtils() {
    }

    public static void setBackgroundDrawable(View view, Drawable drawable) {
        // setBackground was added in API 16. Earlier versions only have the deprecated
        // setBackgroundDrawable.
        if (Build.VERSION.SDK_INT >= 16) {
            view.setBackground(drawable);
        } else {
            view.setBackgroundDrawable(drawable);
        }
    }

    /**
     * 把图标染成指定颜色
     */
    public static void setColorFilter(ImageView imageView, int color) {
        imageView.setColorFilter(color);
    }

    /**
     * InputMethodManager 会持有最后获得焦点的 View，页面销毁时把属于该页面的引用清掉，避免泄漏
     */
    public static void fixInputMethodManagerLeak(Context destContext) {
        if (destContext == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) destContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm == null) {
            return;
        }
        // These are hidden fields of InputMethodManager. Each one is read by name through
        // reflection and may not exist on every Android version.
        String[] fieldNames = new String[]{"mCurRootView", "mServedView", "mNextServedView"};
        for (String fieldName : fieldNames) {
            try {
                Field field = InputMethodManager.class.getDeclaredField(fieldName);
                field.setAccessible(true);
                Object obj = field.get(imm);
                // A null or non-View value is skipped. A view is released only if its context is
                // the same object as destContext. The first field that holds a view from a
                // different context ends the scan, so later fields are left unchanged.
                if (obj instanceof View) {
                    View view = (View) obj;
                    if (view.getContext() == destContext) {
                        field.set(imm, null);
                    } else {
                        break;
                    }
                }
            } catch (Throwable t) {
                // 该系统版本没有这个字段
            }
        }
    }
}
