/*
 * Shows a paged four-column grid of recommended anchors, taken from one of two recommendation
 * lists chosen by the isRadio flag. start puts the flag into the launching Intent, and onCreate
 * reads it back. fetchData sends the flag and the page index to the API and hands each returned
 * page to the base class through fetchResult.
 */
package com.evmetro.znj.zjfm.anchor;

import android.content.Context;
import android.content.Intent;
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
 * 推荐主播：isRadio 为 true 时是电台首页的"主播热推"，否则是主播首页的"推荐明星"
 */
public class ZjRcdAnchorActivity extends BaseZJRefreshActivity<ZjZhuBoItem> {

    private boolean isRadio;

    public static void start(Context context, boolean isRadio) {
        Intent intent = new Intent(context, ZjRcdAnchorActivity.class);
        intent.putExtra("isRadio", isRadio);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Read before super.onCreate so isRadio is already set if the base class starts the first
        // fetchData during its own setup. A missing extra falls back to false, the anchor-home
        // variant.
        isRadio = getIntent().getBooleanExtra("isRadio", false);
        super.onCreate(savedInstanceState);
        setPageTitle(isRadio ? "主播热推" : "推荐明星");
        rvContent.setLayoutManager(new GridLayoutManager(mContext, 4));
    }

    @Override
    public BaseQuickAdapter createAdapter() {
        return new ZjAnchorRankAdapter();
    }

    @Override
    public void fetchData(int pageIndex) {
        addSubscribe(ZjV2Api.getAnchorRecommendList(isRadio, pageIndex)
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
