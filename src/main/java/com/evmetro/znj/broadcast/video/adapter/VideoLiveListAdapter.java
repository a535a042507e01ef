/*
 * Binds video live program beans into a shared hot-interaction row layout, showing cover, name,
 * description and a label that reads live or on-demand. The row's anchor text is hidden on every
 * bind because this list never fills it.
 */
package com.evmetro.znj.broadcast.video.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evmetro.lib.utils.recyclerview.RecyclerArrayAdapter;
import com.evmetro.lib.widget.textview.AwesomeTextView;
import com.evmetro.znj.R;
import com.evmetro.znj.broadcast.video.model.VideoLiveInfoItem;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * 视频直播列表：封面、标题、简介、直播 / 点播标签
 */
public class VideoLiveListAdapter extends RecyclerArrayAdapter<VideoLiveListAdapter.ViewHolder, VideoLiveInfoItem.BcProgramLiveListBean, Void, Void> {
    /**
     * Bit tested in the item's isLive value.
     */
    private static final int LIVE = 1;
    private final Context mContext;

    public VideoLiveListAdapter(Context context) {
        mContext = context;
    }

    @Override
    protected ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(View.inflate(mContext, R.layout.fm_hotinteract_view, null));
    }

    @Override
    protected void onBindItemViewHolder(ViewHolder holder, int position) {
        VideoLiveInfoItem.BcProgramLiveListBean item = getItem(position);
        // Hidden on every bind, so a recycled row never shows it.
        holder.mAnchor.setVisibility(View.GONE);
        holder.mThumbnail.setImageURI(item.getLogo());
        holder.mTitle.setText(item.getName());
        holder.mDesc.setText(item.getDescription());
        // Only the lowest bit counts: isLive 1 or 3 means live, and 0 or 2 means on-demand.
        boolean isLive = (item.getIsLive() & LIVE) == LIVE;
        holder.mLiveOrDemand.setText(isLive ? R.string.fm_living : R.string.fm_vod);
        // The fill colour follows the same flag as the text, so label and colour always match.
        holder.mLiveOrDemand.setDefaultFillColor(isLive ? R.color.app_label_2 : R.color.color_ababff_bule);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView mAnchor;
        TextView mTitle;
        SimpleDraweeView mThumbnail;
        AwesomeTextView mLiveOrDemand;
        TextView mDesc;

        ViewHolder(View itemView) {
            super(itemView);
            mAnchor = itemView.findViewById(R.id.tv_fm_hotit_item_anchor);
            mTitle = itemView.findViewById(R.id.tv_fm_hotit_item_title);
            mThumbnail = itemView.findViewById(R.id.iv_fm_hotit_item_thumbnail);
            mLiveOrDemand = itemView.findViewById(R.id.atv_fm_hotit_item_am_pm);
            mDesc = itemView.findViewById(R.id.tv_fm_hotit_item_desc);
        }
    }
}
