/*
 * Binds the radio frequency cells on the radio home screen, a logo and a name per ZjBcInfo.
 */
package com.evmetro.znj.zjfm.home.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evmetro.znj.R;
import com.evmetro.znj.zjfm.bean.radio.ZjBcInfo;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * 电台首页：收听频率（4 列）
 */
public class HomeRadioListenAdapter extends BaseQuickAdapter<ZjBcInfo, BaseViewHolder> {

    public HomeRadioListenAdapter() {
        // Same cell layout as HomeLiveTypeAdapter, so a change to zjfm_item_home_listen affects
        // both.
        super(R.layout.zjfm_item_home_listen, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, ZjBcInfo item) {
        ((SimpleDraweeView) helper.getView(R.id.iv_pic)).setImageURI(item.getLogo());
        helper.setText(R.id.tv_title, item.getName());
    }
}
