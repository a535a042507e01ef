/*
 * Reformats the field on every edit. It strips spaces, puts them back at group boundaries chosen
 * by the space type, and moves the cursor so it stays after the same non-space character. The
 * constructor registers the watcher and sets a length filter, and setSpaceType reformats the
 * current text at once.
 */
package com.evmetro.lib.utils;

import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * 输入时自动分组加空格：默认每 4 位一组，手机号按 3-4-4 分组
 */
public class AddSpaceTextWatcher implements TextWatcher {

    public enum SpaceType {
        /**
         * 每 4 位一组
         */
        defaultType,
        /**
         * 手机号：3-4-4
         */
        mobilePhoneNumberType
    }

    private final EditText mEditText;
    private SpaceType mSpaceType = SpaceType.defaultType;
    private boolean mFormatting;

    /**
     * @param editText  输入框
     * @param maxLength 含空格的最大长度
     */
    public AddSpaceTextWatcher(EditText editText, int maxLength) {
        mEditText = editText;
        // Replaces any filters already on the field.
        mEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
        mEditText.addTextChangedListener(this);
    }

    public void setSpaceType(SpaceType spaceType) {
        mSpaceType = spaceType;
        format(mEditText.getText());
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        format(s);
    }

    private void format(Editable s) {
        // The flag stops the replace below from re-entering format through afterTextChanged.
        if (mFormatting || s == null) {
            return;
        }
        String text = s.toString();
        int selection = mEditText.getSelectionEnd();
        // 光标前有多少个非空格字符
        int charsBeforeCursor = 0;
        for (int i = 0; i < Math.min(selection, text.length()); i++) {
            if (text.charAt(i) != ' ') {
                charsBeforeCursor++;
            }
        }
        String raw = text.replace(" ", "");
        StringBuilder formatted = new StringBuilder();
        int newSelection = 0;
        for (int i = 0; i < raw.length(); i++) {
            if (isSpacePosition(i)) {
                formatted.append(' ');
            }
            formatted.append(raw.charAt(i));
            // Tracks the position just after the last character that came before the cursor. For
            // 12345 with the cursor at the end, the result 1234 5 puts the cursor at 6.
            if (i < charsBeforeCursor) {
                newSelection = formatted.length();
            }
        }
        String result = formatted.toString();
        // Already formatted text is left as is, so the cursor is not moved.
        if (result.equals(text)) {
            return;
        }
        mFormatting = true;
        s.replace(0, s.length(), result);
        mFormatting = false;
        // Clamped to the final length, because the length filter may have shortened the replaced
        // text.
        mEditText.setSelection(Math.min(newSelection, mEditText.getText().length()));
    }

    /**
     * 第 index 个字符（不计空格）前是否要加空格
     */
    private boolean isSpacePosition(int index) {
        if (index == 0) {
            return false;
        }
        if (mSpaceType == SpaceType.mobilePhoneNumberType) {
            // 13812345678 becomes 138 1234 5678; the default type puts a space before every fifth,
            // ninth and later fourth character.
            return index == 3 || index == 7;
        }
        return index % 4 == 0;
    }
}
