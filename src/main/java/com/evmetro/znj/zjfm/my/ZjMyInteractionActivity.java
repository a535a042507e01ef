package com.evmetro.znj.zjfm.my;

import android.os.Bundle;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evmetro.lib.utils.DensityUtils;
import com.evmetro.lib.utils.DrawableUtils;
import com.evmetro.lib.utils.recyclerview.ComposeDividerItemDecoration;
import com.evmetro.znj.common.SimpleDisposableObserver;
import com.evmetro.znj.util.RxUtil;
import com.evmetro.znj.zjfm.BaseZJRefreshActivity;
import com.evmetro.znj.zjfm.ZjBridge;
import com.evmetro.znj.zjfm.bean.ZjTopicItem;
import com.evmetro.znj.zjfm.home.adapter.HomeRadioTopicAdapter;
import com.evmetro.znj.zjfm.net_v2.ZjV2Api;

import java.util.List;

/**
 * 我的互动：参与过的节目话题，点击进入节目的话题讨论
 */
public class ZjMyInteractionActivity extends BaseZJRefreshActivity<ZjTopicItem> {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setPageTitle("我的互动");
        rvContent.addItemDecoration(new ComposeDividerItemDecoration(null,
                DrawableUtils.makeDividerHorizontal(DensityUtils.dpToPixel(this, 0.5f), 0, 0, 0xfff5f5f5)));
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ZjTopicItem item = mAdapter.getItem(position);
                ZjBridge.jumpToProgramDetail(mContext, item.getBcId(), item.getBcPlayListId(), item.getTopicId());
            }
        });
    }

    @Override
    public BaseQuickAdapter createAdapter() {
        return new HomeRadioTopicAdapter();
    }

    @Override
    public void fetchData(int pageIndex) {
        addSubscribe(ZjV2Api.getMyTopic(pageIndex)
                .compose(RxUtil.<List<ZjTopicItem>>applyLoadingIndicator(this))
                .subscribeWith(new SimpleDisposableObserver<List<ZjTopicItem>>(this) {
                    @Override
                    public void onNext(List<ZjTopicItem> list) {
                        super.onNext(list);
                        fetchResult(list);
                    }
                }));
    }
}
