/*
 * Nine-dot pattern grid for gesture-unlock login; it adds nothing to PatternView beyond the two
 * constructors.
 */
package com.evmetro.znj.login.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.evmetro.lib.view.PatternView;

/**
 * 手势解锁登录的九宫格
 */
public class UnLockView extends PatternView {

    public UnLockView(Context context) {
        super(context);
    }

    public UnLockView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
