/*
 * Binds anchor videos into cells of the shared media layout, showing each video's cover image with
 * the play icon.
 */
package com.evmetro.znj.zjfm.anchor.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.evmetro.znj.R;
import com.evmetro.znj.zjfm.bean.ZjAnchorVideo;

/**
 * 主播秀：两列视频封面，点击播放
 */
public class ZjAnchorVideoAdapter extends BaseQuickAdapter<ZjAnchorVideo, BaseViewHolder> {

    public ZjAnchorVideoAdapter() {
        super(R.layout.zjfm_item_anchor_media, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, ZjAnchorVideo item) {
        ((SimpleDraweeView) helper.getView(R.id.iv_pic)).setImageURI(item.getVideoImgUrl());
        // Set explicitly because ZjAnchorMorePhotoAdapter hides this same icon in the shared
        // layout. No click listener is set in this adapter.
        helper.getView(R.id.iv_play).setVisibility(View.VISIBLE);
    }
}
