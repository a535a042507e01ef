/*
 * Binds anchor photo items into cells that show only the image loaded from each item's URL.
 */
package com.evmetro.znj.zjfm.anchor.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.evmetro.znj.R;
import com.evmetro.znj.zjfm.bean.ZjAnchorImg;

/**
 * 主播资料页头部：横向的相册图片
 */
public class ZjAnchorImgAdapter extends BaseQuickAdapter<ZjAnchorImg, BaseViewHolder> {

    public ZjAnchorImgAdapter() {
        super(R.layout.zjfm_item_anchor_img, null);
    }

    /**
     * No click listener is set in this adapter, so the cells do nothing when tapped unless the
     * owner adds one.
     */
    @Override
    protected void convert(BaseViewHolder helper, ZjAnchorImg item) {
        ((SimpleDraweeView) helper.getView(R.id.iv_pic)).setImageURI(item.getImageUrl());
    }
}
