/*
 * Header view holding a banner and four list strips: two two-column grids of top albums and two
 * lists of recent items. The constructors inflate the layout and wire the adapters and click
 * targets through init. setData then fills all four lists from one ChoiceModel and hides any
 * section whose list is empty. Tapping a change area runs changeAudio or changeVideo, which load
 * the next page of top albums and go back to page one when a page comes back empty. setVisible can
 * collapse the header down to the banner alone.
 */
package com.evmetro.znj.union.choice;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evmetro.lib.utils.DensityUtils;
import com.evmetro.lib.utils.DrawableUtils;
import com.evmetro.lib.utils.ListUtils;
import com.evmetro.lib.utils.ViewUtils;
import com.evmetro.znj.R;
import com.evmetro.znj.common.SimpleDisposableObserver;
import com.evmetro.znj.union.choice.activity.AudioProgrameActivity;
import com.evmetro.znj.union.choice.activity.UnionAlbumActivity;
import com.evmetro.znj.union.choice.activity.UnionChoiceAudioActivity;
import com.evmetro.znj.union.choice.activity.UnionChoiceVideoListActivity;
import com.evmetro.znj.union.choice.activity.VideoProgrameActivity;
import com.evmetro.znj.union.choice.adapter.AlbumBetterAdapter;
import com.evmetro.znj.union.choice.adapter.AudioNewAdapter;
import com.evmetro.znj.union.choice.adapter.VideoNewAdapter;
import com.evmetro.znj.union.choice.bean.ChoiceModel;
import com.evmetro.znj.union.choice.bean.RspAlbumList;
import com.evmetro.znj.union.choice.bean.UnionAlbumItem;
import com.evmetro.znj.union.net.UnionApi;
import com.evmetro.znj.union.news.UnionAdBannerV2;
import com.evmetro.znj.zjfm.view.StripView;

import java.util.List;

public class UnionAudioHeadView extends LinearLayout {

    /**
     * Filled by the generated binding during ButterKnife.bind in init, so these are null until
     * that call has run.
     */
    @BindView(R.id.sv_choice_audio)
    StripView sv_choice_better_audio;
    @BindView(R.id.sv_choice_video)
    StripView sv_choice_better_video;
    @BindView(R.id.sv_choice_latest_audio)
    StripView sv_choice_latest_audio;
    @BindView(R.id.sv_choice_latest_video)
    StripView sv_choice_latest_video;
    @BindView(R.id.banner_ad)
    UnionAdBannerV2 bannerRadio;

    @BindView(R.id.layout_change_audio)
    FrameLayout layout_change_audio;
    @BindView(R.id.layout_change_video)
    FrameLayout layout_change_video;

    /**
     * Created in init, so they are non-null for any constructed instance; setData, the change
     * handlers and notifyAudioPlayChanged all rely on that.
     */
    AlbumBetterAdapter audioBetterAdapter;
    AlbumBetterAdapter videoBetterAdapter;
    VideoNewAdapter videoNewAdapter;
    AudioNewAdapter audioNewAdapter;

    /**
     * Every constructor ends in init, so each instance inflates and wires its own layout.
     */
    public UnionAudioHeadView(Context context) {
        super(context);
        init(context);
    }

    public UnionAudioHeadView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public UnionAudioHeadView(Context context,
                              AttributeSet attrs,
                              int defStyleAttr
    ) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Redraws the recent-audio rows, which show play status because init turned it on, so they
     * follow playback changes.
     */
    public void notifyAudioPlayChanged(){
        if(null != audioNewAdapter){
            audioNewAdapter.notifyDataSetChanged();
        }
    }

    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.union_home_audio_head, this);
        // Must come after inflate, because the views it binds are children of the layout just
        // inflated into this view.
        ButterKnife.bind(this, this);
        //精品音频
        sv_choice_better_audio.getRvContent().setLayoutManager(new GridLayoutManager(getContext(), 2));
        audioBetterAdapter = new AlbumBetterAdapter();
        sv_choice_better_audio.getRvContent().setAdapter(audioBetterAdapter);
        //精品视频
        videoBetterAdapter = new AlbumBetterAdapter();
        sv_choice_better_video.getRvContent().setLayoutManager(new GridLayoutManager(getContext(), 2));
        sv_choice_better_video.getRvContent().setAdapter(videoBetterAdapter);

        //最新视频
        videoNewAdapter = new VideoNewAdapter();
        sv_choice_latest_video.getRvContent().setLayoutManager(new LinearLayoutManager(getContext()));
        sv_choice_latest_video.getRvContent().setAdapter(videoNewAdapter);

        //最新音频
        audioNewAdapter = new AudioNewAdapter();
        audioNewAdapter.setShowPlayStatus(true);
        sv_choice_latest_audio.getRvContent().setLayoutManager(new LinearLayoutManager(getContext()));
        sv_choice_latest_audio.getRvContent().setAdapter(audioNewAdapter);

        //背景
        ViewUtils.setBackgroundDrawable(layout_change_audio,
                DrawableUtils.makeRoundDrawable(0xfff7f7f7, DensityUtils.dpToPixel(getContext(), 8.0f)));
        ViewUtils.setBackgroundDrawable(layout_change_video,
                DrawableUtils.makeRoundDrawable(0xfff7f7f7, DensityUtils.dpToPixel(getContext(), 8.0f)));

        audioBetterAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Casts the context to Activity, so this listener needs the view to be created
                // from an Activity context; the other listeners pass getContext() unchanged.
                UnionAlbumActivity.start((Activity) getContext(), audioBetterAdapter.getItem(position).getId(), audioBetterAdapter.getItem(position).getType());
            }
        });

        // The strip's "more" action opens the full list screen instead of a single album.
        sv_choice_better_audio.setClickMoreUnion(new OnClickListener() {
            @Override
            public void onClick(View v) {
                getContext().startActivity(new Intent(getContext(), UnionChoiceAudioActivity.class));
            }
        });

        sv_choice_better_video.setClickMoreUnion(new OnClickListener() {
            @Override
            public void onClick(View v) {
                getContext().startActivity(new Intent(getContext(), UnionChoiceVideoListActivity.class));
            }
        });

        videoBetterAdapter.setOnItemClickListener((helper, view, position) -> {
            // The id is turned into a String by concatenation before it is passed on.
            String id = videoBetterAdapter.getItem(position).getId() + "";
            String type = videoBetterAdapter.getItem(position).getType();
            UnionAlbumActivity.start(getContext(), id, type);
        });
        videoNewAdapter.setOnItemClickListener((adapter, view, position) -> {
            UnionAlbumItem item = videoNewAdapter.getItem(position);
            VideoProgrameActivity.start(getContext(),item.getAlbumId(),item.getId());
        });
        audioNewAdapter.setOnItemClickListener((adapter, view, position) -> {
            UnionAlbumItem item = audioNewAdapter.getItem(position);
            AudioProgrameActivity.start(getContext(),item.getAlbumId(),item.getId());
        });
    }

    /**
     * Acts only when GONE is passed; any other value changes nothing and does not reshow hidden
     * sections. If the banner has data, every other section is hidden so the banner stays on
     * screen; otherwise the whole header is hidden.
     */
    public void setVisible(int visible) {
        // bannerRadio is null after unbind, and that case counts as having no banner.
        boolean isBannerVisible = bannerRadio != null && !ListUtils.isEmpty(bannerRadio.getData());
        if (View.GONE == visible) {
            if (isBannerVisible) {
                bannerRadio.setVisibility(VISIBLE);
                sv_choice_better_audio.setVisibility(GONE);
                sv_choice_better_video.setVisibility(GONE);

                sv_choice_latest_audio.setVisibility(GONE);
                sv_choice_latest_video.setVisibility(GONE);

                layout_change_audio.setVisibility(GONE);
                layout_change_video.setVisibility(GONE);
            } else {
                setVisibility(GONE);
            }
        }
    }

    /**
     * Asks the banner to reload with a fixed key.
     */
    public void refreshBanner(){
        bannerRadio.sendRequestUnion("SHITING");
    }

    /**
     * Page size for the change requests and the cap applied to their results.
     */
    int pageSize = 4;

    /**
     * choiceModel must be non-null. Each section is shown only when its list has items. Recent
     * lists are capped at 5 and top lists at 4. subList gives a view backed by the model's list,
     * not a copy.
     */
    public void setData(ChoiceModel choiceModel) {
        layout_change_video.setVisibility(ListUtils.isEmpty(choiceModel.videoBetterList) ? GONE : VISIBLE);
        layout_change_audio.setVisibility(ListUtils.isEmpty(choiceModel.audioBetterList) ? GONE : VISIBLE);

        sv_choice_better_audio.setVisibility(ListUtils.isEmpty(choiceModel.audioBetterList) ? GONE : VISIBLE);
        sv_choice_better_video.setVisibility(ListUtils.isEmpty(choiceModel.videoBetterList) ? GONE : VISIBLE);

        sv_choice_latest_video.setVisibility(ListUtils.isEmpty(choiceModel.videoNewList) ? GONE : VISIBLE);
        sv_choice_latest_audio.setVisibility(ListUtils.isEmpty(choiceModel.audioNewList) ? GONE : VISIBLE);

        // For example, 7 recent audio items show as items 0 to 4, 3 items show unchanged, and a
        // null list passes null through.
        audioNewAdapter.setNewData(choiceModel.audioNewList != null && choiceModel.audioNewList.size() > 5 ?
                choiceModel.audioNewList.subList(0, 5) : choiceModel.audioNewList);
        videoNewAdapter.setNewData(choiceModel.videoNewList != null && choiceModel.videoNewList.size() > 5 ?
                choiceModel.videoNewList.subList(0, 5) : choiceModel.videoNewList);

        audioBetterAdapter.setNewData(choiceModel.audioBetterList != null && choiceModel.audioBetterList.size() > 4 ?
                choiceModel.audioBetterList.subList(0, 4) : choiceModel.audioBetterList);
        videoBetterAdapter.setNewData(choiceModel.videoBetterList != null && choiceModel.videoBetterList.size() > 4 ?
                choiceModel.videoBetterList.subList(0, 4) : choiceModel.videoBetterList);
    }

    /**
     * Both start at 1, so the first tap on a change area requests page 2.
     */
    int betterVideoPageIndex = 1;
    int betterAudioPageIndex=1;

    @OnClick(R.id.layout_change_video)
    void changeVideo(){
        // The index is advanced before the request, so each tap asks for the following page.
        betterVideoPageIndex++;
        UnionApi.getChoiceAlbumList("2","1","",betterVideoPageIndex,pageSize)
                .subscribeWith(new SimpleDisposableObserver<RspAlbumList>(){
                    @Override
                    public void onNext(RspAlbumList rspAlbumList) {
                        super.onNext(rspAlbumList);
                        List<UnionAlbumItem> recordList = rspAlbumList.getRecords();
                        // When a page comes back empty, the index is set to 0 and the method calls
                        // itself, which raises it to 1 and loads page 1. For example, with pages 2
                        // and 3 filled and page 4 empty, the fourth tap shows page 1. If page 1 is
                        // empty too, the index is 1 and the guard stops the loop.
                        if (!ListUtils.isEmpty(recordList)){
                            // Trims a longer response to pageSize items before it replaces the
                            // grid's contents.
                            videoBetterAdapter.setNewData(recordList != null && recordList.size() > pageSize ?
                                    recordList.subList(0, pageSize) : recordList);
                        }else if (betterVideoPageIndex > 1){
                            betterVideoPageIndex = 0;
                            changeVideo();
                        }
                    }
                });
    }

    @OnClick(R.id.layout_change_audio)
    void changeAudio(){
        betterAudioPageIndex++;
        // Same paging as changeVideo, with its own index and a different first argument to the
        // request.
        UnionApi.getChoiceAlbumList("1","1","",betterAudioPageIndex,pageSize)
                .subscribeWith(new SimpleDisposableObserver<RspAlbumList>(){
                    @Override
                    public void onNext(RspAlbumList rspAlbumList) {
                        super.onNext(rspAlbumList);
                        List<UnionAlbumItem> recordList = rspAlbumList.getRecords();
                        if (!ListUtils.isEmpty(recordList)){
                            audioBetterAdapter.setNewData(recordList != null && recordList.size() > pageSize ?
                                    recordList.subList(0, pageSize) : recordList);
                        }else if (betterAudioPageIndex > 1){
                            betterAudioPageIndex = 0;
                            changeAudio();
                        }
                    }
                });
    }
}
