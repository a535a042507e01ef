/*
 * Displays a count as text, capping what is shown at 99 so that larger counts read as "99+".
 */
package com.evmetro.znj.main.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 角标：显示未读数，超过 99 显示 99+
 */
public class BadgeView extends TextView {
    private static final int MAX_NUMBER = 99;

    public BadgeView(Context context) {
        super(context);
    }

    public BadgeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BadgeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Example: 150 shows "99+", 99 shows "99" and 0 shows "0"; negative numbers are shown as they
     * are.
     */
    public void setNumber(int number) {
        setText(number > MAX_NUMBER ? MAX_NUMBER + "+" : String.valueOf(number));
    }
}
