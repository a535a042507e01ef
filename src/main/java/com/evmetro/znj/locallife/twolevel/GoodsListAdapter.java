/*
 * Binds GoodsItem rows into item_goods_list views and opens the product detail page for the tapped
 * goods id. ViewHolder looks up the four child views once per inflated row, and
 * onBindItemViewHolder fills them for each position.
 */
package com.evmetro.znj.locallife.twolevel;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.evmetro.lib.utils.recyclerview.RecyclerArrayAdapter;
import com.evmetro.lib.view.MoneyTextView;
import com.evmetro.znj.R;
import com.evmetro.znj.locallife.twolevel.entity.GoodsItem;
import com.evmetro.znj.util.NavigationUtil;

/**
 * 商品列表（二级页面、商家主页），点击进入商品详情
 */
public class GoodsListAdapter extends RecyclerArrayAdapter<GoodsListAdapter.ViewHolder, GoodsItem, Void, Void> {

    @Override
    protected ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_goods_list, parent, false));
    }

    @Override
    protected void onBindItemViewHolder(ViewHolder holder, int position) {
        final GoodsItem item = getItem(position);
        // Image loading is handed to the SimpleDraweeView as a URI string.
        holder.thumbnail.setImageURI(item.getThumbnail());
        holder.name.setText(item.getName());
        holder.price.setAmount(item.getPrice());
        // The sales count is turned into a string and formatted into the shop_goods_salesnum
        // resource; for example, 35 fills its placeholder with "35".
        holder.salesNum.setText(holder.itemView.getContext().getString(R.string.shop_goods_salesnum, String.valueOf(item.getSalenum())));
        // A new listener is set on every bind and captures that position's item. A recycled row
        // therefore opens the goods it currently shows, not the goods it was first bound to.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putInt("intent_key_goods_id", item.getGoodsId());
                NavigationUtil.toProductDetail(v.getContext(), bundle);
            }
        });
    }

    /**
     * Caches the child views found once at creation, so binding does no view lookups.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        final SimpleDraweeView thumbnail;
        final TextView name;
        final MoneyTextView price;
        final TextView salesNum;

        ViewHolder(View itemView) {
            super(itemView);
            thumbnail = itemView.findViewById(R.id.goods_item_thumbnail);
            name = itemView.findViewById(R.id.goods_item_name);
            price = itemView.findViewById(R.id.goods_item_price);
            salesNum = itemView.findViewById(R.id.goods_item_sales_num);
        }
    }
}
