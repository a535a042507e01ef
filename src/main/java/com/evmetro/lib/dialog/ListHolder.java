/*
 * Dialog content made of a single ListView, built on the first getView and reused after that. The
 * package-private setters act on that list, so getView must run before them.
 */
package com.evmetro.lib.dialog;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * 以列表作为对话框内容，列表项之间用指定分割线（为null时用列表默认分割线）
 */
public class ListHolder implements Holder {

    private final Drawable mDivider;
    private ListView mListView;

    public ListHolder(Drawable divider) {
        mDivider = divider;
    }

    @Override
    public View getView(LayoutInflater inflater, ViewGroup parent) {
        if (mListView == null) {
            // Only the inflater's context is used; the parent is ignored.
            mListView = new ListView(inflater.getContext());
            if (mDivider != null) {
                mListView.setDivider(mDivider);
                // getIntrinsicHeight is -1 for drawables without a natural size, such as a plain
                // color, so the height is kept at no less than 1 pixel so the divider stays
                // visible.
                mListView.setDividerHeight(Math.max(1, mDivider.getIntrinsicHeight()));
            }
        }
        return mListView;
    }

    @Override
    public View getInflatedView() {
        return mListView;
    }

    void setAdapter(ListAdapter adapter) {
        mListView.setAdapter(adapter);
    }

    void setOnItemClickListener(final DialogPlus dialog, final OnItemClickListener listener) {
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Adds the dialog and the item the adapter holds at that position to what the
                // plain list callback supplies.
                listener.onItemClick(dialog, parent.getItemAtPosition(position), view, position);
            }
        });
    }
}
