/*
 * Receives the closed dialog, so one listener can serve several dialogs.
 */
package com.evmetro.lib.dialog;

/**
 * 对话框关闭
 */
public interface OnDismissListener {
    void onDismiss(DialogPlus dialog);
}
