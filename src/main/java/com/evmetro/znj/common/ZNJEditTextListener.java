/*
 * Attaches one shared TextWatcher to every given EditText and reports to a ZNJWatcher on each
 * edit. onTextChanged passes the whole field list. afterTextChanged passes the list again with a
 * flag that is true only when every field holds non-blank text.
 */
package com.evmetro.znj.common;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import java.util.Arrays;
import java.util.List;

/**
 * 监听一组输入框，输入变化时告知是否全部已填写
 */
public class ZNJEditTextListener {
    private final List<EditText> mEditTextList;
    private final ZNJWatcher mWatcher;

    public ZNJEditTextListener(ZNJWatcher watcher, EditText... editTexts) {
        mWatcher = watcher;
        // Arrays.asList gives a fixed-size list backed by the varargs array; with no fields the
        // list is empty and nothing is watched.
        mEditTextList = Arrays.asList(editTexts);
        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                mWatcher.onEditTextInput(mEditTextList);
            }

            @Override
            public void afterTextChanged(Editable s) {
                mWatcher.onTextChanged(mEditTextList, allNotEmpty());
            }
        };
        for (EditText editText : mEditTextList) {
            editText.addTextChangedListener(textWatcher);
        }
    }

    private boolean allNotEmpty() {
        for (EditText editText : mEditTextList) {
            // Because of trim(), a field holding only spaces counts as empty. Example: fields
            // "abc" and "  " give false.
            if (editText.getText().toString().trim().length() == 0) {
                return false;
            }
        }
        return true;
    }

    public interface ZNJWatcher {
        void onEditTextInput(List<EditText> editTexts);

        void onTextChanged(List<EditText> editTexts, boolean isValid);
    }
}
