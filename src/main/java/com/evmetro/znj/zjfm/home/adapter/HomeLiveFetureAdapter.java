/*
 * Binds live preview rows: cover, name and description from each ZjLiveListItem.
 */
package com.evmetro.znj.zjfm.home.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evmetro.znj.R;
import com.evmetro.znj.zjfm.bean.ZjLiveListItem;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * 直播预告：封面、名称、简介
 */
public class HomeLiveFetureAdapter extends BaseQuickAdapter<ZjLiveListItem, BaseViewHolder> {

    public HomeLiveFetureAdapter() {
        // The null list makes the base adapter start empty; items are supplied later.
        super(R.layout.zjfm_item_home_live, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, ZjLiveListItem item) {
        ((SimpleDraweeView) helper.getView(R.id.iv_pic)).setImageURI(item.getLogo());
        helper.setText(R.id.tv_title, item.getName());
        // The description is shown exactly as given, with no fallback for an empty value.
        helper.setText(R.id.tv_desc, item.getDescription());
    }
}
