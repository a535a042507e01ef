/*
 * Base for gesture screens. It builds a vertical column with a padded tip TextView above a 280dp
 * square PatternView and registers itself as that view's pattern listener. Subclasses set the tip
 * text and implement onPatternDetected. The optional Callback from setCallback is what a subclass
 * notifies on success. Starting a new pattern resets the display mode to Correct.
 */
package com.evmetro.znj.mine.settings.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evmetro.lib.utils.DensityUtils;
import com.evmetro.lib.view.PatternView;

import java.util.List;

/**
 * 手势图案输入区：上方提示文字，下方九宫格；绘制完成交给子类判断
 */
public abstract class PatternLayout extends LinearLayout implements PatternView.OnPatternListener {

    /**
     * 手势图案验证通过时回调
     */
    public interface Callback {
        void onPatternConfirmed();
    }

    /**
     * Both views are created in this constructor before a subclass constructor body runs, so
     * subclasses can set texts there.
     */
    protected final TextView mTipsView;
    protected final PatternView mPatternView;
    /**
     * May stay null; ConfirmPatternLayout checks it before calling.
     */
    protected Callback mCallback;

    public PatternLayout(Context context) {
        this(context, null);
    }

    public PatternLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        int padding = DensityUtils.dpToPixel(context, 20);
        mTipsView = new TextView(context);
        mTipsView.setGravity(Gravity.CENTER);
        mTipsView.setPadding(padding, padding, padding, padding);
        addView(mTipsView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        mPatternView = new PatternView(context);
        mPatternView.setOnPatternListener(this);
        int size = DensityUtils.dpToPixel(context, 280);
        addView(mPatternView, new LayoutParams(size, size));
    }

    public void setCallback(Callback callback) {
        mCallback = callback;
    }

    @Override
    public void onPatternStart() {
        // Clears the Wrong marking left by a previous failed try.
        mPatternView.setDisplayMode(PatternView.DisplayMode.Correct);
    }

    @Override
    public void onPatternCleared() {
    }

    @Override
    public void onPatternCellAdded(List<PatternView.Cell> pattern) {
    }
}
