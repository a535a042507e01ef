/*
 * Shows the saved search words for one record type as tappable tags under a title row with a
 * delete button, and hides itself whenever there is nothing to show. Callers set the type with
 * setType before calling queryData or insertData, since both read mType, which is 0 until set. Tag
 * taps go to the SelectHistoryListener. The delete button asks for confirmation, removes every
 * record of the current type and re-queries, which hides the view.
 */
package com.evmetro.znj.search.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evmetro.lib.utils.DensityUtils;
import com.evmetro.lib.widget.TagGroup;
import com.evmetro.znj.R;
import com.evmetro.znj.db.RealmHelper;
import com.evmetro.znj.search.model.DbSearchWord;
import com.evmetro.znj.util.DialogUtil;
import com.evmetro.znj.util.Util;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 搜索记录：标题行（含清空）与记录标签，记录按 type 分页面保存在本地，最近的在前
 */
public class SearchHistoryLayout extends LinearLayout {
    /**
     * Holds one tag per stored word, and each queryData replaces all of them at once.
     */
    private final TagGroup mTagGroup;
    private int mType;
    private SelectHistoryListener mSelectListener;

    public SearchHistoryLayout(Context context) {
        this(context, null);
    }

    public SearchHistoryLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        int padding = DensityUtils.dpToPixel(context, 12);
        setPadding(padding, padding, padding, padding);

        LinearLayout header = new LinearLayout(context);
        header.setOrientation(HORIZONTAL);
        header.setGravity(Gravity.CENTER_VERTICAL);
        TextView title = new TextView(context);
        title.setText("搜索记录");
        title.setTextSize(15);
        header.addView(title, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        ImageView clear = new ImageView(context);
        clear.setImageResource(android.R.drawable.ic_menu_delete);
        int size = DensityUtils.dpToPixel(context, 24);
        header.addView(clear, new LayoutParams(size, size));
        addView(header, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        mTagGroup = new TagGroup(context);
        LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        lp.topMargin = DensityUtils.dpToPixel(context, 8);
        addView(mTagGroup, lp);
        // The listener field is read at tap time, so a listener set after construction still gets
        // taps, and taps made while no listener is set are dropped.
        mTagGroup.setOnTagClickListener(tag -> {
            if (mSelectListener != null) {
                mSelectListener.select(tag);
            }
        });
        clear.setOnClickListener(v -> DialogUtil.showConfirmDialog(getContext(), Util.getString(R.string.dialog_sure_msg), () -> {
            RealmHelper.deleteAllSearchRecords(mType);
            queryData();
        }));
        // Starts hidden; only queryData makes it visible, and only when it finds at least one
        // word.
        setVisibility(GONE);
    }

    /**
     * 记录类型（1 店铺内搜索 ...）
     */
    public void setType(int type) {
        mType = type;
    }

    public void setSelectListener(SelectHistoryListener selectListener) {
        mSelectListener = selectListener;
    }

    /**
     * 读出本类型的记录并显示，没有记录时隐藏
     */
    public void queryData() {
        List<String> words = new ArrayList<>();
        for (DbSearchWord word : RealmHelper.getSearchRecords(mType)) {
            words.add(word.getSearchWord());
        }
        // Reverses the stored order so the record read last from the store is shown first; stored
        // [a, b, c] shows as c, b, a.
        Collections.reverse(words);
        mTagGroup.setTags(words);
        setVisibility(words.isEmpty() ? GONE : VISIBLE);
    }

    /**
     * 保存一条记录（相同的词移到最前）并刷新
     */
    public void insertData(String keyword) {
        DbSearchWord word = new DbSearchWord();
        word.setSearchWord(keyword);
        word.setType(mType);
        RealmHelper.insertSearchWord(word);
        // Re-reads from the store instead of adding a tag locally, so the tags match whatever the
        // store kept after the insert.
        queryData();
    }

    public interface SelectHistoryListener {
        void select(String name);
    }
}
