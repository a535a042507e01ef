/*
 * Renders album items as episode rows with cover, title and a date cut to day precision. Only the
 * row whose data index equals selectIndex gets selectColor for its title.
 */
package com.evmetro.znj.union.choice.adapter;

import android.content.Context;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evmetro.znj.R;
import com.evmetro.znj.union.choice.bean.UnionAlbumItem;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * 联盟视频选集弹框：封面、标题、发布日期，当前集标红
 */
public class VideoSelectionMultiAdapter extends BaseQuickAdapter<UnionAlbumItem, BaseViewHolder> {

    private final int selectColor;
    private final int normalColor;
    /**
     * Data index of the current episode; the start value -1 matches no row.
     */
    private int selectIndex = -1;

    public VideoSelectionMultiAdapter(Context context) {
        super(R.layout.zjfm_item_video_selection, null);
        selectColor = 0xffff6167;
        normalColor = 0xff333333;
    }

    public void setSelectIndex(int selectIndex) {
        this.selectIndex = selectIndex;
        // Redraws every row, since both the old and the new selected row need recolouring.
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, UnionAlbumItem item) {
        ((SimpleDraweeView) helper.getView(R.id.iv_pic)).setImageURI(item.getLogo());
        TextView tvTitle = helper.getView(R.id.tv_title);
        tvTitle.setText(item.getName());
        // Turns the adapter position into a data index by subtracting the headers; with one
        // header, adapter position 3 is data item 2.
        tvTitle.setTextColor(helper.getAdapterPosition() - getHeaderLayoutCount() == selectIndex ? selectColor : normalColor);
        helper.setText(R.id.tv_time, AudioNewAdapter.formatTime(item.getCreateTime(), "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd"));
    }
}
