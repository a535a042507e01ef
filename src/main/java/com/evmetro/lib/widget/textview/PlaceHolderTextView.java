/*
 * Keeps a format string and fills it through String.format on setTxt; until setFormatStr is called
 * it is the text present at construction, such as the XML text.
 */
package com.evmetro.lib.widget.textview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 带占位符的文字：布局中的文字（或 setFormatStr 设置的）作格式串，setTxt 填入参数
 */
public class PlaceHolderTextView extends TextView {

    private String mFormatStr;

    public PlaceHolderTextView(Context context) {
        this(context, null);
    }

    public PlaceHolderTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mFormatStr = getText().toString();
    }

    public void setFormatStr(String formatStr) {
        mFormatStr = formatStr;
    }

    public void setTxt(Object... args) {
        // Throws if an argument does not fit its specifier, e.g. %d given a String; extra
        // arguments beyond the specifiers are ignored.
        setText(String.format(mFormatStr, args));
    }
}
