/*
 * Helpers for an EditText fed by an in-app key pad: one keeps the system soft keyboard from
 * showing, and the others edit the text at the cursor or selection as keys are pressed.
 */
package com.lorverio.lib.keyboard;

import android.content.Context;
import android.text.Editable;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * @description 自定义数字键盘的输入工具
 */
public class KeyboardUtils {

    private KeyboardUtils() {
    }

    /**
     * 禁止输入框弹出系统软键盘，并收起已经弹出的软键盘
     */
    public static void forbidSoftInputMethod(Context context, EditText editText) {
        editText.setShowSoftInputOnFocus(false);
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        }
    }

    /**
     * 在光标处插入字符
     */
    public static void insert(EditText editText, String key) {
        Editable editable = editText.getText();
        // A negative selection index (no cursor) is clamped to 0, and min/max order the two ends,
        // so a backward selection 5..2 still replaces the range 2..5 with the key.
        int start = Math.max(editText.getSelectionStart(), 0);
        int end = Math.max(editText.getSelectionEnd(), 0);
        editable.replace(Math.min(start, end), Math.max(start, end), key);
    }

    /**
     * 删除光标前的一个字符，有选中内容时删除选中内容
     */
    public static void delete(EditText editText) {
        Editable editable = editText.getText();
        int start = Math.max(editText.getSelectionStart(), 0);
        int end = Math.max(editText.getSelectionEnd(), 0);
        // A non-empty selection is removed as a whole; with a plain cursor at 3 the else branch
        // removes index 2, and at 0 nothing is deleted.
        if (start != end) {
            editable.delete(Math.min(start, end), Math.max(start, end));
        } else if (start > 0) {
            editable.delete(start - 1, start);
        }
    }
}
