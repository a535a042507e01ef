/*
 * Base list adapter for order-detail and payment-result screens. An optional header of type H
 * holds order data, followed by recommended products, each bound to a thumbnail, name and price
 * row. Subclasses supply the header's view holder. getItem converts list positions, which include
 * the header, into product indexes.
 */
package com.evmetro.znj.mine.order.detail.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.evmetro.lib.utils.recyclerview.RecyclerArrayAdapter;
import com.evmetro.lib.view.MoneyTextView;
import com.evmetro.znj.R;
import com.evmetro.znj.locallife.productdetail.entity.ProductInfo;

/**
 * 订单详情 / 支付结果页的列表：头部是订单信息（H），列表项是猜你喜欢的商品
 */
public abstract class BaseOrderDetailAdapter<H> extends RecyclerArrayAdapter<RecyclerView.ViewHolder, ProductInfo, H, Void> {

    @Override
    protected RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_order_you_like, parent, false);
        return new ProductViewHolder(view);
    }

    /**
     * @param position 列表中的位置（含头部），与点击回调的位置一致
     */
    @Override
    public ProductInfo getItem(int position) {
        // Example: with a header set, position 3 reads product index 2. Without one, position 3
        // reads index 3. Position 0 with a header would give index -1.
        return getAll().get(getHeader() == null ? position : position - 1);
    }

    @Override
    protected void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Indexes getAll() with the position as given, unlike getItem, so this relies on the base
        // class passing positions counted among items only.
        ProductInfo product = getAll().get(position);
        ProductViewHolder viewHolder = (ProductViewHolder) holder;
        viewHolder.thumbnail.setImageURI(product.getThumbnail());
        viewHolder.name.setText(product.getName());
        viewHolder.price.setAmount(product.getPrice());
    }

    static class ProductViewHolder extends RecyclerView.ViewHolder {
        final SimpleDraweeView thumbnail;
        final TextView name;
        final MoneyTextView price;

        ProductViewHolder(View itemView) {
            super(itemView);
            thumbnail = itemView.findViewById(R.id.you_like_thumbnail);
            name = itemView.findViewById(R.id.you_like_name);
            price = itemView.findViewById(R.id.you_like_price);
        }
    }
}
