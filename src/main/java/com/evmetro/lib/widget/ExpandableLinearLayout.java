/*
 * Vertical list in which addItem tracks items and refresh decides their visibility. When the
 * bottom toggle is enabled and there are more than two items, only the first two show and a lazily
 * created text view at the end switches between all items and the first two. The expanded flag,
 * the item list and the bottom view are shared by addItem, the toggle's click handler and
 * removeAllViews.
 */
package com.evmetro.lib.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 竖直排列的条目列表：条目多于默认个数时只显示前几个，底部“展开/收起”切换；setHasBottom(false) 时全部显示
 */
public class ExpandableLinearLayout extends LinearLayout {

    private static final int DEFAULT_ITEM_COUNT = 2;
    private static final String EXPAND = "展开全部";
    private static final String COLLAPSE = "收起";

    /**
     * Only views added through addItem; the bottom toggle and views added directly with addView
     * are not tracked here and are not hidden by refresh.
     */
    private final List<View> mItems = new ArrayList<>();
    private boolean mHasBottom = true;
    private boolean mExpanded;
    private TextView mBottomView;

    public ExpandableLinearLayout(Context context) {
        this(context, null);
    }

    public ExpandableLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    @Override
    public void removeAllViews() {
        // Resets the tracked items, the toggle and the expanded state together with the children,
        // so the next addItem starts a fresh collapsed list.
        super.removeAllViews();
        mItems.clear();
        mBottomView = null;
        mExpanded = false;
    }

    public void setHasBottom(boolean hasBottom) {
        mHasBottom = hasBottom;
        refresh();
    }

    public void addItem(View item) {
        mItems.add(item);
        if (mBottomView != null) {
            // New items go just above the toggle so the toggle stays the last child.
            addView(item, indexOfChild(mBottomView));
        } else {
            addView(item);
        }
        refresh();
    }

    private void refresh() {
        // Example: with three items and the bottom enabled, items 0 and 1 show, item 2 is GONE and
        // the toggle reads EXPAND; with two items or setHasBottom(false), every item shows.
        boolean collapsible = mHasBottom && mItems.size() > DEFAULT_ITEM_COUNT;
        for (int i = 0; i < mItems.size(); i++) {
            boolean visible = !collapsible || mExpanded || i < DEFAULT_ITEM_COUNT;
            mItems.get(i).setVisibility(visible ? VISIBLE : GONE);
        }
        // The toggle is created once, on the first time the list becomes collapsible, and
        // afterwards is only hidden or shown.
        if (collapsible && mBottomView == null) {
            mBottomView = new TextView(getContext());
            mBottomView.setGravity(Gravity.CENTER);
            int padding = (int) (10 * getResources().getDisplayMetrics().density);
            mBottomView.setPadding(padding, padding, padding, padding);
            mBottomView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    mExpanded = !mExpanded;
                    refresh();
                }
            });
            addView(mBottomView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        if (mBottomView != null) {
            // Hidden when the list stops being collapsible; its text reflects the current expanded
            // state.
            mBottomView.setVisibility(collapsible ? VISIBLE : GONE);
            mBottomView.setText(mExpanded ? COLLAPSE : EXPAND);
        }
    }
}
