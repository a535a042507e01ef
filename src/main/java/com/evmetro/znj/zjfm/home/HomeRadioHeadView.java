/*
 * Builds the header of a home radio screen. After XML inflation it binds child views, then wires
 * four strip sections, an anchor grid, a scrolling headline banner and an ad banner to their
 * adapters and to click handlers that open other activities. setData pushes a ZjHomeRadioModel
 * into those adapters, hides sections whose lists are empty, shows at most four quality items and
 * four anchors, and requests navigation items whose names become section titles. The headline
 * click handler reads the model saved by setData, so setData must run first. onResume and onStop
 * start and stop the headline animation only while its container is shown.
 */
package com.evmetro.znj.zjfm.home;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evmetro.lib.utils.DensityUtils;
import com.evmetro.lib.utils.DrawableUtils;
import com.evmetro.lib.utils.ListUtils;
import com.evmetro.lib.utils.ViewUtils;
import com.evmetro.lib.widget.textview.AwesomeTextView;
import com.evmetro.znj.R;
import com.evmetro.znj.common.SimpleDisposableObserver;
import com.evmetro.znj.zjfm.ZjBridge;
import com.evmetro.znj.zjfm.album.ZjAlbumActivity;
import com.evmetro.znj.zjfm.anchor.ZjAnchorDetailActivity;
import com.evmetro.znj.zjfm.anchor.ZjRcdAnchorActivity;
import com.evmetro.znj.zjfm.banner.ZjAdBanner;
import com.evmetro.znj.zjfm.bean.ZjHomeRadioModel;
import com.evmetro.znj.zjfm.bean.ZjInteractionInfo;
import com.evmetro.znj.zjfm.bean.ZjTopicItem;
import com.evmetro.znj.zjfm.bean.home.ZjNaviItem;
import com.evmetro.znj.zjfm.bean.radio.ZjBcInfo;
import com.evmetro.znj.zjfm.home.adapter.HomeChoiceHotNewAdapter;
import com.evmetro.znj.zjfm.home.adapter.HomeRadioListenAdapter;
import com.evmetro.znj.zjfm.home.adapter.HomeRadioNewestActivityAdapter;
import com.evmetro.znj.zjfm.home.adapter.HomeRadioRecommandAnchorAdapter;
import com.evmetro.znj.zjfm.home.adapter.HomeRadioTopicAdapter;
import com.evmetro.znj.zjfm.net_v2.ZjV2Api;
import com.evmetro.znj.zjfm.radio.ZjChannelActivity;
import com.evmetro.znj.zjfm.radio.ZjHotTopicActivity;
import com.evmetro.znj.zjfm.radio.ZjNewActActivity;
import com.evmetro.znj.zjfm.radio.ZjQualityContentActivity;
import com.evmetro.znj.zjfm.radio.ZjRadioCommentActActivity;
import com.evmetro.znj.zjfm.view.StripView;
import com.superluo.textbannerlibrary.ITextBannerItemClickListener;
import com.superluo.textbannerlibrary.TextBannerView;

import java.util.ArrayList;
import java.util.List;

public class HomeRadioHeadView extends LinearLayout {
    /**
     * ButterKnife binds these in onFinishInflate, so they are null until that call.
     */
    @BindView(R.id.sv_listen)
    StripView svListen;
    @BindView(R.id.sv_topic)
    StripView svTopic;
    @BindView(R.id.sv_quality_content)
    StripView svQualityContent;
    @BindView(R.id.sv_newest_activity)
    StripView svNewestActivity;
    @BindView(R.id.banner_ad)
    ZjAdBanner bannerRadio;
    /**
     * The adapters are created in initView, so setData and setRadioBcList need initView to have
     * run first.
     */
    HomeRadioListenAdapter homeRadioListenAdapter;
    HomeRadioTopicAdapter homeRadioTopicAdapter;
    HomeChoiceHotNewAdapter homeRadioQualityContentAdapter;
    HomeRadioRecommandAnchorAdapter homeRadioRecommandAnchorAdapter;
    HomeRadioNewestActivityAdapter mActivityAdpater;
    @BindView(R.id.rv_recomment_anchor)
    RecyclerView rvRecommentAnchor;
    @BindView(R.id.tv_head_line)
    TextBannerView tvHeadLine;
    @BindView(R.id.layout_recomment_anchor)
    LinearLayout layout_recomment_anchor;
    /**
     * Holds the model from the most recent setData. A headline click uses its position as an index
     * into this model's bcTopList.
     */
    ZjHomeRadioModel mModel;
    @BindView(R.id.tv_recommend_title)
    TextView recommendTitle;
    @BindView(R.id.layout_bc_top)
    FrameLayout layout_bc_top;


    /**
     * The constructors only call super. All setup happens in onFinishInflate, which Android calls
     * only when the view is inflated from XML.
     */
    public HomeRadioHeadView(Context context) {
        super(context);
    }

    public HomeRadioHeadView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HomeRadioHeadView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Runs once, right after binding. It sets a layout manager and adapter on each list and
     * attaches every click handler.
     */
    private void initView() {
        // Channels show in a four-column grid with 8dp of padding on the left and right.
        svListen.getRvContent().setLayoutManager(new GridLayoutManager(getContext(), 4));
        svListen.getRvContent().setPadding(DensityUtils.dpToPixel(getContext(), 8), 0,
                DensityUtils.dpToPixel(getContext(), 8), 0);
        homeRadioListenAdapter = new HomeRadioListenAdapter();
        svListen.getRvContent().setAdapter(homeRadioListenAdapter);
        svTopic.getRvContent().setLayoutManager(new LinearLayoutManager(getContext()));
        homeRadioTopicAdapter = new HomeRadioTopicAdapter();
        svTopic.getRvContent().setAdapter(homeRadioTopicAdapter);
        svQualityContent.getRvContent().setLayoutManager(new GridLayoutManager(getContext(), 2));
        homeRadioQualityContentAdapter = new HomeChoiceHotNewAdapter();
        svQualityContent.getRvContent().setAdapter(homeRadioQualityContentAdapter);
        rvRecommentAnchor.setLayoutManager(new GridLayoutManager(getContext(), 4));
        homeRadioRecommandAnchorAdapter = new HomeRadioRecommandAnchorAdapter();
        rvRecommentAnchor.setAdapter(homeRadioRecommandAnchorAdapter);
        // The anchor panel gets a light rounded background with an 8dp corner radius.
        ViewUtils.setBackgroundDrawable(layout_recomment_anchor, DrawableUtils.makeRoundDrawable(0xFFF9F9F9, DensityUtils.dpToPixel(getContext(), 8)));
        ViewUtils.setBackgroundDrawable(tvHeadLine, DrawableUtils.makeRoundDrawable(0xFFFBF8FC, 0xFFE7A8FF, DensityUtils.dpToPixel(getContext(), 0.5f), 0, DensityUtils.dpToPixel(getContext(), 5), AwesomeTextView.ViewGroupPosition.END));
        mActivityAdpater = new HomeRadioNewestActivityAdapter(getContext());
        svNewestActivity.getRvContent().setLayoutManager(new LinearLayoutManager(getContext()));
        svNewestActivity.getRvContent().setAdapter(mActivityAdpater);
        // Each strip's "more" action opens the matching full-list activity.
        svNewestActivity.setClickMore(v -> getContext().startActivity(new Intent(getContext(), ZjNewActActivity.class)));
        svQualityContent.setClickMore(v -> getContext().startActivity(new Intent(getContext(), ZjQualityContentActivity.class)));
        svTopic.setClickMore(v -> getContext().startActivity(new Intent(getContext(), ZjHotTopicActivity.class)));
        // A tap anywhere on the anchor panel opens the anchor recommendation screen.
        layout_recomment_anchor.setOnClickListener(v ->
                ZjRcdAnchorActivity.start(getContext(), true));
        // A topic tap opens program detail, using the topic's station id, playlist id and topic
        // id.
        homeRadioTopicAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ZjTopicItem item = homeRadioTopicAdapter.getItem(position);
                ZjBridge.jumpToProgramDetail(getContext(), item.getBcId(), item.getBcPlayListId(), item.getTopicId());

            }
        });
        homeRadioListenAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ZjChannelActivity.start(getContext(), homeRadioListenAdapter.getItem(position).getFmId());
            }
        });
        homeRadioRecommandAnchorAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ZjAnchorDetailActivity.start(getContext(), homeRadioRecommandAnchorAdapter.getItem(position).getAnchorId());
            }
        });
        homeRadioQualityContentAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Concatenating with "" turns the numeric album id into the String that the start
                // method takes.
                ZjAlbumActivity.start(getContext(), homeRadioQualityContentAdapter.getItem(position).getId() + "", homeRadioQualityContentAdapter.getItem(position).getType());
            }
        });
        tvHeadLine.setItemOnClickListener(new ITextBannerItemClickListener() {
            @Override
            public void onItemClick(String text, int position) {
                // setData builds the headline strings in bcTopList order, so banner position i
                // maps to bcTopList entry i.
                ZjInteractionInfo info = mModel.bcTopList.get(position);
                ZjBridge.jumpToRadioStation(getContext(), info.getBcId());
            }
        });

    }

    @OnClick({R.id.tv_more_head_line})
    public void clickMoreHeadLine(){
        getContext().startActivity(new Intent(getContext(), ZjRadioCommentActActivity.class));
    }

    /**
     * Replaces only the channel adapter's data. Unlike setData, it leaves the strip's visibility
     * unchanged.
     */
    public void setRadioBcList(List<ZjBcInfo> list) {
        homeRadioListenAdapter.setNewData(list);
    }

    public void refreshBanner() {
        bannerRadio.sendRequestV2(4, 1);
    }

    /**
     * Call this after inflation. Each call replaces every section's data and sends a new title
     * request for catId.
     */
    public void setData(ZjHomeRadioModel model, String catId) {
        this.mModel = model;
        mActivityAdpater.setNewData(model.lastActList);
        svNewestActivity.setVisibility(ListUtils.isEmpty(model.lastActList) ? GONE : VISIBLE);
        // At most four quality items are shown. For example, six items become subList(0, 4), a
        // view of the first four backed by the model's list. A null or short list is passed
        // through unchanged.
        homeRadioQualityContentAdapter.setNewData(model.qualityList != null && model.qualityList.size() > 4 ?
                model.qualityList.subList(0, 4) : model.qualityList);
        // Visibility is checked against the full list, not the capped one.
        svQualityContent.setVisibility(ListUtils.isEmpty(model.qualityList) ? GONE : VISIBLE);
        homeRadioListenAdapter.setNewData(model.chList);
        svListen.setVisibility(ListUtils.isEmpty(model.chList) ? GONE : VISIBLE);
        // Anchors get the same four-item cap. Five anchors show the first four; three show all
        // three.
        if (!ListUtils.isEmpty(model.recZhuBoList) && model.recZhuBoList.size() > 4) {
            homeRadioRecommandAnchorAdapter.setNewData(model.recZhuBoList.subList(0, 4));
        } else {
            homeRadioRecommandAnchorAdapter.setNewData(model.recZhuBoList);
        }
        layout_recomment_anchor.setVisibility(!ListUtils.isEmpty(model.recZhuBoList) ? View.VISIBLE : View.GONE);
        // The headline container is shown only when bcTopList has entries. Each entry's content
        // becomes one banner line, kept in list order.
        if (model.bcTopList != null && model.bcTopList.size() > 0) {
            layout_bc_top.setVisibility(View.VISIBLE);
            ArrayList<String> datas = new ArrayList<>();
            for (ZjInteractionInfo info : model.bcTopList) {
                datas.add(info.getContent());
            }
            tvHeadLine.setDatas(datas);
        } else {
            // Hiding this container also stops onResume and onStop from animating the headline.
            layout_bc_top.setVisibility(View.GONE);
        }
        // The response only changes section titles. An empty list leaves the current titles as
        // they are.
        ZjV2Api.getLiveCatList(catId, "1")
                .subscribeWith(new SimpleDisposableObserver<List<ZjNaviItem>>() {
                    @Override
                    public void onNext(List<ZjNaviItem> value) {
                        super.onNext(value);
                        if (ListUtils.isEmpty(value)) {
                            return;
                        }
                        setTitle(value);
                    }

                });
    }

    /**
     * Maps each navigation item to a title by its index. Index 0 titles the listen strip, 1 the
     * recommended anchor title, 2 the quality strip and 3 the newest activity strip. Items past
     * index 3 are ignored, and the topic strip is never retitled. With three items, for example,
     * the newest activity strip keeps its previous title.
     */
    private void setTitle(List<ZjNaviItem> navs) {
        for (int i = 0; i < navs.size(); i++) {
            switch (i) {
                case 0:
                    svListen.setTopDesc(navs.get(i).getName());
                    break;
                case 1:
                    recommendTitle.setText(navs.get(i).getName());
                    break;
                case 2:
                    svQualityContent.setTopDesc(navs.get(i).getName());
                    break;
                case 3:
                    svNewestActivity.setTopDesc(navs.get(i).getName());
                    break;
            }
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Binding has to come before initView, since initView uses the bound views.
        ButterKnife.bind(this, this);
        initView();
    }

    /**
     * The host calls this. The animation starts only when setData has made the headline container
     * visible.
     */
    public void onResume() {
        if (tvHeadLine != null && layout_bc_top.getVisibility() == View.VISIBLE) {
            tvHeadLine.startViewAnimator();
        }
    }

    /**
     * Mirrors onResume: it stops the headline animation only while the container is visible.
     */
    public void onStop() {
        if (tvHeadLine != null && layout_bc_top.getVisibility() == View.VISIBLE) {
            tvHeadLine.stopViewAnimator();
        }
    }
}
