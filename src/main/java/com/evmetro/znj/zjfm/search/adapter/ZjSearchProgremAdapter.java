/*
 * Shows program or frequency search results with image, title and description. The type given at
 * construction decides where a tap goes.
 */
package com.evmetro.znj.zjfm.search.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.evmetro.znj.R;
import com.evmetro.znj.zjfm.bean.ZjAlbumItem;
import com.evmetro.znj.zjfm.radio.ZjChannelActivity;
import com.evmetro.znj.zjfm.radio.ZjRadioStationActivity;

import java.util.List;

/**
 * 搜索结果：type 0 节目（进入电台直播间），1 电台频率（进入听广播）
 */
public class ZjSearchProgremAdapter extends BaseQuickAdapter<ZjAlbumItem, BaseViewHolder> {

    private final int type;

    public ZjSearchProgremAdapter(int layoutResId, List<ZjAlbumItem> data, int type) {
        super(layoutResId, data);
        this.type = type;
        setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ZjAlbumItem item = getItem(position);
                // Type 0 opens the station live room with the resource id and an empty third
                // argument; every other type value opens the channel page with the same id.
                if (ZjSearchProgremAdapter.this.type == 0) {
                    ZjRadioStationActivity.start(mContext, item.getResId(), "");
                } else {
                    ZjChannelActivity.start(mContext, item.getResId());
                }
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
