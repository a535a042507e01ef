/*
 * Fills a card for an upcoming live item. It sets the title, a line that joins the city and the
 * start time, and the logo. Each time a card is bound, it also paints a rounded light-gray
 * background on the content area.
 */
package com.evmetro.znj.union.live.adapter;

import android.support.constraint.ConstraintLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.evmetro.lib.utils.DensityUtils;
import com.evmetro.lib.utils.DrawableUtils;
import com.evmetro.znj.R;
import com.evmetro.znj.union.live.bean.LiveItem;
import com.evmetro.znj.zjfm.radio.adapter.ZjRadioCommentAdapter;

public class UnionLiveFetureAdapter extends BaseQuickAdapter<LiveItem, BaseViewHolder> {

    public UnionLiveFetureAdapter() {
        super(R.layout.union_item_home_live_future, null);
    }


    @Override
    protected void convert(BaseViewHolder helper, LiveItem item) {
        helper.setText(R.id.tv_title, item.getName());

        // The line is built as the city name, two spaces, the start time in "MM-dd HH:mm" and then
        // the "开播" suffix.
        helper.setText(R.id.tv_live_time, item.getCityName() + "  " + ZjRadioCommentAdapter.formatTime(item.getStartTime(), "MM-dd HH:mm") + "开播");

        SimpleDraweeView ivPic = helper.getView(R.id.iv_pic);
        ConstraintLayout layoutContent = helper.getView(R.id.layout_content);
        ivPic.setImageURI(item.getLogo());

        // The drawable is built anew on every bind, with an opaque 0xfff7f7f7 fill and corners of
        // 8 dp turned into pixels.
        layoutContent.setBackground(DrawableUtils.makeRoundDrawable(0xfff7f7f7, DensityUtils.dpToPixel(mContext, 8)));

    }
}
