/*
 * Provides a dropdown popup that covers the screen from the anchor's bottom edge down to the
 * bottom of the display. It takes focus and closes on outside touches.
 */
package com.evmetro.znj.broadcast.radio;

import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.PopupWindow;

/**
 * 全部电台的频道下拉框：盖住锚点以下的整块区域
 */
public class GbListPopWindow extends PopupWindow {

    public GbListPopWindow() {
        super();
        setFocusable(true);
        setOutsideTouchable(true);
        // A background drawable is set so that outside touches can dismiss the popup; it is fully
        // transparent, so the popup's own content decides what is seen.
        setBackgroundDrawable(new ColorDrawable(0x00000000));
    }

    /**
     * Android 7.0 起 showAsDropDown 对全屏高的弹窗会盖住锚点：按锚点位置算高度后显示在其下方
     */
    public void showPopWindow(View anchor) {
        Rect visibleFrame = new Rect();
        anchor.getGlobalVisibleRect(visibleFrame);
        // Example: on a 1920-pixel-tall display with the anchor's visible bottom at 300, the popup
        // is 1620 pixels tall and placed at y 300.
        int height = anchor.getResources().getDisplayMetrics().heightPixels - visibleFrame.bottom;
        setHeight(height);
        showAtLocation(anchor, Gravity.NO_GRAVITY, 0, visibleFrame.bottom);
    }
}
