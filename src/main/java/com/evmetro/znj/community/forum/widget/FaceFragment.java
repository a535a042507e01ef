/*
 * Builds an emoji picker grid in code. It has one cell per entry from EmojiUtil.getEmojiList, in
 * panel order, plus a final cell labelled with DELETE. Taps go to the listener set through
 * setListener, either with the tapped Emoji or as a delete request. The fragment never edits any
 * text itself.
 */
package com.evmetro.znj.community.forum.widget;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.TextView;

import java.util.List;

/**
 * 表情面板：点击表情交给 OnEmojiClickListener.onEmojiClick，最后一格为删除
 */
public class FaceFragment extends Fragment {
    private static final int COLUMNS = 7;
    private static final String DELETE = "\u232B";

    /**
     * The click handler reads this at tap time, so it may be set before or after the view exists.
     * Taps are ignored while it is null.
     */
    private OnEmojiClickListener listener;

    public static FaceFragment instance() {
        return new FaceFragment();
    }

    public void setListener(OnEmojiClickListener listener) {
        this.listener = listener;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Read once per view creation; cell positions below its size map one-to-one onto this
        // list.
        final List<Emoji> emojis = EmojiUtil.getEmojiList();
        GridView gridView = new GridView(inflater.getContext());
        gridView.setNumColumns(COLUMNS);
        int padding = EmojiUtil.dip2px(inflater.getContext(), 8);
        gridView.setPadding(padding, padding, padding, padding);
        gridView.setVerticalSpacing(padding);
        gridView.setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                // One extra cell is added for delete. The table has 35 entries, so there are 36
                // cells; at 7 columns the delete cell at position 35 sits alone on a sixth row.
                return emojis.size() + 1;
            }

            @Override
            public Object getItem(int position) {
                // The delete cell has no Emoji behind it, so it returns null.
                return position < emojis.size() ? emojis.get(position) : null;
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // A recycled TextView is reused when offered. Gravity, size and text are set again
                // every time because a recycled cell may have shown the delete label.
                TextView textView = convertView instanceof TextView ? (TextView) convertView : new TextView(parent.getContext());
                textView.setGravity(Gravity.CENTER);
                textView.setTextSize(24);
                textView.setText(position < emojis.size() ? emojis.get(position).getUnicode() : DELETE);
                return textView;
            }
        });
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (listener == null) {
                    return;
                }
                // The same size test as in getView decides between an emoji tap and a delete tap,
                // so the labels and the actions stay aligned.
                if (position < emojis.size()) {
                    listener.onEmojiClick(emojis.get(position));
                } else {
                    listener.onEmojiDelete();
                }
            }
        });
        return gridView;
    }

    public interface OnEmojiClickListener {
        void onEmojiClick(Emoji emoji);

        void onEmojiDelete();
    }
}
