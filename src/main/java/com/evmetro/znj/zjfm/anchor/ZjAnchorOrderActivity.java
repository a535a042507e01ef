/*
 * Shows the anchor ranking as a paged four-column grid: the base refresh activity calls fetchData
 * with a page index, and each page of anchors goes back through fetchResult.
 */
package com.evmetro.znj.zjfm.anchor;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evmetro.znj.common.SimpleDisposableObserver;
import com.evmetro.znj.util.RxUtil;
import com.evmetro.znj.zjfm.BaseZJRefreshActivity;
import com.evmetro.znj.zjfm.anchor.adapter.ZjAnchorRankAdapter;
import com.evmetro.znj.zjfm.bean.ZjZhuBoItem;
import com.evmetro.znj.zjfm.net_v2.ZjV2Api;

import java.util.List;

/**
 * 主播排行榜
 */
public class ZjAnchorOrderActivity extends BaseZJRefreshActivity<ZjZhuBoItem> {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setPageTitle("主播排行榜");
        // Four anchors per row.
        rvContent.setLayoutManager(new GridLayoutManager(mContext, 4));
    }

    @Override
    public BaseQuickAdapter createAdapter() {
        ZjAnchorRankAdapter adapter = new ZjAnchorRankAdapter();
        // Turns on rank display for this list's cells.
        adapter.setShowRank(true);
        return adapter;
    }

    @Override
    public void fetchData(int pageIndex) {
        addSubscribe(ZjV2Api.getAnchorRankList(pageIndex)
                .compose(RxUtil.<List<ZjZhuBoItem>>applyLoadingIndicator(this))
                .subscribeWith(new SimpleDisposableObserver<List<ZjZhuBoItem>>(this) {
                    @Override
                    public void onNext(List<ZjZhuBoItem> list) {
                        super.onNext(list);
                        fetchResult(list);
                    }
                }));
    }
}
