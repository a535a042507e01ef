/*
 * Binds episodes to a horizontal strip of title cells. One data index, or -1 for none, is marked
 * both by the selected state and by a red title color. The selection can be set by index or looked
 * up by episode id.
 */
package com.evmetro.znj.zjfm.video_detail.adatper;

import android.text.TextUtils;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evmetro.znj.R;
import com.evmetro.znj.zjfm.bean.ZjEpisodeItem;

import java.util.List;

/**
 * 视频详情头部：横向选集，当前集标红
 */
public class VideoSelectionTxtAdapter extends BaseQuickAdapter<ZjEpisodeItem, BaseViewHolder> {

    private int selectIndex = -1;

    public VideoSelectionTxtAdapter(List<ZjEpisodeItem> data) {
        super(R.layout.zjfm_item_video_selection_txt, data);
    }

    /**
     * Unlike setSelectId this does not refresh the list, so the caller must notify the adapter for
     * the change to show.
     */
    public void setSelectIndex(int selectIndex) {
        this.selectIndex = selectIndex;
    }

    /**
     * 按分集 id 选中
     */
    public void setSelectId(String episodeId) {
        // Resetting first means an id that matches no item leaves nothing selected.
        selectIndex = -1;
        for (int i = 0; i < getData().size(); i++) {
            if (TextUtils.equals(getData().get(i).getEpisodeId(), episodeId)) {
                selectIndex = i;
                break;
            }
        }
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, ZjEpisodeItem item) {
        TextView tvTitle = helper.getView(R.id.tv_title);
        tvTitle.setText(item.getEpisodeName());
        // Header views shift adapter positions, so the header count is subtracted before
        // comparing. With one header, data item 0 sits at adapter position 1.
        tvTitle.setSelected(helper.getAdapterPosition() - getHeaderLayoutCount() == selectIndex);
        tvTitle.setTextColor(tvTitle.isSelected() ? 0xffff6167 : 0xff333333);
    }
}
