/*
 * Binds anchor photos into cells of the media layout, the same layout ZjAnchorVideoAdapter uses.
 */
package com.evmetro.znj.zjfm.anchor.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.evmetro.znj.R;
import com.evmetro.znj.zjfm.bean.ZjAnchorImg;

/**
 * 主播相册：两列图片
 */
public class ZjAnchorMorePhotoAdapter extends BaseQuickAdapter<ZjAnchorImg, BaseViewHolder> {

    public ZjAnchorMorePhotoAdapter() {
        super(R.layout.zjfm_item_anchor_media, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, ZjAnchorImg item) {
        ((SimpleDraweeView) helper.getView(R.id.iv_pic)).setImageURI(item.getImageUrl());
        // The shared media layout carries a play icon for videos. It is hidden here on every bind
        // because these cells show photos, so the layout's default visibility is never relied on.
        helper.getView(R.id.iv_play).setVisibility(View.GONE);
    }
}
