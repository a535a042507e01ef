/*
 * Shows album search results with image, title and description, and opens the album page on tap.
 * The caller picks the row layout and the album type.
 */
package com.evmetro.znj.zjfm.search.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.evmetro.znj.R;
import com.evmetro.znj.zjfm.album.ZjAlbumActivity;
import com.evmetro.znj.zjfm.bean.ZjAlbumItem;

import java.util.List;

/**
 * 搜索结果：专辑，type 1 音频专辑，2 视频专辑；点击进入专辑
 */
public class ZjSearchAlbumAdapter extends BaseQuickAdapter<ZjAlbumItem, BaseViewHolder> {

    /**
     * Used only in the click handler, passed to ZjAlbumActivity.start as a string, so type 2 is
     * sent as "2"; binding does not read it.
     */
    private final int type;

    public ZjSearchAlbumAdapter(int layoutResId, List<ZjAlbumItem> data, int type) {
        super(layoutResId, data);
        this.type = type;
        setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ZjAlbumActivity.start(mContext, getItem(position).getAlbumId(), String.valueOf(ZjSearchAlbumAdapter.this.type));
            }
        });
    }

    @Override
    protected void convert(BaseViewHolder helper, ZjAlbumItem item) {
        ((SimpleDraweeView) helper.getView(R.id.iv_pic)).setImageURI(item.getImgUri());
        helper.setText(R.id.tv_title, item.getTitle());
        helper.setText(R.id.tv_desc, item.getDesc());
    }
}
