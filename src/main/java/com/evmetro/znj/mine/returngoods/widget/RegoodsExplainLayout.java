/*
 * Collects an optional or required return explanation in a text box capped at 200 characters, with
 * a counter showing how many remain. After ButterKnife binds the views in onFinishInflate,
 * initView attaches a watcher. On each edit the watcher recounts the trimmed text, cuts it to the
 * cap and refreshes the counter. showExplainContent switches the heading and swaps two background
 * colours according to one flag, and getExplain returns the trimmed text.
 */
package com.evmetro.znj.mine.returngoods.widget;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.evmetro.znj.R;
import com.evmetro.znj.util.Util;

public class RegoodsExplainLayout extends LinearLayout {

    /**
     * The limit applies to trimmed text, so leading and trailing whitespace never counts toward
     * it.
     */
    private final int MAX_INPUT_COUNT = 200;

    TextView explainTv;

    LinearLayout editLayout;

    LinearLayout bottomLayout;

    ScrollEditText regoodedExplainTv;

    TextView wordNumtv;

    private int inputLength;

    private LayoutInflater mLayoutInflater;

    public RegoodsExplainLayout(Context context) {
        this(context, null);
    }

    public RegoodsExplainLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mLayoutInflater = LayoutInflater.from(context);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        ButterKnife.bind(this, this);
        initView();
    }

    private void initView() {
        regoodedExplainTv.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Measures trimmed length. For example, "  ab " counts as 2, and the counter then
                // shows 198.
                inputLength = regoodedExplainTv.getText().toString().trim().length();
                // Truncate to the limit without re-triggering this watcher
                if (inputLength >= MAX_INPUT_COUNT) {
                    regoodedExplainTv.removeTextChangedListener(this);
                    // Both trims and cuts, so outer whitespace is dropped from the box as well.
                    // For example, pasting 250 characters leaves the first 200 of the trimmed
                    // text.
                    regoodedExplainTv.setText(regoodedExplainTv.getText().toString().trim().substring(0, MAX_INPUT_COUNT));
                    regoodedExplainTv.addTextChangedListener(this);
                    // setText moves the caret, so this puts it back at the end of the 200 kept
                    // characters.
                    regoodedExplainTv.setSelection(MAX_INPUT_COUNT);
                    inputLength = MAX_INPUT_COUNT;
                }
                if (inputLength >= 0) {
                    // Remaining characters, for example 200 − 150 = 50. At the cap this shows 0.
                    int surplus = MAX_INPUT_COUNT - inputLength;
                    wordNumtv.setText(String.valueOf(surplus));
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
    }

    public String getExplain() {
        return regoodedExplainTv.getText().toString().trim();
    }

    /**
     * When hasBroken is true, it shows the description string, a white bottom area and a light
     * grey edit area. When false, it shows the info string with the literal suffix appended,
     * coloured grey through Util.setColorSpannable, and the two background colours are swapped.
     */
    public void showExplainContent(boolean hasBroken) {
        String exphainStr = getContext().getString(R.string.returngoods_info);
        explainTv.setText(hasBroken ? getContext().getString(R.string.returngoods_desc_str) : Util.setColorSpannable(
                exphainStr.concat("(可不填)"), "(可不填)", 0, Util.resolveColor(R.color.color_999999_gray), false));
        bottomLayout.setBackgroundColor(hasBroken ? Util.resolveColor(R.color.white) :
                Util.resolveColor(R.color.color_f5f5f5_white));
        editLayout.setBackgroundColor(hasBroken ? Util.resolveColor(R.color.color_f5f5f5_white) :
                Util.resolveColor(R.color.white));
    }
}
