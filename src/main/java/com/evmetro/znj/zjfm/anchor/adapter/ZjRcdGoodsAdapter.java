/*
 * Binds goods into list rows showing image, name, discount text and price. A tap sends the item's
 * goods id to the goods detail page through ZjBridge.
 */
package com.evmetro.znj.zjfm.anchor.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.evmetro.znj.R;
import com.evmetro.znj.zjfm.ZjBridge;
import com.evmetro.znj.zjfm.bean.ZjGoodsItem;

/**
 * 爆品推荐列表，点击进入商品详情
 */
public class ZjRcdGoodsAdapter extends BaseQuickAdapter<ZjGoodsItem, BaseViewHolder> {

    public ZjRcdGoodsAdapter() {
        super(R.layout.zjfm_item_rcd_goods, null);
        setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ZjBridge.jumpToGoodsDetail(mContext, getItem(position).getGoodsId());
            }
        });
    }

    @Override
    protected void convert(BaseViewHolder helper, ZjGoodsItem item) {
        ((SimpleDraweeView) helper.getView(R.id.iv_pic)).setImageURI(item.getGoodsImgUrl());
        helper.setText(R.id.tv_goods_name, item.getGoodsName());
        // The discount field is filled from the goods title, not from a separate discount value.
        helper.setText(R.id.tv_goods_discount, item.getGoodsTitle());
        // The price is shown as it comes after a full-width yen sign, with no formatting or
        // rounding here.
        helper.setText(R.id.tv_goods_price, "￥" + item.getGoodsPrice());
    }
}
