/*
 * Binds live or TV category cells, each an icon and a name taken from a ZjLiveTypeItem.
 */
package com.evmetro.znj.zjfm.home.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evmetro.znj.R;
import com.evmetro.znj.zjfm.bean.live.ZjLiveTypeItem;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * 直播 / 电视分类（4 列）
 */
public class HomeLiveTypeAdapter extends BaseQuickAdapter<ZjLiveTypeItem, BaseViewHolder> {

    public HomeLiveTypeAdapter() {
        // Shares zjfm_item_home_listen with HomeRadioListenAdapter, so both depend on its iv_pic
        // and tv_title ids.
        super(R.layout.zjfm_item_home_listen, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, ZjLiveTypeItem item) {
        ((SimpleDraweeView) helper.getView(R.id.iv_pic)).setImageURI(item.getLogo());
        helper.setText(R.id.tv_title, item.getName());
    }
}
