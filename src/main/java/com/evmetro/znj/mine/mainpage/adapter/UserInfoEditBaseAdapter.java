/*
 * Supplies option rows for a profile-edit picker dialog, one centred line of text per string in
 * the array.
 */
package com.evmetro.znj.mine.mainpage.adapter;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.evmetro.lib.utils.DensityUtils;

/**
 * 资料编辑弹窗（性别、学历等）的选项列表，每项一行文字
 */
public class UserInfoEditBaseAdapter extends BaseAdapter {

    private final String[] mItems;

    public UserInfoEditBaseAdapter(String[] items) {
        mItems = items;
    }

    @Override
    public int getCount() {
        // A null array gives an empty list instead of an exception.
        return mItems == null ? 0 : mItems.length;
    }

    @Override
    public String getItem(int position) {
        // Returns the option text itself; position must lie inside the array.
        return mItems[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView textView;
        // Reuses any recycled TextView. A new one gets a fixed size, colour and a 50dp minimum
        // height; the text is set on every call.
        if (convertView instanceof TextView) {
            textView = (TextView) convertView;
        } else {
            textView = new TextView(parent.getContext());
            textView.setGravity(Gravity.CENTER);
            textView.setTextSize(16);
            textView.setTextColor(0xff333333);
            textView.setMinHeight(DensityUtils.dpToPixel(parent.getContext(), 50));
        }
        textView.setText(mItems[position]);
        return textView;
    }
}
