package com.evmetro.znj.zjfm.my;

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
 * 我的关注：关注的主播，点击进入主播详情
 */
public class ZjMyAttentionActivity extends BaseZJRefreshActivity<ZjZhuBoItem> {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setPageTitle("我的关注");
        rvContent.setLayoutManager(new GridLayoutManager(mContext, 4));
    }

    @Override
    public BaseQuickAdapter createAdapter() {
        return new ZjAnchorRankAdapter();
    }

    @Override
    public void fetchData(int pageIndex) {
        addSubscribe(ZjV2Api.getMyAttention(pageIndex)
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
