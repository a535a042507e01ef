/*
 * Binds the recommended anchor cells on the radio home screen: portrait and name.
 */
package com.evmetro.znj.zjfm.home.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evmetro.znj.R;
import com.evmetro.znj.util.Util;
import com.evmetro.znj.zjfm.bean.ZjZhuBoItem;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * 电台首页：主播热推（4 列）
 */
public class HomeRadioRecommandAnchorAdapter extends BaseQuickAdapter<ZjZhuBoItem, BaseViewHolder> {

    public HomeRadioRecommandAnchorAdapter() {
        super(R.layout.zjfm_item_home_anchor, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, ZjZhuBoItem item) {
        // Unlike the other adapters, this one passes the portrait through Util.frescoSetImageUri
        // together with icon_default_user, rather than setting the URI directly.
        Util.frescoSetImageUri((SimpleDraweeView) helper.getView(R.id.iv_pic), item.getAnchorImgUrl(), R.drawable.icon_default_user);
        helper.setText(R.id.tv_name, item.getAnchorName());
    }
}
