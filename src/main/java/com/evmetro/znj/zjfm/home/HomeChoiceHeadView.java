/*
 * Builds a home-page header from a LinearLayout that holds an ad banner, a change button and seven
 * StripView sections, each backed by a RecyclerView adapter. After inflation the bound views get
 * layout managers, adapters and click listeners, so setData works only once onFinishInflate has
 * run. setData shows or hides each section by whether its list is empty and trims the grid and
 * rank lists to their first few items. It then asks ZjV2Api for a category list whose names become
 * the section titles. The change button refetches the hot list into the same adapter that setData
 * filled, and setVisible shrinks the header to just the banner when ads are loaded.
 */
package com.evmetro.znj.zjfm.home;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evmetro.lib.utils.DensityUtils;
import com.evmetro.lib.utils.ListUtils;
import com.evmetro.lib.utils.StringUtils;
import com.evmetro.znj.R;
import com.evmetro.znj.common.SimpleDisposableObserver;
import com.evmetro.znj.util.ToastUtil;
import com.evmetro.znj.zjfm.album.ZjAlbumActivity;
import com.evmetro.znj.zjfm.banner.ZjAdBanner;
import com.evmetro.znj.zjfm.bean.ZjHomeChoiceModel;
import com.evmetro.znj.zjfm.bean.home.ZjNaviItem;
import com.evmetro.znj.zjfm.bean.rsp.ZjChoiceItem;
import com.evmetro.znj.zjfm.choice.ZjChoiceAudioActivity;
import com.evmetro.znj.zjfm.choice.ZjChoiceAudioDetailActivity;
import com.evmetro.znj.zjfm.choice.ZjChoiceHotNewActivity;
import com.evmetro.znj.zjfm.choice.ZjChoiceRankListActivity;
import com.evmetro.znj.zjfm.choice.ZjChoiceVideoListActivity;
import com.evmetro.znj.zjfm.choice.adapter.ZjChoiceRankAdapter;
import com.evmetro.znj.zjfm.home.adapter.HomeChoiceAudioRankAdapter;
import com.evmetro.znj.zjfm.home.adapter.HomeChoiceHotNewAdapter;
import com.evmetro.znj.zjfm.home.adapter.HomeChoiceVideoRankAdapter;
import com.evmetro.znj.zjfm.net.ZjJsonCallback;
import com.evmetro.znj.zjfm.net_v2.ZjV2Api;
import com.evmetro.znj.zjfm.video_detail.ZJVideoDetailActivity;
import com.evmetro.znj.zjfm.view.StripView;

import java.util.List;

public class HomeChoiceHeadView extends LinearLayout {

    @BindView(R.id.sv_choice_hot)
    StripView sv_choice_hot;
    @BindView(R.id.sv_choice_audio)
    StripView sv_choice_audio;
    @BindView(R.id.sv_choice_video)
    StripView sv_choice_video;
    @BindView(R.id.btn_change)
    View changeView;
    @BindView(R.id.sv_choice_audio_rank)
    StripView sv_choice_audio_rank;
    @BindView(R.id.sv_choice_video_rank)
    StripView sv_choice_video_rank;
    @BindView(R.id.sv_choice_latest_audio)
    StripView sv_choice_latest_audio;
    @BindView(R.id.sv_choice_latest_video)
    StripView sv_choice_latest_video;
    @BindView(R.id.banner_ad)
    ZjAdBanner bannerRadio;
    /**
     * Created in initView; homeChoiceHotNewAdapter receives both setData's first four hot items
     * and the list that the change button fetches.
     */
    HomeChoiceHotNewAdapter homeChoiceHotNewAdapter;
    HomeChoiceAudioRankAdapter audioRankAdapter;
    HomeChoiceVideoRankAdapter videoRankAdapter;

    /**
     * The constructors only pass through to LinearLayout; all setup waits for onFinishInflate, so
     * building this view in code without inflating a layout leaves the bound fields null.
     */
    public HomeChoiceHeadView(Context context) {
        super(context);
    }

    public HomeChoiceHeadView(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    public HomeChoiceHeadView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * audioAdapter and choiceVideoAdapter reuse the hot-list adapter type for the audio and video
     * sections, while the two ZjChoiceRankAdapter instances get the constructor arguments 1 and 2
     * in initView.
     */
    HomeChoiceHotNewAdapter audioAdapter;
    HomeChoiceHotNewAdapter choiceVideoAdapter;
    ZjChoiceRankAdapter audioLatestAdapter;
    ZjChoiceRankAdapter videoLatestAdapter;

    // When hidden, keep only the banner visible if it has ads; otherwise hide the whole view
    public void setVisible(int visiable) {
        // hasAd needs the banner to be bound and to hold a non-empty data list.
        boolean hasAd = bannerRadio != null && !ListUtils.isEmpty(bannerRadio.getData());
        // Only GONE is acted on; any other value returns without changing any visibility.
        if (View.GONE == visiable) {
            if (hasAd) {
                bannerRadio.setVisibility(VISIBLE);
                sv_choice_hot.setVisibility(GONE);
                sv_choice_audio.setVisibility(GONE);
                sv_choice_video.setVisibility(GONE);
                sv_choice_audio_rank.setVisibility(GONE);
                sv_choice_video_rank.setVisibility(GONE);
                sv_choice_latest_audio.setVisibility(GONE);
                sv_choice_latest_video.setVisibility(GONE);
                changeView.setVisibility(GONE);
            } else {
                // With no ads the whole header goes GONE instead of leaving an empty banner on
                // screen.
                setVisibility(GONE);
            }
        }

    }

    /**
     * Runs once from onFinishInflate, after binding: it gives each strip's RecyclerView a layout
     * manager and adapter, then attaches item and "more" click handlers.
     */
    private void initView() {

        // The hot, audio and video sections use two-column grids, so the four items setData keeps
        // for each fill two rows of two.
        sv_choice_hot.getRvContent().setLayoutManager(new GridLayoutManager(getContext(), 2));
        homeChoiceHotNewAdapter = new HomeChoiceHotNewAdapter();
        sv_choice_hot.getRvContent().setAdapter(homeChoiceHotNewAdapter);

        sv_choice_audio.getRvContent().setLayoutManager(new GridLayoutManager(getContext(), 2));
        audioAdapter = new HomeChoiceHotNewAdapter();
        sv_choice_audio.getRvContent().setAdapter(audioAdapter);

        choiceVideoAdapter = new HomeChoiceHotNewAdapter();
        sv_choice_video.getRvContent().setLayoutManager(new GridLayoutManager(getContext(), 2));
        sv_choice_video.getRvContent().setAdapter(choiceVideoAdapter);

        // The rank sections use three-column grids, so the three items setData keeps for each fill
        // one row.
        videoRankAdapter = new HomeChoiceVideoRankAdapter();
        sv_choice_video_rank.getRvContent().setLayoutManager(new GridLayoutManager(getContext(), 3));
        sv_choice_video_rank.getRvContent().setAdapter(videoRankAdapter);

        RecyclerView rvContent01 = sv_choice_video_rank.getRvContent();
        // The cast assumes the RecyclerView's parent supplies margin-capable layout params.
        // Calling setLayoutParams again applies the new 20dp left and 17dp right margins.
        ViewGroup.MarginLayoutParams layoutParams01 = (ViewGroup.MarginLayoutParams) rvContent01.getLayoutParams();
        layoutParams01.leftMargin = DensityUtils.dpToPixel(getContext(), 20);
        layoutParams01.rightMargin = DensityUtils.dpToPixel(getContext(), 17);
        rvContent01.setLayoutParams(layoutParams01);

        audioRankAdapter = new HomeChoiceAudioRankAdapter();
        sv_choice_audio_rank.getRvContent().setLayoutManager(new GridLayoutManager(getContext(), 3));
        sv_choice_audio_rank.getRvContent().setAdapter(audioRankAdapter);

        RecyclerView rvContent = sv_choice_audio_rank.getRvContent();
        // Same margin change for the audio rank list, but with an 8dp right margin instead of
        // 17dp.
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) rvContent.getLayoutParams();
        layoutParams.leftMargin = DensityUtils.dpToPixel(getContext(), 20);
        layoutParams.rightMargin = DensityUtils.dpToPixel(getContext(), 8);
        rvContent.setLayoutParams(layoutParams);

        // The latest lists are vertical linear lists, and setData passes them in untrimmed, so
        // every item the model holds is shown.
        videoLatestAdapter = new ZjChoiceRankAdapter(2);
        sv_choice_latest_video.getRvContent().setLayoutManager(new LinearLayoutManager(getContext()));
        sv_choice_latest_video.getRvContent().setAdapter(videoLatestAdapter);

        audioLatestAdapter = new ZjChoiceRankAdapter(1);
        sv_choice_latest_audio.getRvContent().setLayoutManager(new LinearLayoutManager(getContext()));
        sv_choice_latest_audio.getRvContent().setAdapter(audioLatestAdapter);
        // Tapping a hot item opens ZjAlbumActivity with the item's id and type, or shows a short
        // toast and stops if the type is empty. getContext() is cast to Activity, so the view must
        // be inflated with an Activity context.
        homeChoiceHotNewAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ZjChoiceItem item = homeChoiceHotNewAdapter.getItem(position);
                if (StringUtils.isEmpty(item.getType())) {
                    ToastUtil.showShortToast("参数有误！");
                    return;
                }
                // artId and type start as empty strings and are replaced by the item's id, turned
                // into text, and its type.
                String artId = "";
                String type = "";
                if (item != null) {
                    artId = item.getId() + "";
                    type = item.getType();
                }
                ZjAlbumActivity.start((Activity) getContext(), artId, type);

            }
        });
        // Audio and video items open the same album screen by id and type, without the empty-type
        // check that hot items get.
        audioAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                String id = audioAdapter.getItem(position).getId() + "";//音频id
                String type = audioAdapter.getItem(position).getType();
                ZjAlbumActivity.start((Activity) getContext(), id, type);
            }
        });

        // Each "more" link starts the full-list screen for its section; the two rank sections
        // share ZjChoiceRankListActivity and differ only in the int passed to it.
        sv_choice_hot.setClickMore(new OnClickListener() {
            @Override
            public void onClick(View view) {
                getContext().startActivity(new Intent(getContext(), ZjChoiceHotNewActivity.class));

            }
        });
        sv_choice_audio.setClickMore(new OnClickListener() {
            @Override
            public void onClick(View view) {

                getContext().startActivity(new Intent(getContext(), ZjChoiceAudioActivity.class));

            }
        });
        sv_choice_video.setClickMore(new OnClickListener() {
            @Override
            public void onClick(View view) {
                getContext().startActivity(new Intent(getContext(), ZjChoiceVideoListActivity.class));
            }
        });
        sv_choice_audio_rank.setClickMore(new OnClickListener() {
            @Override
            public void onClick(View view) {
                ZjChoiceRankListActivity.start(getContext(), 3);
            }
        });
        sv_choice_video_rank.setClickMore(new OnClickListener() {
            @Override
            public void onClick(View view) {
                ZjChoiceRankListActivity.start(getContext(), 4);
            }
        });
        // Rank and latest items open detail screens with the album id and the item id as strings;
        // audio items go to ZjChoiceAudioDetailActivity and video items to ZJVideoDetailActivity.
        audioRankAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ZjChoiceItem item = audioRankAdapter.getItem(position);
                ZjChoiceAudioDetailActivity.start(getContext(), item.getAlbum_id() + "", item.getId() + "");
            }
        });
        videoRankAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ZjChoiceItem item = videoRankAdapter.getItem(position);
                ZJVideoDetailActivity.start(getContext(), item.getAlbum_id() + "", item.getId() + "");
            }
        });
        audioLatestAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ZjChoiceItem item = audioLatestAdapter.getItem(position);
                ZjChoiceAudioDetailActivity.start(getContext(), item.getAlbum_id() + "", item.getId() + "");
            }
        });
        videoLatestAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ZjChoiceItem item = videoLatestAdapter.getItem(position);
                ZJVideoDetailActivity.start(getContext(), item.getAlbum_id() + "", item.getId() + "");
            }
        });
        // Unlike the audio handler, this one passes getContext() to ZjAlbumActivity.start without
        // an Activity cast.
        choiceVideoAdapter.setOnItemClickListener((adapter, view, position) -> {
            String id = choiceVideoAdapter.getItem(position).getId() + "";
            String type = choiceVideoAdapter.getItem(position).getType();
            ZjAlbumActivity.start(getContext(), id, type);
        });
    }

    /**
     * Hands the ad reload to the banner. bannerRadio is bound in onFinishInflate, so this must not
     * be called before inflation.
     */
    public void refreshBanner() {
        bannerRadio.sendRequestV2(4, 4);
    }

    /**
     * Fills every section from model and then requests section titles for channelId; model must
     * not be null, and initView must already have created the adapters.
     */
    public void setData(ZjHomeChoiceModel model, String channelId) {

        // A section is shown only when its list is non-empty; the change button follows the hot
        // list, since it refreshes only that section.
        sv_choice_hot.setVisibility(ListUtils.isEmpty(model.getHotNewList()) ? GONE : VISIBLE);
        changeView.setVisibility(ListUtils.isEmpty(model.getHotNewList()) ? GONE : VISIBLE);

        sv_choice_audio.setVisibility(ListUtils.isEmpty(model.getAudioBetterList()) ? GONE : VISIBLE);
        sv_choice_video.setVisibility(ListUtils.isEmpty(model.getVideoBetterList()) ? GONE : VISIBLE);
        sv_choice_video_rank.setVisibility(ListUtils.isEmpty(model.getVideoRankList()) ? GONE : VISIBLE);
        sv_choice_audio_rank.setVisibility(ListUtils.isEmpty(model.getAudioRankList()) ? GONE : VISIBLE);
        sv_choice_latest_video.setVisibility(ListUtils.isEmpty(model.getVideoLatestList()) ? GONE : VISIBLE);
        sv_choice_latest_audio.setVisibility(ListUtils.isEmpty(model.getAudioLatestList()) ? GONE : VISIBLE);
        // Grid lists are cut to four items and rank lists to three: a hot list of 7 becomes
        // subList(0, 4), a list of 3 is passed as it is, and null is passed through. subList is a
        // view backed by the model's list, so later changes to that list show through.
        homeChoiceHotNewAdapter.setNewData(model.getHotNewList() != null && model.getHotNewList().size() > 4 ? model.getHotNewList().subList(0, 4) : model.getHotNewList());
        audioAdapter.setNewData(model.getAudioBetterList() != null && model.getAudioBetterList().size() > 4 ? model.getAudioBetterList().subList(0, 4) : model.getAudioBetterList());//取音频前4集
        choiceVideoAdapter.setNewData(model.getVideoBetterList() != null && model.getVideoBetterList().size() > 4 ? model.getVideoBetterList().subList(0, 4) : model.getVideoBetterList());//取视频前4集
        audioRankAdapter.setNewData(model.getAudioRankList() != null && model.getAudioRankList().size() > 3 ? model.getAudioRankList().subList(0, 3) : model.getAudioRankList());
        videoRankAdapter.setNewData(model.getVideoRankList() != null && model.getVideoRankList().size() > 3 ? model.getVideoRankList().subList(0, 3) : model.getVideoRankList());
        audioLatestAdapter.setNewData(model.getAudioLatestList());
        videoLatestAdapter.setNewData(model.getVideoLatestList());
        // Titles load asynchronously, so they arrive after setData returns; an empty result leaves
        // the current titles in place.
        ZjV2Api.getLiveCatList(channelId, "1")
                .subscribeWith(new SimpleDisposableObserver<List<ZjNaviItem>>() {
                    @Override
                    public void onNext(List<ZjNaviItem> o) {
                        super.onNext(o);
                        if (ListUtils.isEmpty(o)) {
                            return;
                        }
                        setTitle(o);

                    }
                });

    }

    // Section titles come from the category list, in a fixed order of strips
    private void setTitle(List<ZjNaviItem> o) {


        // Names are assigned by position: index 0 goes to audio rank, 1 to video rank, 2 to latest
        // audio, 3 to latest video, 4 to hot, 5 to audio and 6 to video. Entries past index 6 are
        // ignored. A shorter list leaves the remaining titles as they were, so three names set
        // only the two rank titles and the latest-audio title.
        for (int i = 0; i < o.size(); i++) {
            switch (i) {
                case 0:

                    sv_choice_audio_rank.setTopDesc(o.get(i).getName());
                    break;
                case 1:

                    sv_choice_video_rank.setTopDesc(o.get(i).getName());
                    break;
                case 2:

                    sv_choice_latest_audio.setTopDesc(o.get(i).getName());
                    break;
                case 3:
                    sv_choice_latest_video.setTopDesc(o.get(i).getName());
                    break;
                case 4:
                    sv_choice_hot.setTopDesc(o.get(i).getName());
                    break;
                case 5:
                    sv_choice_audio.setTopDesc(o.get(i).getName());
                    break;
                case 6:
                    sv_choice_video.setTopDesc(o.get(i).getName());
                    break;
            }
        }

    }

    @Override
    protected void onFinishInflate() {
        // Binding must come before initView, because initView reads the StripView fields that
        // ButterKnife.bind fills; in the other order those reads would throw NullPointerException.
        super.onFinishInflate();
        ButterKnife.bind(this, this);
        initView();
    }

    /**
     * Fetches a fresh hot list with an empty argument and replaces the hot adapter's data. Unlike
     * setData, this result is not cut to four items and no section visibility is updated.
     */
    @OnClick({R.id.btn_change})
    void change() {
        ZjV2Api.getChoiceHotList("")
                .subscribeWith(new SimpleDisposableObserver<ZjJsonCallback<List<ZjChoiceItem>>>() {
                    @Override
                    public void onNext(ZjJsonCallback<List<ZjChoiceItem>> listZjJsonCallback) {
                        super.onNext(listZjJsonCallback);
                        // Skips the update if the adapter has not been created yet.
                        if (homeChoiceHotNewAdapter != null) {
                            homeChoiceHotNewAdapter.setNewData(listZjJsonCallback.getData());
                        }
                    }
                });
    }
}
