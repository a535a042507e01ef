/*
 * Shows toasts through the application context and cancels the previous one, so only the latest is
 * visible. Every public method funnels into show with a duration and an optional gravity.
 */
package com.evmetro.znj.util;

import android.view.Gravity;
import android.widget.Toast;

import com.evmetro.lib.utils.StringUtils;
import com.evmetro.znj.ZNJApplication;

public class ToastUtil {

    private static Toast sToast;

    private static void show(String msg, int duration, int gravity) {
        // Empty text shows nothing and leaves any current toast in place.
        if (StringUtils.isEmpty(msg)) {
            return;
        }
        if (sToast != null) {
            sToast.cancel();
        }
        sToast = Toast.makeText(ZNJApplication.getInstance().getContext(), msg, duration);
        // A gravity of 0 keeps the system's default position.
        if (gravity != 0) {
            sToast.setGravity(gravity, 0, 0);
        }
        sToast.show();
    }

    public static void showShortToast(String msg) {
        show(msg, Toast.LENGTH_SHORT, 0);
    }

    public static void showShortToast(int resId, Object... args) {
        show(Util.getString(resId, args), Toast.LENGTH_SHORT, 0);
    }

    public static void showLongToast(String msg) {
        show(msg, Toast.LENGTH_LONG, 0);
    }

    /**
     * 居中显示的成功提示
     */
    public static void showSuccessWithMsg(String msg) {
        show(msg, Toast.LENGTH_SHORT, Gravity.CENTER);
    }

    /**
     * 居中显示的错误提示
     */
    public static void showErrorWithMsg(String msg) {
        // Looks the same as showSuccessWithMsg; only the name differs.
        show(msg, Toast.LENGTH_SHORT, Gravity.CENTER);
    }

    /**
     * 居中显示两行提示：标题 + 说明
     */
    public static void showCustomView(String content1, String content2) {
        // String concatenation turns a null part into "null": ("Saved", null) shows "Saved" on one
        // line and "null" on the next.
        show(content1 + "\n" + content2, Toast.LENGTH_LONG, Gravity.CENTER);
    }
}
