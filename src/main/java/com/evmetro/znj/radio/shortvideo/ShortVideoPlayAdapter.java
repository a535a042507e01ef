/*
 * Binds each short video item to a full-screen page, filling in title, source and praise state. It
 * queues a preload of the item's URL while the page is bound and removes it when the page detaches
 * from the window. Playback is not handled here. Taps on the mask and the share and praise buttons
 * go through the ShortVideoListener to the activity, which owns the single player. Each
 * VideoHolder records its adapter position and tags its item view with itself, so the activity can
 * map attached children back to positions.
 */
package com.evmetro.znj.radio.shortvideo;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.dueeeke.videoplayer.util.NetworkUtil;
import com.dueeeke.videoplayer.util.PlayerConstants;
import com.evmetro.lib.utils.DrawableUtils;
import com.evmetro.lib.utils.ListUtils;
import com.evmetro.lib.widget.textview.TextImageView;
import com.evmetro.znj.R;
import com.evmetro.znj.ZNJApplication;
import com.evmetro.znj.login.LoginManager;
import com.evmetro.znj.login.interfaces.OnLoginListener;
import com.evmetro.znj.radio.shortvideo.model.ShortVideoPlayItem;
import com.evmetro.znj.radio.shortvideo.player.cache.PreloadManager;
import com.evmetro.znj.util.NavigationUtil;
import com.evmetro.znj.util.Util;

import java.util.List;

/**
 * 短视频播放adapter
 */
@Deprecated
public class ShortVideoPlayAdapter extends RecyclerView.Adapter<ShortVideoPlayAdapter.VideoHolder> {

    /**
     * The list comes from the activity, which adds to it and calls notifyDataSetChanged, so this
     * reference must not be swapped.
     */
    private List<ShortVideoPlayItem> videos;
    ShortVideoListener callback;
    private Context context;

    public ShortVideoPlayAdapter(Context context, List<ShortVideoPlayItem> videos,
                                 ShortVideoListener callback) {
        this.videos = videos;
        this.callback = callback;
        this.context = context;
    }

    public int getCount() {
        return ListUtils.isEmpty(videos) ? 0 : videos.size();
    }

    @Override
    public VideoHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.zjfm_item_tik_tok, parent, false);
        return new VideoHolder(view);
    }

    @Override
    public void onBindViewHolder(final VideoHolder holder, final int position) {
        final ShortVideoPlayItem item = videos.get(position);
        // Preload is keyed by URL; onViewDetachedFromWindow removes it by the same URL.
        PreloadManager.getInstance(context).addPreloadTask(item.getVideoUrl(), position);
        holder.titleTv.setText(item.getTitle());
        holder.originalTv.setText("来源：".concat(item.getSource()));
        // An isPraise of "1" means liked: filled icon and red count; any other value gives the
        // plain icon and white text.
        holder.praiseBtn.setTopDrawable(DrawableUtils.getDrawable(context, item.getIsPraise().equals("1") ?
                R.drawable.icon_fullscreen_praise : R.drawable.icon_fullscreen_unpraise));
        holder.praiseBtn.setText(item.getPraiseNum());
        holder.praiseBtn.setTextColor(Util.resolveColor("1".equals(item.getIsPraise()) ?
                R.color.color_e52f17_red : R.color.white));
        // Read by the activity's startPlay to find this page and by onViewDetachedFromWindow to
        // find its URL.
        holder.mPosition = position;
        holder.praiseBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!LoginManager.checkLoginState()) {
                    NavigationUtil.gotoLogin(new OnLoginListener() {
                        @Override
                        public void callBack() {
                            super.callBack();
                            if (callback != null) {
                                callback.praise(position, item);
                            }
                        }
                    });
                } else {
                    callback.praise(position, item);
                }
            }
        });
        holder.praiseBtn.setOnClickListener((View v) -> NavigationUtil.gotoLogin(new OnLoginListener() {
            @Override
            public void callBack() {
                if (callback != null) {
                    callback.praise(position, item);
                }
            }
        }));

        holder.shareBtn.setOnClickListener((View v) -> {
            if (callback != null) {
                callback.share(item);
            }
        });
        holder.layout_mask.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // On ACTION_DOWN, returning false for the excluded network types leaves the
                // gesture unconsumed. Then no ACTION_UP reaches this listener and playback is not
                // toggled. Type 4 is excluded only while the mobile-network flag is off. Otherwise
                // the tap toggles playback on ACTION_UP.
                int networkType = NetworkUtil.getNetworkType(ZNJApplication.getInstance());
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    if (networkType == 4
                            && !PlayerConstants.IS_PLAY_ON_MOBILE_NETWORK) {
                        return false;
                    } else if (networkType != 3 &&
                            networkType != 4) {
                        return false;
                    }
                }
                if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                    if (callback != null) {
                        callback.play();
                    }
                }
                return true;
            }
        });
        // For the page that starts playing, startPlay replaces this listener with one that seeks
        // the player.
        holder.seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
    }

    @Override
    public void onViewDetachedFromWindow(VideoHolder holder) {
        super.onViewDetachedFromWindow(holder);
        // Uses the position saved at bind time rather than the holder's current adapter position
        // to look up the URL.
        ShortVideoPlayItem item = videos.get(holder.mPosition);
        PreloadManager.getInstance(holder.itemView.getContext()).removePreloadTask(item.getVideoUrl());
    }

    @Override
    public int getItemCount() {
        return ListUtils.isEmpty(videos) ? 0 : videos.size();
    }

    public static class VideoHolder extends RecyclerView.ViewHolder {
        public int mPosition;
        public FrameLayout mPlayerContainer;
        public FrameLayout layout_mask;
        public TextView titleTv;
        public TextView originalTv;
        public TextImageView shareBtn;
        public TextImageView praiseBtn;
        public SeekBar seekBar;
        public TextView tvTotalTime;

        /**
         * Caches the child views once per holder so binding does not repeat findViewById.
         */
        VideoHolder(View itemView) {
            super(itemView);
            mPlayerContainer = (FrameLayout) itemView.findViewById(R.id.container);
            layout_mask = (FrameLayout) itemView.findViewById(R.id.layout_mask);
            titleTv = (TextView) itemView.findViewById(R.id.tv_title);
            originalTv = (TextView) itemView.findViewById(R.id.tv_original);
            shareBtn = (TextImageView) itemView.findViewById(R.id.btn_share);
            praiseBtn = (TextImageView) itemView.findViewById(R.id.btn_praise);
            seekBar = (SeekBar) itemView.findViewById(R.id.seekBar);
            tvTotalTime = (TextView) itemView.findViewById(R.id.total_time);
            // The tag lets the activity get back from a RecyclerView child to its holder in
            // startPlay.
            itemView.setTag(this);
        }
    }
}
