/*
 * Receives the dialog, adapter item, row view and position together.
 */
package com.evmetro.lib.dialog;

import android.view.View;

/**
 * ListHolder 列表项被点击
 */
public interface OnItemClickListener {
    void onItemClick(DialogPlus dialog, Object item, View view, int position);
}
