/*
 * A quantity stepper that keeps mNum between 1 and mMaxNum. sub and add move it by one and do
 * nothing at the ends. update writes the number to the text view and enables or disables each
 * button so the user cannot step past a limit. The child views are bound by ButterKnife in
 * onFinishInflate, which then runs update once.
 */
package com.evmetro.znj.mine.returngoods.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.evmetro.lib.widget.textview.AwesomeTextView;

/**
 * 退货数量：在 1 到可退数量之间加减
 */
public class RegoodsAddnumLayout extends LinearLayout {

    /**
     * These three are filled by ButterKnife.bind in onFinishInflate and stay null before it runs.
     */
    AwesomeTextView subButton;
    TextView numsEdit;
    AwesomeTextView addButtonTv;

    private int mNum = 1;
    /**
     * The invariant 1 <= mNum <= mMaxNum holds after every public call.
     */
    private int mMaxNum = 1;

    public RegoodsAddnumLayout(Context context) {
        this(context, null);
    }

    public RegoodsAddnumLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        ButterKnife.bind(this, this);
        update();
    }

    /**
     * 可退的最大数量，当前数量默认为最大值
     */
    public void setMaxNum(int maxNum) {
        // Clamped to at least 1, so setMaxNum(0) or a negative value gives a max of 1 and a count
        // of 1. setMaxNum(5) starts the count at 5, with add disabled and sub enabled.
        mMaxNum = Math.max(1, maxNum);
        mNum = mMaxNum;
        update();
    }

    public int getNum() {
        return mNum;
    }

    public void sub() {
        if (mNum > 1) {
            mNum--;
            update();
        }
    }

    public void add() {
        if (mNum < mMaxNum) {
            mNum++;
            update();
        }
    }

    private void update() {
        // setMaxNum may run before inflation has finished, while the views are still null; the
        // stored numbers are then shown by the update call in onFinishInflate.
        if (numsEdit == null) {
            return;
        }
        numsEdit.setText(String.valueOf(mNum));
        subButton.setEnabled(mNum > 1);
        addButtonTv.setEnabled(mNum < mMaxNum);
    }
}
