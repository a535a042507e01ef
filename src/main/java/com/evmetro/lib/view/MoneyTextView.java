/*
 * TextView that shows an amount as a smaller "¥" followed by the value to two decimals, each part
 * with its own colour. Every setter stores its value and calls updateText, which rebuilds the
 * whole text with spans. Both colours start as the text colour in effect after construction, and
 * the amount starts at 0, so a new view reads "¥0.00".
 */
package com.evmetro.lib.view;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.util.AttributeSet;
import android.widget.TextView;

import java.util.Locale;

/**
 * 金额显示：较小的“¥”符号加保留两位小数的金额，符号与金额可分别设色
 */
public class MoneyTextView extends TextView {

    private static final String SYMBOL = "¥";
    /**
     * The symbol is drawn at 70% of the view's text size.
     */
    private static final float SYMBOL_SIZE = 0.7f;

    private double mAmount;
    private int mSymbolColor;
    private int mBaseColor;

    public MoneyTextView(Context context) {
        this(context, null);
    }

    public MoneyTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mSymbolColor = getCurrentTextColor();
        mBaseColor = getCurrentTextColor();
        // Called after the colours are read, so the first text already uses the inflated text
        // colour.
        updateText();
    }

    public void setAmount(double amount) {
        mAmount = amount;
        updateText();
    }

    public void setSymbolColor(int color) {
        mSymbolColor = color;
        updateText();
    }

    public void setBaseColor(int color) {
        mBaseColor = color;
        updateText();
    }

    private void updateText() {
        // The size and colour spans cover only the symbol's characters. Spans set
        // EXCLUSIVE_EXCLUSIVE do not grow to include the amount appended after them.
        SpannableStringBuilder builder = new SpannableStringBuilder(SYMBOL);
        builder.setSpan(new ForegroundColorSpan(mSymbolColor), 0, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(new RelativeSizeSpan(SYMBOL_SIZE), 0, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        int start = builder.length();
        // Locale.CHINA fixes the decimal point as a dot. Example: 12.5 prints as "12.50", so the
        // text reads "¥12.50".
        builder.append(String.format(Locale.CHINA, "%.2f", mAmount));
        builder.setSpan(new ForegroundColorSpan(mBaseColor), start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        setText(builder);
    }
}
