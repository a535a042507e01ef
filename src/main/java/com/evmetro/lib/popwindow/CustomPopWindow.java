/*
 * Builds a wrap-content PopupWindow from the builder's content view, focus and outside-touch
 * settings. It then places the window above an anchor after measuring the content. dissmiss closes
 * the window only while it is showing.
 */
package com.evmetro.lib.popwindow;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * PopupWindow 的封装：PopupWindowBuilder 设置内容后 create()，再显示在锚点View上方
 */
public class CustomPopWindow {

    private final PopupWindow mPopupWindow;
    private final View mContentView;

    private CustomPopWindow(PopupWindowBuilder builder) {
        mContentView = builder.mContentView;
        mPopupWindow = new PopupWindow(mContentView, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, builder.mFocusable);
        mPopupWindow.setOutsideTouchable(builder.mOutsideTouchable);
        // 外部可点击关闭需要背景
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(0));
    }

    /**
     * 显示在锚点View的上方，水平居中
     */
    public CustomPopWindow showUpWindow(View anchor) {
        // Unspecified specs let the content report its natural size before it is shown, and the
        // offsets below need that size.
        mContentView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        int width = mContentView.getMeasuredWidth();
        int height = mContentView.getMeasuredHeight();
        // showAsDropDown starts at the anchor's bottom-left. For an anchor 200 by 60 and content
        // 100 by 40, an x offset of 50 centres the popup and a y offset of -100 lifts it so its
        // bottom meets the anchor's top.
        mPopupWindow.showAsDropDown(anchor, (anchor.getWidth() - width) / 2, -(anchor.getHeight() + height));
        return this;
    }

    public void dissmiss() {
        if (mPopupWindow.isShowing()) {
            mPopupWindow.dismiss();
        }
    }

    public static class PopupWindowBuilder {
        private View mContentView;
        private boolean mFocusable;
        private boolean mOutsideTouchable;

        public PopupWindowBuilder(Context context) {
            // 内容View由调用方用该context创建后 setView 传入
        }

        public PopupWindowBuilder setView(View contentView) {
            mContentView = contentView;
            return this;
        }

        public PopupWindowBuilder setFocusable(boolean focusable) {
            mFocusable = focusable;
            return this;
        }

        public PopupWindowBuilder setOutsideTouchable(boolean outsideTouchable) {
            mOutsideTouchable = outsideTouchable;
            return this;
        }

        public CustomPopWindow create() {
            return new CustomPopWindow(this);
        }
    }
}
