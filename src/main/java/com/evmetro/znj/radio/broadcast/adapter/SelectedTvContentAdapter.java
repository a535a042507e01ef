/*
 * Adapter for recommended ad items. Each row inflates fm_item_selected_content and shows the
 * item's image URL in a Fresco SimpleDraweeView and its title as text. The items are held by
 * RecyclerArrayAdapter, and onBindItemViewHolder reads them with getItem(position). The view
 * holder finds its two views once when it is created, so binding only sets the data.
 */
package com.evmetro.znj.radio.broadcast.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evmetro.lib.utils.recyclerview.RecyclerArrayAdapter;
import com.evmetro.znj.R;
import com.evmetro.znj.advert.model.AdInfo;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * 广播-电视页：横向的精选推荐
 */
public class SelectedTvContentAdapter extends RecyclerArrayAdapter<SelectedTvContentAdapter.ViewHolder, AdInfo, Void, Void> {
    private final Context mContext;

    public SelectedTvContentAdapter(Context context) {
        mContext = context;
    }

    @Override
    protected ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        // Inflating with no parent means the layout_ attributes on the row's root view are
        // ignored.
        return new ViewHolder(View.inflate(mContext, R.layout.fm_item_selected_content, null));
    }

    @Override
    protected void onBindItemViewHolder(ViewHolder holder, int position) {
        AdInfo item = getItem(position);
        holder.mImage.setImageURI(item.getImgUrl());
        holder.mTitle.setText(item.getTitle());
    }

    /**
     * Caches the image and title views so each bind skips findViewById.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        SimpleDraweeView mImage;
        TextView mTitle;

        ViewHolder(View itemView) {
            super(itemView);
            mImage = itemView.findViewById(R.id.iv_selected_content_img);
            mTitle = itemView.findViewById(R.id.tv_selected_content_title);
        }
    }
}
