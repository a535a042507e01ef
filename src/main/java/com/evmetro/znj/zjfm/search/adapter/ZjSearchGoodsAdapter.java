/*
 * Shows the goods found by a search, using the program search row layout, and opens the goods
 * detail page on tap.
 */
package com.evmetro.znj.zjfm.search.adapter;

import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.evmetro.znj.R;
import com.evmetro.znj.zjfm.ZjBridge;
import com.evmetro.znj.zjfm.bean.ZjAlbumItem;

import java.util.List;

/**
 * 搜索结果：爆品，点击进入商品详情
 */
public class ZjSearchGoodsAdapter extends BaseQuickAdapter<ZjAlbumItem, BaseViewHolder> {

    public ZjSearchGoodsAdapter(List<ZjAlbumItem> data) {
        super(R.layout.zjfm_item_search_programe, data);
        setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Only a non-empty, all-digit resource id is parsed and used; for an empty or
                // non-numeric id the tap does nothing.
                String goodsId = getItem(position).getResId();
                if (!TextUtils.isEmpty(goodsId) && TextUtils.isDigitsOnly(goodsId)) {
                    ZjBridge.jumpToGoodsDetail(mContext, Integer.parseInt(goodsId));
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
