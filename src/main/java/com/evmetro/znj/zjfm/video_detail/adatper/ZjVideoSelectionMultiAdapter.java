/*
 * Binds episodes to rows of the episode chooser, each showing a cover image, a title and a
 * formatted duration. The title of one selected data index is colored red. The list starts with
 * null data and is filled later through the base adapter.
 */
package com.evmetro.znj.zjfm.video_detail.adatper;

import android.content.Context;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.evmetro.lib.utils.TimeUtils;
import com.evmetro.znj.R;
import com.evmetro.znj.zjfm.bean.ZjEpisodeItem;

/**
 * 选集弹框：封面、标题、时长，当前集标红
 */
public class ZjVideoSelectionMultiAdapter extends BaseQuickAdapter<ZjEpisodeItem, BaseViewHolder> {

    private final int selectColor;
    private final int normalColor;
    private int selectIndex = -1;

    public ZjVideoSelectionMultiAdapter(Context context) {
        super(R.layout.zjfm_item_video_selection, null);
        selectColor = 0xffff6167;
        normalColor = 0xff333333;
    }

    public void setSelectIndex(int selectIndex) {
        this.selectIndex = selectIndex;
        // Rebinds every row, because both the previously selected row and the new one must change
        // color.
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, ZjEpisodeItem item) {
        ((SimpleDraweeView) helper.getView(R.id.iv_pic)).setImageURI(item.getEpisodeImgUrl());
        TextView tvTitle = helper.getView(R.id.tv_title);
        tvTitle.setText(item.getEpisodeName());
        // The header count is subtracted so the adapter position matches the data index: with one
        // header, position 3 is item 2.
        tvTitle.setTextColor(helper.getAdapterPosition() - getHeaderLayoutCount() == selectIndex ? selectColor : normalColor);
        helper.setText(R.id.tv_time, TimeUtils.getDuration(item.getEpisodeDuration()));
    }
}
