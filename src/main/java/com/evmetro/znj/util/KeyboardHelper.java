/*
 * Drives a KeyboardView, loaded from an XML layout, that types only digits and X into one attached
 * EditText. attachTo sets the target and suppresses the system keyboard; the key listener then
 * edits the target's text at the cursor.
 */
package com.evmetro.znj.util;

import android.app.Activity;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.text.Editable;
import android.view.View;
import android.widget.EditText;

import com.evmetro.znj.R;

/**
 * 身份证号输入键盘：数字与 X，替代系统键盘
 */
public class KeyboardHelper {

    /**
     * 88 is the character code of 'X', so the char cast below inserts an uppercase X.
     */
    private static final int KEY_X = 88;

    private final KeyboardView mKeyboardView;
    /**
     * Only the most recently attached field receives keys; this is null until attachTo is called.
     */
    private EditText mEditText;

    public KeyboardHelper(Activity activity, KeyboardView keyboardView) {
        mKeyboardView = keyboardView;
        mKeyboardView.setKeyboard(new Keyboard(activity, R.xml.idcard_keyboard));
        mKeyboardView.setPreviewEnabled(false);
        mKeyboardView.setOnKeyboardActionListener(new KeyboardView.OnKeyboardActionListener() {
            @Override
            public void onKey(int primaryCode, int[] keyCodes) {
                // Keys pressed before any attachTo are ignored.
                if (mEditText == null) {
                    return;
                }
                Editable editable = mEditText.getText();
                // Edits happen at the selection start. A selected range is not replaced: a key
                // inserts before it, and delete removes the character behind it.
                int start = mEditText.getSelectionStart();
                if (primaryCode == Keyboard.KEYCODE_DELETE) {
                    if (start > 0) {
                        editable.delete(start - 1, start);
                    }
                } else if (primaryCode == KEY_X || (primaryCode >= '0' && primaryCode <= '9')) {
                    editable.insert(start, String.valueOf((char) primaryCode));
                }
            }

            // These listener methods are required by the interface and do nothing.
            @Override
            public void onPress(int primaryCode) {
            }

            @Override
            public void onRelease(int primaryCode) {
            }

            @Override
            public void onText(CharSequence text) {
            }

            @Override
            public void swipeLeft() {
            }

            @Override
            public void swipeRight() {
            }

            @Override
            public void swipeDown() {
            }

            @Override
            public void swipeUp() {
            }
        });
    }

    /**
     * 输入框获得焦点时显示此键盘，不弹出系统键盘
     */
    public void attachTo(EditText editText) {
        mEditText = editText;
        editText.setShowSoftInputOnFocus(false);
        // This replaces any focus listener already on the field; losing focus hides the keyboard.
        editText.setOnFocusChangeListener((v, hasFocus) ->
                mKeyboardView.setVisibility(hasFocus ? View.VISIBLE : View.GONE));
        // Tapping a field that already has focus fires no focus change, so the click listener
        // shows the keyboard again.
        editText.setOnClickListener(v -> mKeyboardView.setVisibility(View.VISIBLE));
    }
}
