/*
 * Binds album items into cells of the zjfm_item_anchor_album layout, each showing the album logo
 * image and its name.
 */
package com.evmetro.znj.zjfm.anchor.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.evmetro.znj.R;
import com.evmetro.znj.zjfm.bean.rsp.ZjChoiceItem;

/**
 * 主播节目页头部：横向的专辑
 */
public class ZjAnchorAlbumAdapter extends BaseQuickAdapter<ZjChoiceItem, BaseViewHolder> {

    public ZjAnchorAlbumAdapter() {
        // Passing null as the data starts the adapter with no items; the owning screen supplies
        // them later.
        super(R.layout.zjfm_item_anchor_album, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, ZjChoiceItem item) {
        ((SimpleDraweeView) helper.getView(R.id.iv_pic)).setImageURI(item.getLogo());
        helper.setText(R.id.tv_title, item.getName());
    }
}
