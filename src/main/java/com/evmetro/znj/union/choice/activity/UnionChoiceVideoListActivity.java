/*
 * Lists the featured video albums page by page, using the video row adapter with episode counts
 * turned on. Tapping a row opens that album as a video album.
 */
package com.evmetro.znj.union.choice.activity;

import android.os.Bundle;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evmetro.znj.common.SimpleDisposableObserver;
import com.evmetro.znj.union.choice.adapter.VideoNewAdapter;
import com.evmetro.znj.union.choice.bean.RspAlbumList;
import com.evmetro.znj.union.choice.bean.UnionAlbumItem;
import com.evmetro.znj.union.net.UnionApi;
import com.evmetro.znj.util.RxUtil;
import com.evmetro.znj.zjfm.BaseZJRefreshActivity;
import com.evmetro.znj.zjfm.ZjConfig;

/**
 * 联盟精品视频：分页列出全部精品专辑，点击进入专辑
 */
public class UnionChoiceVideoListActivity extends BaseZJRefreshActivity<UnionAlbumItem> {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setPageTitle("精品视频");
        // The type is fixed to "2", so UnionAlbumActivity uses its video adapter and opens its
        // rows with VideoProgrameActivity.
        mAdapter.setOnItemClickListener((adapter, view, position) ->
                UnionAlbumActivity.start(this, mAdapter.getItem(position).getId(), "2"));
    }

    @Override
    public BaseQuickAdapter<UnionAlbumItem, BaseViewHolder> createAdapter() {
        VideoNewAdapter adapter = new VideoNewAdapter();
        adapter.setShowEposieNum(true);
        return adapter;
    }

    @Override
    public void fetchData(int pageIndex) {
        // Uses the same featured video query as the head of the union home list, but with
        // PAGE_SIZE items per page instead of a fixed four.
        addSubscribe(UnionApi.getChoiceAlbumList("2", "1", "", pageIndex, ZjConfig.PAGE_SIZE)
                .compose(RxUtil.<RspAlbumList>applyLoadingIndicator(this))
                .subscribeWith(new SimpleDisposableObserver<RspAlbumList>(this) {
                    @Override
                    public void onNext(RspAlbumList rsp) {
                        super.onNext(rsp);
                        fetchResult(rsp.getRecords());
                    }
                }));
    }
}
