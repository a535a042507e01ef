/*
 * Builds the live-broadcast header of a home screen: an ad banner plus four strip sections showing
 * live categories, ongoing broadcasts, upcoming broadcasts and replays. Once the layout is
 * inflated, the views are bound and initView gives each strip's RecyclerView a layout manager, an
 * adapter and click handlers that open list or detail screens. setData pushes the model's four
 * lists into those adapters, hides strips whose list is empty, and then fetches a category list
 * whose first four names become the strip titles. setData and refreshBanner rely on
 * onFinishInflate having run first, because the adapters and bound views are null until then.
 */
package com.evmetro.znj.zjfm.home;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evmetro.lib.utils.DensityUtils;
import com.evmetro.lib.utils.ListUtils;
import com.evmetro.znj.R;
import com.evmetro.znj.common.SimpleDisposableObserver;
import com.evmetro.znj.zjfm.ZjBridge;
import com.evmetro.znj.zjfm.banner.ZjAdBanner;
import com.evmetro.znj.zjfm.bean.ZjLiveHomeModel;
import com.evmetro.znj.zjfm.bean.ZjLiveListItem;
import com.evmetro.znj.zjfm.bean.home.ZjNaviItem;
import com.evmetro.znj.zjfm.home.adapter.HomeLiveFetureAdapter;
import com.evmetro.znj.zjfm.home.adapter.HomeLiveNowAdapter;
import com.evmetro.znj.zjfm.home.adapter.HomeLiveReviewAdapter;
import com.evmetro.znj.zjfm.home.adapter.HomeLiveTypeAdapter;
import com.evmetro.znj.zjfm.live.ZjLiveAllActivity;
import com.evmetro.znj.zjfm.live.ZjLiveReviewActivity;
import com.evmetro.znj.zjfm.net_v2.ZjV2Api;
import com.evmetro.znj.zjfm.view.StripView;

import java.util.List;

public class HomeLiveHeadView extends LinearLayout {

    @BindView(R.id.banner_radio)
    ZjAdBanner bannerRadio;
    @BindView(R.id.sv_mediaer)
    StripView sv_mediaer;
    @BindView(R.id.sv_live_future)
    StripView sv_live_future;
    @BindView(R.id.sv_live_now)
    StripView sv_live_now;
    @BindView(R.id.sv_video_review)
    StripView sv_video_review;

    HomeLiveTypeAdapter mLiveTypeAdapter;
    HomeLiveNowAdapter mLiveNowAdapter;
    HomeLiveFetureAdapter mLiveFutureAdapter;
    HomeLiveReviewAdapter mLiveReviewAdapter;
    /**
     * Keeps the last model handed to setData.
     */
    ZjLiveHomeModel modelData;

    public HomeLiveHeadView(Context context) {
        super(context);
    }

    public HomeLiveHeadView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HomeLiveHeadView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The view is both binding target and view source, and binding has to come before initView
        // because initView dereferences every strip field.
        ButterKnife.bind(this, this);
        initView();
    }

    private void initView() {
        mLiveTypeAdapter = new HomeLiveTypeAdapter();
        // Categories are laid out four per row, with 8dp of horizontal padding on each side of the
        // grid.
        sv_mediaer.getRvContent().setLayoutManager(new GridLayoutManager(getContext(), 4));
        sv_mediaer.getRvContent().setAdapter(mLiveTypeAdapter);
        sv_mediaer.getRvContent().setPadding(DensityUtils.dpToPixel(getContext(),8),0 ,DensityUtils.dpToPixel(getContext(),8) ,0);

        mLiveNowAdapter = new HomeLiveNowAdapter();
        sv_live_now.getRvContent().setLayoutManager(new LinearLayoutManager(getContext()));
        sv_live_now.getRvContent().setAdapter(mLiveNowAdapter);

        mLiveFutureAdapter = new HomeLiveFetureAdapter();
        sv_live_future.getRvContent().setLayoutManager(new LinearLayoutManager(getContext()));
        sv_live_future.getRvContent().setAdapter(mLiveFutureAdapter);

        mLiveReviewAdapter = new HomeLiveReviewAdapter();
        // Replays use two columns, so the at most four items that setData passes in fill no more
        // than two rows.
        sv_video_review.getRvContent().setLayoutManager(new GridLayoutManager(getContext(), 2));
        sv_video_review.getRvContent().setAdapter(mLiveReviewAdapter);

        sv_video_review.setClickMore(new OnClickListener() {
            @Override
            public void onClick(View v) {
                getContext().startActivity(new Intent(getContext(),ZjLiveReviewActivity.class));
            }
        });
        mLiveTypeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Opens the full live list for the tapped category, looked up by that item's id.
                ZjLiveAllActivity.start(getContext(), mLiveTypeAdapter.getItem(position).getId(), 0);
            }
        });

        mLiveNowAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // 增加直播页观看次数
                ((ZjLiveListItem) mLiveNowAdapter.getData().get(position)).setViewNumAddOne();
                // Only the tapped row is redrawn, so its bumped view count shows before leaving
                // the screen.
                mLiveNowAdapter.notifyItemChanged(position);
                // The cast requires this view to sit in an Activity context; the same holds for
                // the two handlers below.
                ZjBridge.jumpToLiveDetail((Activity) getContext(), mLiveNowAdapter.getItem(position), 0);
            }
        });
        mLiveFutureAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ZjBridge.jumpToLiveDetail((Activity) getContext(), mLiveFutureAdapter.getItem(position), 0);
            }
        });

        mLiveReviewAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ZjBridge.jumpToLiveDetail((Activity) getContext(), mLiveReviewAdapter.getItem(position), 0);
            }
        });

    }

    public void refreshBanner() {
        // Reloading is left to the banner itself, with fixed arguments.
        bannerRadio.sendRequestV2(4, 2);
    }
    /**
     * data must be non-null because its getters are called directly; enName only selects which
     * category list is fetched for the titles.
     */
    public void setData(ZjLiveHomeModel data, String enName) {
        this.modelData = data;
        sv_mediaer.setVisibility(ListUtils.isEmpty(data.getLiveTypeList()) ? GONE : VISIBLE);
        sv_live_now.setVisibility(ListUtils.isEmpty(data.getLivingList()) ? GONE : VISIBLE);
        sv_live_future.setVisibility(ListUtils.isEmpty(data.getToLiveList()) ? GONE : VISIBLE);
        sv_video_review.setVisibility(ListUtils.isEmpty(data.getReviewList()) ? GONE : VISIBLE);

        mLiveTypeAdapter.setNewData(data.getLiveTypeList());
        mLiveNowAdapter.setNewData(data.getLivingList());
        mLiveFutureAdapter.setNewData(data.getToLiveList());
        // Replays are capped at four: with 7 items subList(0,4) shows the first four, with 3 items
        // the list passes whole, and an empty or null list is passed unchanged.
        mLiveReviewAdapter.setNewData(!ListUtils.isEmpty(data.getReviewList())&&data.getReviewList().size()>4?data.getReviewList().subList(0,4):data.getReviewList());

        // Titles arrive asynchronously after the lists are shown; the returned disposable is not
        // stored.
        ZjV2Api.getLiveCatList(enName, "1")
                .subscribeWith(new SimpleDisposableObserver<List<ZjNaviItem>>() {
                    @Override
                    public void onNext(List<ZjNaviItem> zjNaviItems) {
                        super.onNext(zjNaviItems);
                        // An empty or null reply leaves the current strip titles as they were.
                        if (ListUtils.isEmpty(zjNaviItems)) {
                            return;
                        }
                        setTitle(zjNaviItems);
                    }
                });
    }

    /**
     * Titles are assigned by position: index 0 to the category strip, 1 to ongoing, 2 to upcoming
     * and 3 to replays. A fifth or later name is ignored, and with fewer than four names the
     * remaining strips keep their titles.
     */
    private void setTitle(List<ZjNaviItem> zjNaviItems) {
        for (int i = 0; i < zjNaviItems.size(); i++) {
            switch (i) {
                case 0:
                    sv_mediaer.setTopDesc(zjNaviItems.get(i).getName());
                    break;
                case 1:
                    sv_live_now.setTopDesc(zjNaviItems.get(i).getName());
                    break;
                case 2:
                    sv_live_future.setTopDesc(zjNaviItems.get(i).getName());
                    break;
                case 3:
                    sv_video_review.setTopDesc(zjNaviItems.get(i).getName());
                    break;
            }

        }
    }
}
