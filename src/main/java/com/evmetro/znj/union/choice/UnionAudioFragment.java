/*
 * Builds the union audio/video home list: a head view above a paged list of all albums, where
 * tapping an album opens its album page with that album's id and type. Only the first page also
 * refreshes the head: its banner plus four small lists that load in parallel and are merged into
 * one ChoiceModel. Later pages load just the album list. fetchData relies on onViewCreated having
 * already created mHeadView.
 */
package com.evmetro.znj.union.choice;

import android.os.Bundle;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evmetro.znj.common.SimpleDisposableObserver;
import com.evmetro.znj.union.choice.activity.UnionAlbumActivity;
import com.evmetro.znj.union.choice.adapter.AlbumBetterAdapter;
import com.evmetro.znj.union.choice.bean.ChoiceModel;
import com.evmetro.znj.union.choice.bean.RspAlbumList;
import com.evmetro.znj.union.choice.bean.UnionAlbumItem;
import com.evmetro.znj.union.net.UnionApi;
import com.evmetro.znj.util.RxUtil;
import com.evmetro.znj.zjfm.BaseZJRefreshFragment;
import com.evmetro.znj.zjfm.ZjConfig;

import io.reactivex.Observable;

/**
 * 联盟视听：头部为广告、精品音频 / 视频、最新音频 / 视频，下面分页列出全部专辑
 */
public class UnionAudioFragment extends BaseZJRefreshFragment<UnionAlbumItem> {
    /**
     * Number of items requested for each of the two featured lists shown in the head.
     */
    private static final int BETTER_SIZE = 4;

    private UnionAudioHeadView mHeadView;

    public static UnionAudioFragment newInstance() {
        return new UnionAudioFragment();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mHeadView = new UnionAudioHeadView(getContext());
        // The head is added as an adapter header, so it scrolls with the album list.
        mAdapter.addHeaderView(mHeadView);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                UnionAlbumItem item = mAdapter.getItem(position);
                UnionAlbumActivity.start(getContext(), item.getId(), item.getType());
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Null only if onResume runs before onViewCreated has created the head.
        if (mHeadView != null) {
            //刷新最新音频的播放状态
            mHeadView.notifyAudioPlayChanged();
        }
    }

    @Override
    public BaseQuickAdapter<UnionAlbumItem, BaseViewHolder> createAdapter() {
        return new AlbumBetterAdapter();
    }

    @Override
    public void fetchData(int pageIndex) {
        // Page 1 also reloads the head; pages 2 and later only load more albums.
        if (pageIndex == 1) {
            mHeadView.refreshBanner();
            // zip waits for one result from each of the four requests and combines them. If any of
            // them fails, zip errors and the head keeps its old data.
            addSubscribe(Observable.zip(
                    UnionApi.getChoiceAlbumList("1", "1", "", 1, BETTER_SIZE),
                    UnionApi.getChoiceAlbumList("2", "1", "", 1, BETTER_SIZE),
                    UnionApi.getAlbumProgramsList("1", "", "", 1),
                    UnionApi.getAlbumProgramsList("2", "", "", 1),
                    (audioBetter, videoBetter, audioNew, videoNew) -> {
                        ChoiceModel model = new ChoiceModel();
                        model.audioBetterList = audioBetter.getRecords();
                        model.videoBetterList = videoBetter.getRecords();
                        model.audioNewList = audioNew.getRecords();
                        model.videoNewList = videoNew.getRecords();
                        return model;
                    })
                    .subscribeWith(new SimpleDisposableObserver<ChoiceModel>() {
                        @Override
                        public void onNext(ChoiceModel model) {
                            super.onNext(model);
                            mHeadView.setData(model);
                        }
                    }));
        }
        // Each page asks for ZjConfig.PAGE_SIZE albums with empty filters and passes the records
        // to the base class through fetchResult.
        addSubscribe(UnionApi.getChoiceAlbumList("", "", "", pageIndex, ZjConfig.PAGE_SIZE)
                .compose(RxUtil.<RspAlbumList>applyLoadingIndicator(this))
                .subscribeWith(new SimpleDisposableObserver<RspAlbumList>(this) {
                    @Override
                    public void onNext(RspAlbumList rsp) {
                        super.onNext(rsp);
                        fetchResult(rsp.getRecords());
                    }
                }));
    }

    /**
     * Returns true no matter how many albums were loaded.
     */
    @Override
    protected boolean hasContent() {
        return true;
    }
}
