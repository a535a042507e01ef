/*
 * Builds the exchange page's bottom bar in code: a weighted label for the needed cat food on the
 * left and a text button on the right. The owner sets the amount through setNums, toggles the
 * button through changeButtonState and receives clicks through a ConvertClickListener. The layout
 * starts disabled, so the button stays grey until changeButtonState is called with true.
 */
package com.evmetro.znj.mine.reward.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 兑换页底部：所需猫粮与兑换按钮，不可兑换时按钮置灰并显示原因
 */
public class ConvertButtonLayout extends LinearLayout {

    private final TextView mNums;
    private final TextView mButton;
    private ConvertClickListener mListener;

    public ConvertButtonLayout(Context context) {
        this(context, null);
    }

    public ConvertButtonLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // 15dp converted to pixels, e.g. 45 px at density 3.
        int padding = (int) (15 * getResources().getDisplayMetrics().density);
        mNums = new TextView(context);
        mNums.setPadding(padding, 0, padding, 0);
        mNums.setTextColor(0xffe52f17);
        // Zero width with weight 1 makes the label fill whatever width the button leaves.
        addView(mNums, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        mNums.setGravity(Gravity.CENTER_VERTICAL);
        mButton = new TextView(context);
        mButton.setGravity(Gravity.CENTER);
        mButton.setTextColor(0xffffffff);
        mButton.setPadding(padding, 0, padding, 0);
        mButton.setText("立即兑换");
        addView(mButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        mButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicks that come before a listener is set are dropped.
                if (mListener != null) {
                    mListener.convertClick();
                }
            }
        });
        // Starts disabled with the default text.
        changeButtonState(false, null);
    }

    public void setConvertListener(ConvertClickListener listener) {
        mListener = listener;
    }

    /**
     * 所需猫粮
     */
    public void setNums(String nums) {
        // Appends the unit, so passing "200" shows 200猫粮.
        mNums.setText(nums + "猫粮");
    }

    /**
     * @param reason 不可兑换的原因，为空时显示“立即兑换”
     */
    public void changeButtonState(boolean enable, String reason) {
        mButton.setEnabled(enable);
        mButton.setBackgroundColor(enable ? 0xffe52f17 : 0xffdddddd);
        // A non-empty reason replaces the button text, usually together with enable false on grey;
        // null or empty restores 立即兑换.
        mButton.setText(TextUtils.isEmpty(reason) ? "立即兑换" : reason);
    }

    public interface ConvertClickListener {
        void convertClick();
    }
}
