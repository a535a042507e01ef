/*
 * Shows the anchors found by a search with image and name. The list is given at construction, and
 * the click handler set in the constructor opens the anchor detail page with the tapped item's
 * anchor id.
 */
package com.evmetro.znj.zjfm.search.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.evmetro.znj.R;
import com.evmetro.znj.zjfm.anchor.ZjAnchorDetailActivity;
import com.evmetro.znj.zjfm.bean.ZjAnchorItem;

import java.util.List;

/**
 * 搜索结果：主播，点击进入主播详情
 */
public class ZjAnchorSearchAdapter extends BaseQuickAdapter<ZjAnchorItem, BaseViewHolder> {

    public ZjAnchorSearchAdapter(List<ZjAnchorItem> data) {
        super(R.layout.zjfm_item_search_anchor, data);
        setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ZjAnchorDetailActivity.start(mContext, getItem(position).getAnchorId());
            }
        });
    }

    @Override
    protected void convert(BaseViewHolder helper, ZjAnchorItem item) {
        ((SimpleDraweeView) helper.getView(R.id.iv_pic)).setImageURI(item.getAnchorImgUrl());
        helper.setText(R.id.tv_name, item.getAnchorName());
    }
}
