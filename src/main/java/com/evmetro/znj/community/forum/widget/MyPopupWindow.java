/*
 * Base popup for the forum widgets. It wraps a content view at wrap-content size, takes focus,
 * closes on an outside touch and forwards each dismissal to an optional DismissCallBack.
 */
package com.evmetro.znj.community.forum.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * 点外部可关闭的弹窗，关闭时通知 DismissCallBack
 */
public class MyPopupWindow extends PopupWindow {
    private DismissCallBack mDismissCallBack;

    public MyPopupWindow(Context context, View contentView) {
        super(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // ColorDrawable(0) is fully transparent, so the content view's own background is what
        // shows.
        setBackgroundDrawable(new ColorDrawable(0));
        setOutsideTouchable(true);
        // The callback field is read at dismissal time, so setDismissCallBack may be called after
        // construction or after showing.
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                if (mDismissCallBack != null) {
                    mDismissCallBack.dismiss();
                }
            }
        });
    }

    public void setDismissCallBack(DismissCallBack dismissCallBack) {
        mDismissCallBack = dismissCallBack;
    }

    public interface DismissCallBack {
        void dismiss();
    }
}
