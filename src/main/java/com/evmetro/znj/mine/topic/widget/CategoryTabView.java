/*
 * A horizontal row of equal-width text tabs. setCategories rebuilds the tabs, and each tab's click
 * calls select with its index. select recolours every tab and notifies the listener only when the
 * index changes. The listener therefore has to be set before the first select, because that call
 * is what fires it.
 */
package com.evmetro.znj.mine.topic.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 一行等宽的分类标签，选中项高亮并回调
 */
public class CategoryTabView extends LinearLayout {

    private static final int COLOR_NORMAL = 0xff666666;
    private static final int COLOR_SELECTED = 0xffe52f17;
    private OnCategoryChangeListener mListener;
    /**
     * -1 means nothing is selected yet, so the first select(0) still goes through.
     */
    private int mSelected = -1;

    public CategoryTabView(Context context) {
        this(context, null);
    }

    public CategoryTabView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setCategories(String... categories) {
        // mSelected is kept across a rebuild, so selecting the previous index afterwards returns
        // early.
        removeAllViews();
        for (int i = 0; i < categories.length; i++) {
            final int index = i;
            TextView tab = new TextView(getContext());
            tab.setGravity(Gravity.CENTER);
            tab.setText(categories[i]);
            tab.setTextSize(15);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    select(index);
                }
            });
            // Width 0 with weight 1 splits the row equally among all tabs.
            addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
    }

    public void setOnCategoryChangeListener(OnCategoryChangeListener listener) {
        mListener = listener;
    }

    public void select(int index) {
        // Tapping the already selected tab does nothing, so it causes no duplicate reload.
        if (index == mSelected) {
            return;
        }
        mSelected = index;
        for (int i = 0; i < getChildCount(); i++) {
            ((TextView) getChildAt(i)).setTextColor(i == index ? COLOR_SELECTED : COLOR_NORMAL);
        }
        if (mListener != null) {
            mListener.onCategoryChanged(index);
        }
    }

    public interface OnCategoryChangeListener {
        void onCategoryChanged(int index);
    }
}
