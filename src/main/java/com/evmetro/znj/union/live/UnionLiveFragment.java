/*
 * Shows the union live tab as a paged list with a header view on top. Pages load through
 * fetchData. The first page also refreshes the header's banner and loads the home block into the
 * header. Every page requests the live list and passes its records to fetchResult. Tapping a row
 * opens the detail screen for that item.
 */
package com.evmetro.znj.union.live;

import android.os.Bundle;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evmetro.znj.common.SimpleDisposableObserver;
import com.evmetro.znj.union.live.adapter.UnionLiveListAdapter;
import com.evmetro.znj.union.live.bean.LiveHomeModel;
import com.evmetro.znj.union.live.bean.LiveItem;
import com.evmetro.znj.union.live.bean.RspLiveList;
import com.evmetro.znj.union.net.UnionApi;
import com.evmetro.znj.util.RxUtil;
import com.evmetro.znj.zjfm.BaseZJRefreshFragment;

/**
 * 联盟直播：头部为广告、正在直播、直播预告、直播精选，下面分页列出全部直播
 */
public class UnionLiveFragment extends BaseZJRefreshFragment<LiveItem> {

    private UnionLiveHeadView mHeadView;

    public static UnionLiveFragment newInstance() {
        return new UnionLiveFragment();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // fetchData reads mHeadView when it loads page 1, so the header has to exist before the
        // first page loads.
        mHeadView = new UnionLiveHeadView(getContext());
        mAdapter.addHeaderView(mHeadView);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position goes straight to getItem, so it is used as an index into the data list.
                UnionLiveDetailActivity.start(getContext(), mAdapter.getItem(position));
            }
        });
    }

    @Override
    public BaseQuickAdapter<LiveItem, BaseViewHolder> createAdapter() {
        return new UnionLiveListAdapter();
    }

    @Override
    public void fetchData(int pageIndex) {
        if (pageIndex == 1) {
            // Only page 1 touches the header, so loading further pages leaves the banner and home
            // sections as they were.
            mHeadView.refreshBanner();
            addSubscribe(UnionApi.getLiveHome()
                    .subscribeWith(new SimpleDisposableObserver<LiveHomeModel>() {
                        @Override
                        public void onNext(LiveHomeModel model) {
                            super.onNext(model);
                            mHeadView.setData(model);
                        }
                    }));
        }
        addSubscribe(UnionApi.getLiveList("1", null, pageIndex, "")
                .compose(RxUtil.<RspLiveList>applyLoadingIndicator(this))
                .subscribeWith(new SimpleDisposableObserver<RspLiveList>(this) {
                    @Override
                    public void onNext(RspLiveList rspLiveList) {
                        super.onNext(rspLiveList);
                        // The base class receives the records for pageIndex and decides how they
                        // are shown.
                        fetchResult(rspLiveList.getRecords());
                    }
                }));
    }

    @Override
    protected boolean hasContent() {
        // Returns true whether or not any live items have loaded.
        return true;
    }
}
