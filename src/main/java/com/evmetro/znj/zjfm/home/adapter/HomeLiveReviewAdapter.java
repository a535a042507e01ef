/*
 * Binds the live replay cards: cover, name and description. ZjLiveReviewActivity pairs it with a
 * two-column grid.
 */
package com.evmetro.znj.zjfm.home.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evmetro.znj.R;
import com.evmetro.znj.zjfm.bean.ZjLiveListItem;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * 精彩回顾（2 列）：封面、名称
 */
public class HomeLiveReviewAdapter extends BaseQuickAdapter<ZjLiveListItem, BaseViewHolder> {

    public HomeLiveReviewAdapter() {
        // Reuses the choice card layout, so that layout must keep the iv_pic, tv_title and tv_desc
        // ids.
        super(R.layout.zjfm_item_home_choice, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, ZjLiveListItem item) {
        ((SimpleDraweeView) helper.getView(R.id.iv_pic)).setImageURI(item.getLogo());
        helper.setText(R.id.tv_title, item.getName());
        helper.setText(R.id.tv_desc, item.getDescription());
    }
}
