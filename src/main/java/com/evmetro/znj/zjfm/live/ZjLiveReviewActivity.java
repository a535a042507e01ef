/*
 * Full-page list of live replays, opened as the "more" link of the home replay section. It pages
 * through replays with pull-to-refresh, shows them in a two-column grid and opens a replay's
 * detail on tap.
 */
package com.evmetro.znj.zjfm.live;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evmetro.znj.common.SimpleDisposableObserver;
import com.evmetro.znj.util.RxUtil;
import com.evmetro.znj.zjfm.BaseZJRefreshActivity;
import com.evmetro.znj.zjfm.ZjBridge;
import com.evmetro.znj.zjfm.bean.ZjLiveListItem;
import com.evmetro.znj.zjfm.home.adapter.HomeLiveReviewAdapter;
import com.evmetro.znj.zjfm.net_v2.ZjV1Api;

import java.util.List;

/**
 * 直播首页"精彩回顾"的更多
 */
public class ZjLiveReviewActivity extends BaseZJRefreshActivity<ZjLiveListItem> {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setPageTitle("精彩回顾");
        // Two columns to match the HomeLiveReviewAdapter cards.
        rvContent.setLayoutManager(new GridLayoutManager(mContext, 2));
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Replays always open with page type 0, the value ZjLiveListFragment uses for
                // video lives.
                ZjBridge.jumpToLiveDetail(ZjLiveReviewActivity.this, mAdapter.getItem(position), 0);
            }
        });
    }

    @Override
    public BaseQuickAdapter createAdapter() {
        return new HomeLiveReviewAdapter();
    }

    @Override
    public void fetchData(int pageIndex) {
        // getLiveReviewList fixes the status to replay; each page's list is passed to the base
        // class's fetchResult.
        addSubscribe(ZjV1Api.getLiveReviewList(pageIndex)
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
