/*
 * Binds the top-three video rows on the choice home screen: rank number, cover image and name.
 */
package com.evmetro.znj.zjfm.home.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evmetro.znj.R;
import com.evmetro.znj.zjfm.bean.rsp.ZjChoiceItem;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * 精选首页：视频排行前三
 */
public class HomeChoiceVideoRankAdapter extends BaseQuickAdapter<ZjChoiceItem, BaseViewHolder> {

    public HomeChoiceVideoRankAdapter() {
        super(R.layout.zjfm_item_home_rank, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, ZjChoiceItem item) {
        // The rank is taken from the item's place in the adapter data plus one, so the third item
        // shows "3"; no rank field is read.
        helper.setText(R.id.tv_rank, String.valueOf(getData().indexOf(item) + 1));
        ((SimpleDraweeView) helper.getView(R.id.iv_pic)).setImageURI(item.getLogo());
        helper.setText(R.id.tv_title, item.getName());
    }
}
