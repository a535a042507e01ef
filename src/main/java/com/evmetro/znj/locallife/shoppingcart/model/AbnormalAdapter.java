/*
 * Lists cart items that cannot be bought, each row showing its thumbnail, name and the reason text
 * from CartChild.getAbnormalReason. setData copies the given items, treating null as an empty
 * list, and redraws. The adapter shows whatever it is given without checking isAbnormal itself.
 */
package com.evmetro.znj.locallife.shoppingcart.model;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.evmetro.znj.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 结算时不能购买的商品及原因
 */
public class AbnormalAdapter extends RecyclerView.Adapter<AbnormalAdapter.ViewHolder> {
    /**
     * The adapter's own copy, so later changes to the caller's list do not alter the rows until
     * setData runs again.
     */
    private final List<CartChild> mData = new ArrayList<>();

    public void setData(List<CartChild> data) {
        mData.clear();
        if (data != null) {
            mData.addAll(data);
        }
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_abnormal_goods, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        CartChild child = mData.get(position);
        holder.thumbnail.setImageURI(child.getThumbnail());
        holder.name.setText(child.getGoodsName());
        holder.reason.setText(child.getAbnormalReason());
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    /**
     * Looks up the three child views once per inflated row so binding needs no further lookups.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        final SimpleDraweeView thumbnail;
        final TextView name;
        final TextView reason;

        ViewHolder(View itemView) {
            super(itemView);
            thumbnail = itemView.findViewById(R.id.abnormal_goods_thumbnail);
            name = itemView.findViewById(R.id.abnormal_goods_name);
            reason = itemView.findViewById(R.id.abnormal_goods_reason);
        }
    }
}
