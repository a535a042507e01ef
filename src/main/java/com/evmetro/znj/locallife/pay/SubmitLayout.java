/*
 * Bottom bar of the order page showing the payable amount next to the submit button; the page sets
 * the amount and supplies the click listener.
 */
package com.evmetro.znj.locallife.pay;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.evmetro.lib.view.MoneyTextView;
import com.evmetro.znj.R;

/**
 * 下单页底部：应付金额与提交订单按钮
 */
public class SubmitLayout extends LinearLayout {
    private final MoneyTextView mAmountTv;
    private final View mSubmitButton;
    /**
     * Last value passed to setAmount, so getAmount returns it without reading the text view back.
     */
    private double mAmount;

    public SubmitLayout(Context context) {
        this(context, null);
    }

    public SubmitLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        inflate(context, R.layout.layout_order_submit, this);
        mAmountTv = findViewById(R.id.submit_amount);
        mSubmitButton = findViewById(R.id.submit_button);
    }

    public void setAmount(double amount) {
        mAmount = amount;
        mAmountTv.setAmount(amount);
    }

    public double getAmount() {
        return mAmount;
    }

    public void setOnSubmitListener(OnClickListener listener) {
        mSubmitButton.setOnClickListener(listener);
    }

    /**
     * Gives callers the button itself, beyond what the listener setter offers.
     */
    public View getSubmitButton() {
        return mSubmitButton;
    }
}
