/*
 * Shows a list of records as clickable TextView labels added to the FlowLayout base, each showing
 * String.valueOf of its record. Clicking a label selects it, unselects every other child, and then
 * passes that label's record to the LabelWithListener, if one is set.
 */
package com.evmetro.lib.widget.label;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.evmetro.lib.widget.FlowLayout;

import java.util.List;

/**
 * 标签布局：每条记录显示为一个可选中的标签（单选），选中时回调 LabelWithListener
 */
public class LabelLayout extends FlowLayout {

    private LabelWithListener mLabelWithListener;

    public LabelLayout(Context context) {
        this(context, null);
    }

    public LabelLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setLabelWithListener(LabelWithListener listener) {
        mLabelWithListener = listener;
    }

    /**
     * 显示记录，标签文字为记录的 toString()
     */
    public void setLabels(List<?> records) {
        // Any previous labels are replaced. records must not be null, because the loop iterates it
        // directly.
        removeAllViews();
        int horizontal = (int) (10 * getResources().getDisplayMetrics().density);
        int vertical = (int) (4 * getResources().getDisplayMetrics().density);
        for (final Object record : records) {
            final TextView label = new TextView(getContext());
            // String.valueOf shows a null record as the text "null" instead of throwing.
            label.setText(String.valueOf(record));
            label.setPadding(horizontal, vertical, horizontal, vertical);
            label.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // This walks every child, not only labels, so any child added elsewhere is
                    // unselected too.
                    for (int i = 0; i < getChildCount(); i++) {
                        getChildAt(i).setSelected(getChildAt(i) == label);
                    }
                    if (mLabelWithListener != null) {
                        // The record object from the list is passed back itself, so callers can
                        // compare it by identity.
                        mLabelWithListener.onItemSelect(record);
                    }
                }
            });
            addView(label, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        }
    }
}
