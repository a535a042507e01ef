/*
 * Binds anchors into grid cells showing avatar and name, with an optional rank badge, and opens
 * the anchor's detail page when a cell is tapped. The badge follows showRank, which defaults to
 * false and is set through setShowRank. Call it before the cells are bound, or call it and then
 * refresh.
 */
package com.evmetro.znj.zjfm.anchor.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.evmetro.znj.R;
import com.evmetro.znj.zjfm.anchor.ZjAnchorDetailActivity;
import com.evmetro.znj.zjfm.bean.ZjZhuBoItem;

/**
 * 主播宫格：头像、名字，排行榜时头像上显示名次；点击进入主播详情
 */
public class ZjAnchorRankAdapter extends BaseQuickAdapter<ZjZhuBoItem, BaseViewHolder> {

    private boolean showRank;

    public ZjAnchorRankAdapter() {
        super(R.layout.zjfm_item_anchor_rank, null);
        setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ZjAnchorDetailActivity.start(mContext, getItem(position).getAnchorId());
            }
        });
    }

    public void setShowRank(boolean showRank) {
        this.showRank = showRank;
    }

    @Override
    protected void convert(BaseViewHolder helper, ZjZhuBoItem item) {
        ((SimpleDraweeView) helper.getView(R.id.iv_pic)).setImageURI(item.getAnchorImgUrl());
        helper.setText(R.id.tv_name, item.getAnchorName());
        // The badge is visible when showRank is true and GONE otherwise.
        helper.setGone(R.id.tv_rank, showRank);
        // The rank is the 1-based position among data items, with header views subtracted. With
        // one header, the first data item sits at adapter position 1 and shows 1 - 1 + 1 = 1.
        helper.setText(R.id.tv_rank, String.valueOf(helper.getAdapterPosition() - getHeaderLayoutCount() + 1));
    }
}
