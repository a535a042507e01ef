/*
 * Lists a program's anchors with image and name, and opens the anchor detail page for the tapped
 * one.
 */
package com.evmetro.znj.zjfm.radio.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.evmetro.znj.R;
import com.evmetro.znj.zjfm.anchor.ZjAnchorDetailActivity;
import com.evmetro.znj.zjfm.bean.ZjZhuBoItem;

/**
 * 电台直播间：节目主播头像列表，点击进入主播详情
 */
public class ZjRadioAnchorAdapter extends BaseQuickAdapter<ZjZhuBoItem, BaseViewHolder> {

    public ZjRadioAnchorAdapter() {
        super(R.layout.zjfm_item_radio_anchor, null);
        // The click handler is set in the constructor, so every user of this adapter gets it. It
        // passes the tapped item's anchor id to ZjAnchorDetailActivity.start.
        setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ZjAnchorDetailActivity.start(mContext, getItem(position).getAnchorId());
            }
        });
    }

    @Override
    protected void convert(BaseViewHolder helper, ZjZhuBoItem item) {
        ((SimpleDraweeView) helper.getView(R.id.iv_pic)).setImageURI(item.getAnchorImgUrl());
        helper.setText(R.id.tv_name, item.getAnchorName());
    }
}
