/*
 * Drives a list screen with one header and a run of program rows, all held by the base
 * RecyclerArrayAdapter. The header is filled from a GbFMTV: a banner of ads, a horizontal list of
 * picked-out ads, a horizontal list of live TV items, and a heading for the row section. Each
 * section is hidden when its data is empty. Each row shows one program with a live or on-demand
 * label. Taps on the header's "more" text and on items in both nested lists all go to one
 * FMHeadChildItemClickListener. The holder kept at header creation serves getLiveTv and
 * getChoiceTv.
 */
package com.evmetro.znj.radio.broadcast.adapter;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.evmetro.lib.utils.ListUtils;
import com.evmetro.lib.utils.recyclerview.ItemClickSupport;
import com.evmetro.lib.utils.recyclerview.RecyclerArrayAdapter;
import com.evmetro.lib.widget.pulltorefresh.PullToRefreshRecyclerView;
import com.evmetro.lib.widget.textview.AwesomeTextView;
import com.evmetro.znj.R;
import com.evmetro.znj.advert.AdBanner;
import com.evmetro.znj.advert.model.AdInfo;
import com.evmetro.znj.broadcast.video.model.GbVideoLiveItem;
import com.evmetro.znj.broadcast.video.model.VideoLiveInfoItem;
import com.evmetro.znj.radio.broadcast.model.GbFMTV;

import java.util.List;

public class FMTVAdapter extends RecyclerArrayAdapter<RecyclerView.ViewHolder, VideoLiveInfoItem.BcProgramLiveListBean, GbFMTV, Void> implements ItemClickSupport.OnItemClickListener {

    /**
     * Used as a bit mask: a program counts as live when the lowest bit of getIsLive is set. For
     * example, 3 & 1 = 1 is live, and 2 & 1 = 0 is on demand.
     */
    private final int LIVE = 1;
    /**
     * Null until onCreateHeaderViewHolder runs, then the most recently created header holder.
     */
    private FMHeadViewHolder headViewHolder;
    private Context mContext;
    /**
     * Receives every header click, and may be null, so each call site checks it first.
     */
    private FMHeadChildItemClickListener mHeadChildItemClickListener;

    public FMHeadChildItemClickListener getHeadChildItemClickListener() {
        return mHeadChildItemClickListener;
    }

    public void setHeadChildItemClickListener(FMHeadChildItemClickListener headChildItemClickListener) {
        mHeadChildItemClickListener = headChildItemClickListener;
    }

    /**
     * Position is 0 for the "more" text. Otherwise it is the tapped index in a nested list, and v
     * is that nested RecyclerView.
     */
    public interface FMHeadChildItemClickListener {
        void onItemClick(View v, int position);
    }

    public FMTVAdapter(Context context) {
        mContext = context;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        // With a null parent, the layout_ attributes on the XML root are not applied.
        View inflate = View.inflate(mContext, R.layout.fm_hotinteract_view, null);
        return new FMHotInteractViewHolder(inflate);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent, int viewType) {
        View header = View.inflate(mContext, R.layout.fm_back_tv_view, null);
        // Kept so the getters below can reach views inside the header.
        headViewHolder = new FMHeadViewHolder(header);
        return headViewHolder;
    }

    /**
     * Only valid once the header holder has been created; before that headViewHolder is null and
     * this throws.
     */
    public TextView getLiveTv() {
        return headViewHolder.liveTitle;
    }


    public TextView getChoiceTv() {
        return headViewHolder.choiceTv;
    }


    @Override
    protected void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position) {

        if (holder == null) {
            return;
        }
        else if (holder instanceof FMHotInteractViewHolder) {
            // Nothing is bound while the backing list is empty.
            if (ListUtils.isEmpty(getAll())) {
                return;
            }
            FMHotInteractViewHolder interactViewHolder = (FMHotInteractViewHolder) holder;
            VideoLiveInfoItem.BcProgramLiveListBean item = getItem(position);
            // The anchor view is hidden on every row this adapter binds.
            interactViewHolder.mAnchor.setVisibility(View.GONE);
            interactViewHolder.mThumbnail.setImageURI(item.getLogo());
            interactViewHolder.mTitle.setText(item.getName());
            interactViewHolder.mDesc.setText(item.getDescription());
            boolean isLive = (item.getIsLive() & LIVE) == LIVE;
            interactViewHolder.mLiveOrDemand.setText(isLive ? R.string.fm_living : R.string.fm_vod);
            // A color resource id, not a resolved color, handed to AwesomeTextView.
            int fillColor = isLive ? R.color.app_label_2 : R.color.color_ababff_bule;
            interactViewHolder.mLiveOrDemand.setDefaultFillColor(fillColor);
        }
    }

    @Override
    protected void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The base class's header binding runs before the sections are filled.
        super.onBindHeaderViewHolder(holder, position);
        if (holder == null) {
            return;
        } else if (holder instanceof FMHeadViewHolder) {
            GbFMTV header = getHeader();

            FMHeadViewHolder fmHeadViewHolder = (FMHeadViewHolder) holder;
           //banner

            List<AdInfo> bannerAdInfos = header.getBannerAdInfos();
            // A null or empty list hides the whole banner instead of showing an empty slider.
            if (ListUtils.isEmpty(bannerAdInfos)) {
                fmHeadViewHolder.mAdContainer.setVisibility(View.GONE);
            } else {
                fmHeadViewHolder.mAdContainer.setVisibility(View.VISIBLE);
                fmHeadViewHolder.mAdContainer.isShowTitle(true);
                fmHeadViewHolder.mAdContainer.setData(bannerAdInfos);
                // Auto-scroll is started again on every header bind.
                fmHeadViewHolder.mAdContainer.startAutoScroll();
            }
            // Each bind installs a fresh listener and replaces the last one. It reports position 0
            // with the text view as v.
            fmHeadViewHolder.mTvMoreHotinteract.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mHeadChildItemClickListener != null) {
                        mHeadChildItemClickListener.onItemClick(v,0);
                    }
                }
            });
            //精选推荐
            List<AdInfo> pickOutList = header.getPickOutList();
            if (ListUtils.isEmpty(pickOutList)) {
                fmHeadViewHolder.llCarefull.setVisibility(View.GONE);
            } else {
                fmHeadViewHolder.llCarefull.setVisibility(View.VISIBLE);
                PullToRefreshRecyclerView mPullCarefullyContentRecyclerView = fmHeadViewHolder.mPullCarefullyContentRecyclerView;
                RecyclerView refreshableView = mPullCarefullyContentRecyclerView.getRefreshableView();
                // The fixed ids let the listener, which receives this RecyclerView as its view,
                // tell the picked-out list from the live TV list.
                refreshableView.setId(R.id.rv_selected_content);
                refreshableView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
                // Every bind builds a new layout manager and adapter, so the list shows only the
                // current header's items and does not add to the old ones.
                SelectedTvContentAdapter selectedTvContentAdapter = new SelectedTvContentAdapter(mContext);
                refreshableView.setAdapter(selectedTvContentAdapter);
                // Both nested lists send their taps to onItemClicked on this adapter.
                ItemClickSupport.addTo(refreshableView).setOnItemClickListener(this);
                selectedTvContentAdapter.addAll(pickOutList);
            }
            //电视直播
            List<GbVideoLiveItem.DataBean> liveTvInfo = header.getLiveTvInfo();
            // Same pattern as the picked-out list: hide when empty, otherwise rebuild a horizontal
            // list from liveTvInfo.
            if (ListUtils.isEmpty(liveTvInfo)) {
                fmHeadViewHolder.mConstraintLayout.setVisibility(View.GONE);
            } else {
                fmHeadViewHolder.mConstraintLayout.setVisibility(View.VISIBLE);
                PullToRefreshRecyclerView mPullLiveTvRecyclerView = fmHeadViewHolder.mPullLiveTvRecyclerView;
                RecyclerView refreshableView = mPullLiveTvRecyclerView.getRefreshableView();
                refreshableView.setId(R.id.rv_live_tv);
                LinearLayoutManager layoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false);
                refreshableView.setLayoutManager(layoutManager);
                FmLiveTvAdapter fmLiveTvAdapter = new FmLiveTvAdapter(mContext);
                refreshableView.setAdapter(fmLiveTvAdapter);
                ItemClickSupport.addTo(refreshableView).setOnItemClickListener(this);
                fmLiveTvAdapter.addAll(liveTvInfo);

            }
            //当前热播
            if (ListUtils.isEmpty(getAll())) {
                fmHeadViewHolder.rlLivingParent.setVisibility(View.GONE);
                fmHeadViewHolder.viewCarefullyBg.setVisibility(View.GONE);
            } else {
                fmHeadViewHolder.rlLivingParent.setVisibility(View.VISIBLE);
                fmHeadViewHolder.viewCarefullyBg.setVisibility(View.VISIBLE);
            }

        }
    }

    @Override
    public void onItemClicked(RecyclerView recyclerView, int position, View v) {
        // Passes on the nested list as the view, with the index inside that list, not the outer
        // adapter position.
        if (mHeadChildItemClickListener != null) {
            mHeadChildItemClickListener.onItemClick(recyclerView,position);
        }

    }

    /**
     * Its fields are public so outside code can reach them through getLiveTv and getChoiceTv.
     * ButterKnife fills them in the constructor.
     */
    public static class FMHeadViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.fm_header_banner)
        public AdBanner mAdContainer;
        @BindView(R.id.ll_carefull)
        public LinearLayout llCarefull;
        @BindView(R.id.tv_choice)
        public TextView choiceTv;
        @BindView(R.id.view_carefully_bg)
        public View viewCarefullyBg;
        @BindView(R.id.rl_living_parent)
        public RelativeLayout rlLivingParent;
        @BindView(R.id.cl_live_tv_parent)
        public ConstraintLayout mConstraintLayout;
        @BindView(R.id.tv_live_tv)
        public TextView liveTitle;
        @BindView(R.id.tv_more_back_hotinteract)
        public TextView mTvMoreHotinteract;

        @BindView(R.id.rv_carefully_content_refresh)
        public PullToRefreshRecyclerView mPullCarefullyContentRecyclerView;
        @BindView(R.id.rl_live_tv)
        public PullToRefreshRecyclerView mPullLiveTvRecyclerView;

        public FMHeadViewHolder(View itemView) {

            super(itemView);
            // Binding has to follow super, because it looks the annotated ids up under itemView.
            ButterKnife.bind(this,itemView);
        }
    }

    /**
     * Holder for one program row. Its fields are package-private and filled by ButterKnife from
     * the row layout.
     */
    public static class FMHotInteractViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.rl_fm_hotit_item)
        RelativeLayout mRlItem;
        @BindView(R.id.tv_fm_hotit_item_anchor)
        TextView mAnchor;
        @BindView(R.id.tv_fm_hotit_item_title)
        TextView mTitle;
        @BindView(R.id.iv_fm_hotit_item_thumbnail)
        SimpleDraweeView mThumbnail;
        @BindView(R.id.atv_fm_hotit_item_am_pm)
        AwesomeTextView mLiveOrDemand;
        @BindView(R.id.tv_fm_hotit_item_desc)
        TextView mDesc;

        public FMHotInteractViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
