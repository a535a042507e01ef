package com.evmetro.znj.auction;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evmetro.lib.utils.TimeUtils;
import com.evmetro.lib.utils.recyclerview.RecyclerArrayAdapter;
import com.evmetro.znj.R;
import com.evmetro.znj.auction.bean.AuctionInfoItem;
import com.evmetro.znj.util.Tool;
import com.evmetro.znj.util.Util;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

/**
 * 拍卖商品列表：图片、名称、起拍价（增价拍为当前价）、结束时间
 */
public class AuctionListAdapter extends RecyclerArrayAdapter<AuctionListAdapter.ViewHolder, AuctionInfoItem, Void, Void> {
    private final Context mContext;

    public AuctionListAdapter(Context context) {
        mContext = context;
    }

    @Override
    protected ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        // Inflated with a null parent, so the item root's XML layout params are dropped and the
        // LinearLayoutManager defaults apply.
        return new ViewHolder(View.inflate(mContext, R.layout.item_auction, null));
    }

    @Override
    protected void onBindItemViewHolder(ViewHolder holder, int position) {
        AuctionInfoItem item = getItem(position);
        List<String> images = Util.parserStr(item.getImgUrl());
        // With no image the URI is set to null rather than skipped, so a recycled row doesn't keep
        // the previous item's URI.
        holder.mImage.setImageURI(images.isEmpty() ? null : images.get(0));
        holder.mName.setText(item.getTitle());
        // Current price is shown once above 0, otherwise the start price. Example: current 0 with
        // start 100 shows "¥" plus Tool.getString(100.0).
        double price = item.getCurrentPrice() > 0 ? item.getCurrentPrice() : item.getStartPrice();
        holder.mPrice.setText("¥" + Tool.getString(price));
        // The end time is handed to TimeUtils as a string of its numeric value.
        holder.mEndTime.setText(TimeUtils.formatTime(String.valueOf(item.getAuctionEndTime()), "MM月dd日 HH:mm") + "结束");
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        SimpleDraweeView mImage;
        TextView mName;
        TextView mPrice;
        TextView mEndTime;

        ViewHolder(View itemView) {
            super(itemView);
            mImage = itemView.findViewById(R.id.iv_auction_img);
            mName = itemView.findViewById(R.id.tv_auction_name);
            mPrice = itemView.findViewById(R.id.tv_auction_price);
            mEndTime = itemView.findViewById(R.id.tv_auction_end_time);
        }
    }
}
