/*
 * Shows one live category as a paged pull-to-refresh list. pageType picks the source: 1 loads TV
 * lives for typeId, and any other value loads video lives filtered only by typeId. Each page goes
 * to the base class through fetchResult. A tap increments the item's view count locally, redraws
 * that row and opens the live detail with the same pageType.
 */
package com.evmetro.znj.zjfm.live;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evmetro.lib.utils.DensityUtils;
import com.evmetro.lib.utils.DrawableUtils;
import com.evmetro.lib.utils.recyclerview.ComposeDividerItemDecoration;
import com.evmetro.znj.common.SimpleDisposableObserver;
import com.evmetro.znj.util.RxUtil;
import com.evmetro.znj.zjfm.BaseZJRefreshFragment;
import com.evmetro.znj.zjfm.ZjBridge;
import com.evmetro.znj.zjfm.bean.ZjLiveListItem;
import com.evmetro.znj.zjfm.home.adapter.HomeLiveNowAdapter;
import com.evmetro.znj.zjfm.net_v2.ZjV1Api;

import java.util.List;

/**
 * 直播列表页的一个分类：pageType 0 视频直播，1 电视直播
 */
public class ZjLiveListFragment extends BaseZJRefreshFragment<ZjLiveListItem> {

    private String typeId;
    private int pageType;

    public static ZjLiveListFragment newInstance(String typeId, int pageType) {
        Bundle bundle = new Bundle();
        bundle.putString("typeId", typeId);
        bundle.putInt("pageType", pageType);
        ZjLiveListFragment fragment = new ZjLiveListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both values come from newInstance arguments; a missing pageType reads as 0, which
        // selects the video list.
        typeId = getArguments().getString("typeId");
        pageType = getArguments().getInt("pageType");
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Adds a half-dp light grey horizontal divider between rows.
        rvContent.addItemDecoration(new ComposeDividerItemDecoration(null,
                DrawableUtils.makeDividerHorizontal(DensityUtils.dpToPixel(getContext(), 0.5f), 0, 0, 0xfff5f5f5)));
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ZjLiveListItem item = mAdapter.getItem(position);
                // 观看次数加一
                item.setViewNumAddOne();
                // Adapter positions include header views, so the click position is shifted by the
                // header count; with one header, item 0 is redrawn at position 1.
                mAdapter.notifyItemChanged(position + mAdapter.getHeaderLayoutCount());
                ZjBridge.jumpToLiveDetail((Activity) mContext, item, pageType);
            }
        });
    }

    @Override
    public BaseQuickAdapter createAdapter() {
        return new HomeLiveNowAdapter();
    }

    @Override
    public void fetchData(int pageIndex) {
        // For video lives ownerId and liveId are blank, so only typeId filters. pageIndex is
        // passed straight through as the page number.
        addSubscribe((pageType == 1 ? ZjV1Api.getTVLiveList(typeId, pageIndex) : ZjV1Api.postLiveVideoList("", typeId, "", pageIndex))
                .compose(RxUtil.<List<ZjLiveListItem>>applyLoadingIndicator(this))
                .subscribeWith(new SimpleDisposableObserver<List<ZjLiveListItem>>(this) {
                    @Override
                    public void onNext(List<ZjLiveListItem> list) {
                        super.onNext(list);
                        fetchResult(list);
                    }
                }));
    }
}
