/*
 * Lists episode titles and highlights one by adapter position. The highlight can be set directly
 * by index, or by id through a search over the current data that refreshes the list.
 */
package com.evmetro.znj.union.choice.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evmetro.lib.widget.textview.AwesomeTextView;
import com.evmetro.znj.R;
import com.evmetro.znj.union.choice.bean.UnionAlbumItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 视频集
 *
 */
public class VideoSelectionTxtAdapter extends BaseQuickAdapter<UnionAlbumItem, BaseViewHolder> {
    static ArrayList<String> testData = new ArrayList<>();
    static {
        testData.add("t");
        testData.add("t");
        testData.add("t");
        testData.add("t");
        testData.add("t");
        testData.add("t");
        testData.add("t");
    }

    /**
     * This is the adapter position to highlight. It starts at 0, and -1 means nothing is
     * highlighted.
     */
    private int selectIndex;

    /**
     * An empty id or empty data returns early and keeps the old selection. Otherwise the first
     * item whose id equals selectId wins, and no match sets -1.
     */
    public void setSelectId(String selectId) {
        if (TextUtils.isEmpty(selectId) || getData().size() <= 0) {
            return;
        }

        selectIndex = -1;
        for (int i = 0, nSize = getData().size(); i < nSize; i++) {
            if (selectId.equals(getData().get(i).getId())) {
                selectIndex = i;
                break;
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Unlike setSelectId, this does not refresh the list, so the caller must notify for the change
     * to show.
     */
    public void setSelectIndex(int selectIndex) {
        this.selectIndex = selectIndex;
    }

    public VideoSelectionTxtAdapter(List<UnionAlbumItem> data) {
        super(R.layout.zjfm_item_video_detail_selection_txt, data);
        selectIndex = 0;
    }

    @Override
    protected void convert(BaseViewHolder helper, UnionAlbumItem item) {

        AwesomeTextView tvDesc = helper.getView(R.id.tv_desc);
        tvDesc.setText(item.getName());
        // setSelected toggles the view's selected state, which is what selector-based styling on
        // the text view reacts to.
        if (helper.getAdapterPosition() == selectIndex) {
            tvDesc.setSelected(true);
        } else {
            tvDesc.setSelected(false);
        }
    }
}
