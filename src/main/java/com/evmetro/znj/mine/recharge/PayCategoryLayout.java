/*
 * Builds a vertical single-choice list of payment options in code. setData replaces all rows, one
 * per PaymentInfo, each holding a name and a RadioButton, and selects the first row. A tap on a
 * row goes through select, which records the index and checks only that row's button. getPaymentId
 * and getSeType read the selected PaymentInfo and return -1 or null while nothing is selected.
 * mPayments, mButtons and the rows share the same index positions.
 */
package com.evmetro.znj.mine.recharge;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.evmetro.lib.utils.DensityUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 在线支付方式列表，单选，默认选中第一项
 */
public class PayCategoryLayout extends LinearLayout {

    private final List<PaymentInfo> mPayments = new ArrayList<>();
    private final List<RadioButton> mButtons = new ArrayList<>();
    /**
     * Index into both mPayments and mButtons; -1 means no selection.
     */
    private int mSelected = -1;

    public PayCategoryLayout(Context context) {
        this(context, null);
    }

    public PayCategoryLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setData(List<PaymentInfo> payments) {
        // Resets the views, lists and selection first, so a null list leaves an empty layout with
        // nothing selected.
        removeAllViews();
        mPayments.clear();
        mButtons.clear();
        mSelected = -1;
        if (payments == null) {
            return;
        }
        mPayments.addAll(payments);
        // 15dp converted to pixels for the current screen density.
        int padding = DensityUtils.dpToPixel(getContext(), 15);
        for (int i = 0; i < mPayments.size(); i++) {
            PaymentInfo info = mPayments.get(i);
            LinearLayout row = new LinearLayout(getContext());
            row.setOrientation(HORIZONTAL);
            row.setGravity(Gravity.CENTER_VERTICAL);
            row.setPadding(padding, padding, padding, padding);

            TextView name = new TextView(getContext());
            name.setText(info.getPayName());
            name.setTextSize(15);
            name.setTextColor(0xff333333);
            // Zero width with weight 1 lets the name fill the remaining space and pushes the
            // button to the row's end.
            row.addView(name, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));

            RadioButton button = new RadioButton(getContext());
            // The button does not take clicks itself, so the row's listener is the only path that
            // changes the selection.
            button.setClickable(false);
            row.addView(button, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
            mButtons.add(button);

            // Fixed copy of the loop index for the listener.
            final int position = i;
            row.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    select(position);
                }
            });
            addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
        if (!mPayments.isEmpty()) {
            select(0);
        }
    }

    private void select(int position) {
        mSelected = position;
        for (int i = 0; i < mButtons.size(); i++) {
            // Unchecks every other button, so select(2) on three rows checks only the third.
            mButtons.get(i).setChecked(i == position);
        }
    }

    /**
     * 选中的支付方式，没有时为 -1
     */
    public int getPaymentId() {
        return mSelected < 0 ? -1 : mPayments.get(mSelected).getPayId();
    }

    /**
     * 选中手机厂商支付时的 seType，其他为 null
     */
    public String getSeType() {
        return mSelected < 0 ? null : mPayments.get(mSelected).getAndroidPaySeType();
    }
}
