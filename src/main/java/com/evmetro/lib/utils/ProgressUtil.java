/*
 * Keeps at most one loading dialog on screen for the whole app through a lazily created singleton.
 * Each show request builds a fresh dialog in code: a spinner on a rounded translucent panel, plus
 * a white message for showProgress, and no title, dim or outside-touch cancel. Before building,
 * show dismisses any earlier dialog, unless that dialog is still showing for the same context.
 * mDialog and mContext are set together and cleared together in dismiss, which ProgressUtils also
 * reaches.
 */
package com.evmetro.lib.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * 全局唯一的加载框：同一时间只显示一个，新的页面调用时先关掉旧的
 */
public class ProgressUtil {

    /**
     * Created on the first call to instance(). The synchronized method ensures that only one
     * instance is ever created.
     */
    private static ProgressUtil sInstance;

    private Dialog mDialog;
    /**
     * The context the current dialog was shown for, compared by identity to spot repeat calls from
     * the same page.
     */
    private Context mContext;

    private ProgressUtil() {
    }

    public static synchronized ProgressUtil instance() {
        if (sInstance == null) {
            sInstance = new ProgressUtil();
        }
        return sInstance;
    }

    /**
     * 显示可取消的加载框
     */
    public void showLoading(Context context) {
        showLoading(context, true);
    }

    /**
     * 显示只有转圈的加载框
     */
    public void showLoading(Context context, boolean cancelable) {
        show(context, null, cancelable);
    }

    /**
     * 显示带“请稍候”文字的加载框，用于提交、支付等耗时操作
     */
    public void showProgress(Context context, boolean cancelable) {
        show(context, "请稍候…", cancelable);
    }

    private void show(Context context, String message, boolean cancelable) {
        // A null or finishing Activity gets no dialog, because showing a window for a finishing
        // Activity can fail.
        if (context == null) {
            return;
        }
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return;
        }
        // A repeat call from the same context while the dialog is up only updates cancelability.
        // The existing panel is kept, so a new message is not shown.
        if (mDialog != null && mDialog.isShowing() && mContext == context) {
            mDialog.setCancelable(cancelable);
            return;
        }
        // Replaces a dialog left over from another context, so two pages never both show one.
        dismiss();

        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        int padding = DensityUtils.dpToPixel(context, 16);
        layout.setPadding(padding, padding, padding, padding);
        // The panel uses an ARGB colour with partial alpha, and its corner radius is converted
        // from 8dp to pixels.
        layout.setBackground(DrawableUtils.makeRoundDrawable(0x99000000, DensityUtils.dpToPixel(context, 8)));
        layout.addView(new ProgressBar(context));
        if (message != null) {
            TextView textView = new TextView(context);
            textView.setText(message);
            textView.setTextColor(Color.WHITE);
            textView.setPadding(0, DensityUtils.dpToPixel(context, 8), 0, 0);
            layout.addView(textView);
        }

        Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(layout);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // The window background is made transparent and the dim is set to 0, so only the
            // rounded panel is visible and the page behind stays undimmed.
            window.setDimAmount(0f);
        }
        dialog.setCancelable(cancelable);
        // Touching outside never closes the dialog. Only the back key can, and only when
        // cancelable is true.
        dialog.setCanceledOnTouchOutside(false);
        mDialog = dialog;
        mContext = context;
        dialog.show();
    }

    /**
     * 关闭加载框
     */
    public void dismiss() {
        // Safe to call when nothing is showing.
        if (mDialog == null) {
            return;
        }
        try {
            if (mDialog.isShowing()) {
                mDialog.dismiss();
            }
        } catch (IllegalArgumentException e) {
            // 所在页面已销毁
            e.printStackTrace();
        }
        // Clearing both fields lets the next show build a fresh dialog instead of reusing one.
        mDialog = null;
        mContext = null;
    }
}
