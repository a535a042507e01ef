/*
 * Fills one live item into a grid cell: the title, the start date, the city name and the logo
 * image. The cell's left and right margins switch by adapter position. If items sit two per row,
 * each outer edge gets 16 dp and the two cells in a row meet with 8 + 8 = 16 dp between them.
 */
package com.evmetro.znj.union.live.adapter;

import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.evmetro.lib.utils.DensityUtils;
import com.evmetro.znj.R;
import com.evmetro.znj.union.live.bean.LiveItem;
import com.evmetro.znj.zjfm.radio.adapter.ZjRadioCommentAdapter;

public class UnionLiveBetterAdapter extends BaseQuickAdapter<LiveItem, BaseViewHolder> {

    public UnionLiveBetterAdapter() {
        super(R.layout.union_item_home_live_better, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, LiveItem item) {
        // margin40 holds 16 dp in pixels, and its half is used for the inner side of the cell.
        int margin40 = DensityUtils.dpToPixel(mContext, 16);
        LinearLayout layoutItem = helper.getView(R.id.layout_item);
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) layoutItem.getLayoutParams();
        // Even positions get the full margin on the left, and odd positions get it on the right.
        // Position 0 gets 16/8 and position 1 gets 8/16.
        if (helper.getAdapterPosition() % 2 == 0) {
            lp.leftMargin = margin40;
            lp.rightMargin = margin40 / 2;
        } else {
            lp.leftMargin = margin40 / 2;
            lp.rightMargin = margin40;
        }
        layoutItem.setLayoutParams(lp);

        helper.setText(R.id.tv_title, item.getName());
        // The start time is shown as the date only, without hours.
        helper.setText(R.id.tv_time, ZjRadioCommentAdapter.formatTime(item.getStartTime(), "yyyy-MM-dd"));
        helper.setText(R.id.tv_from, item.getCityName());
        SimpleDraweeView ivPic = helper.getView(R.id.iv_pic);
        ivPic.setImageURI(item.getLogo());
    }
}
