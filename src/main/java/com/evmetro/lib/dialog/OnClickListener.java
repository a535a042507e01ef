/*
 * Callback that receives both the dialog and the clicked view.
 */
package com.evmetro.lib.dialog;

import android.view.View;

/**
 * 对话框内容、头部、尾部中带id的View被点击
 */
public interface OnClickListener {
    void onClick(DialogPlus dialog, View view);
}
