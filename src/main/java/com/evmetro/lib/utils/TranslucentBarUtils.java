/*
 * Makes the status bar transparent or tints it, depending on the API level. Below 21 only the
 * translucent-status window flag is available, so light icons and hiding the navigation bar have
 * no effect there. From 21 the code clears the translucent flag, lets the window draw the bar
 * background, and sets the colour directly. Layout flags let content extend under the bar.
 */
package com.evmetro.lib.utils;

import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * 沉浸式状态栏工具
 */
public class TranslucentBarUtils {

    private TranslucentBarUtils() {
    }

    /**
     * 状态栏透明，内容延伸到状态栏下
     *
     * @param lightStatusBar    状态栏文字、图标是否为深色
     * @param hideNavigationBar 是否同时隐藏导航栏
     */
    public static void setStatusBarTransparent(Window window, boolean lightStatusBar, boolean hideNavigationBar) {
        if (Build.VERSION.SDK_INT < 21) {
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            return;
        }
        // LAYOUT_FULLSCREEN puts content under the status bar. LAYOUT_STABLE keeps the insets
        // fixed when the bars show or hide, so the layout does not jump.
        int flags = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        // Dark status bar icons are only supported from API 23. On 21 and 22 the request is
        // ignored and the icons stay light.
        if (lightStatusBar && Build.VERSION.SDK_INT >= 23) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        if (hideNavigationBar) {
            // With IMMERSIVE_STICKY a swipe shows the navigation bar for a moment and then it
            // hides again, instead of clearing the hide flag.
            flags |= View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        }
        // setStatusBarColor has no effect while FLAG_TRANSLUCENT_STATUS is set, and only works
        // once the window draws its own system bar backgrounds. That is why the flags change
        // before the colour is set.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.getDecorView().setSystemUiVisibility(flags);
        window.setStatusBarColor(Color.TRANSPARENT);
    }

    /**
     * 设置状态栏颜色
     */
    public static void setStatusBarColor(Window window, int color) {
        // Below API 21 nothing changes, because the status bar colour cannot be set there.
        if (Build.VERSION.SDK_INT >= 21) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(color);
        }
    }
}
