/*
 * Adapter for TV live channels. Each row inflates fm_item_live_tv and shows the channel's logo URL
 * in a Fresco SimpleDraweeView and its name as text. The items are held by RecyclerArrayAdapter,
 * and onBindItemViewHolder reads them with getItem(position). The view holder finds its two views
 * once when it is created, so binding only sets the data.
 */
package com.evmetro.znj.radio.broadcast.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evmetro.lib.utils.recyclerview.RecyclerArrayAdapter;
import com.evmetro.znj.R;
import com.evmetro.znj.broadcast.video.model.GbVideoLiveItem;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * 广播-电视页：横向的电视直播频道
 */
public class FmLiveTvAdapter extends RecyclerArrayAdapter<FmLiveTvAdapter.ViewHolder, GbVideoLiveItem.DataBean, Void, Void> {
    private final Context mContext;

    public FmLiveTvAdapter(Context context) {
        mContext = context;
    }

    @Override
    protected ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        // Inflating with no parent means the layout_ attributes on the row's root view are
        // ignored.
        return new ViewHolder(View.inflate(mContext, R.layout.fm_item_live_tv, null));
    }

    @Override
    protected void onBindItemViewHolder(ViewHolder holder, int position) {
        GbVideoLiveItem.DataBean item = getItem(position);
        holder.mLogo.setImageURI(item.getLogo());
        holder.mName.setText(item.getName());
    }

    /**
     * Caches the logo and name views so each bind skips findViewById.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        SimpleDraweeView mLogo;
        TextView mName;

        ViewHolder(View itemView) {
            super(itemView);
            mLogo = itemView.findViewById(R.id.iv_live_tv_logo);
            mName = itemView.findViewById(R.id.tv_live_tv_name);
        }
    }
}
