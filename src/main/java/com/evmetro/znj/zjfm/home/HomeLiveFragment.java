/*
 * Live-video tab drawn in a header view over an empty adapter. A refresh fires four requests
 * together: all live categories plus the living, upcoming and replay lists by status. Each fills
 * one field of a new ZjLiveHomeModel. Errors are held until all four finish, so whatever loaded
 * still reaches the header. Unlike the selected tab, the header stays visible even when all lists
 * are empty.
 */
package com.evmetro.znj.zjfm.home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evmetro.lib.utils.ListUtils;
import com.evmetro.lib.widget.pulltorefresh.PullToRefreshBase;
import com.evmetro.znj.R;
import com.evmetro.znj.util.RxUtil;
import com.evmetro.znj.zjfm.BaseZJRefreshFragment;
import com.evmetro.znj.zjfm.bean.ZjLiveHomeModel;
import com.evmetro.znj.zjfm.home.adapter.ZjEmptyAdapter;
import com.evmetro.znj.zjfm.net.ZjSimpleDisposableObserver;
import com.evmetro.znj.zjfm.net_v2.ZjV1Api;

import io.reactivex.Observable;

/**
 * 电台首页“视频直播”：分类、直播中、直播预告、精彩回顾
 */
public class HomeLiveFragment extends BaseZJRefreshFragment {
    //全部分类
    private static final String TYPE_ALL = "-100";
    /**
     * Status codes passed to getLiveListByStatus for the living, upcoming and replay sections.
     */
    private static final String STATUS_LIVING = "1";
    private static final String STATUS_TO_LIVE = "0";
    private static final String STATUS_REVIEW = "2";

    private String enName;
    HomeLiveHeadView mHeadView;
    ZjLiveHomeModel modelData;

    public static HomeLiveFragment newInstance(String enName) {
        Bundle args = new Bundle();
        args.putString("en_name", enName);
        HomeLiveFragment fragment = new HomeLiveFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        enName = getArguments().getString("en_name");
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mPTRRecyclerView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        mHeadView = (HomeLiveHeadView) LayoutInflater.from(getContext()).inflate(R.layout.zjfm_home_live_head, null);
        mAdapter.addHeaderView(mHeadView);
    }

    @Override
    public BaseQuickAdapter createAdapter() {
        return new ZjEmptyAdapter();
    }

    @Override
    public void fetchData(int pageIndex) {
        if (pageIndex == 1) {
            mHeadView.refreshBanner();
        }
        // A new model for each fetch, shared by the four doOnNext callbacks; a failed request
        // leaves its list null.
        ZjLiveHomeModel model = new ZjLiveHomeModel();
        // With delayed errors, one failing list does not cancel the others; e.g. if the replay
        // request fails, the categories and the living list still reach the header through
        // onError.
        addSubscribe(Observable.mergeArrayDelayError(
                ZjV1Api.getLiveTypeList(TYPE_ALL).doOnNext(result -> model.setLiveTypeList(result.getData())),
                ZjV1Api.getLiveListByStatus(STATUS_LIVING).doOnNext(result -> model.setLivingList(result.getData())),
                ZjV1Api.getLiveListByStatus(STATUS_TO_LIVE).doOnNext(result -> model.setToLiveList(result.getData())),
                ZjV1Api.getLiveListByStatus(STATUS_REVIEW).doOnNext(result -> model.setReviewList(result.getData()))
        ).compose(RxUtil.applyLoadingIndicator(HomeLiveFragment.this))
                .subscribeWith(new ZjSimpleDisposableObserver<Object>(HomeLiveFragment.this) {
                    @Override
                    public void onError(Throwable e) {
                        if (mPTRRecyclerView != null) {
                            mPTRRecyclerView.onRefreshComplete();
                        }
                        // 其它接口取到的部分照常显示
                        setModel(model);
                        // Runs after setModel, so the partial data is applied before the base
                        // error handling.
                        super.onError(e);
                    }

                    @Override
                    public void onComplete() {
                        // The model goes to the header first, because hasContent reads the
                        // modelData that setModel stores.
                        setModel(model);
                        showContentOrEmptyView();
                    }
                }));
    }

    private void setModel(ZjLiveHomeModel model) {
        modelData = model;
        if (mHeadView != null) {
            mHeadView.setData(model, enName);
        }
    }

    @Override
    protected boolean hasContent() {
        // True if any of the four lists has items.
        return modelData != null && (!ListUtils.isEmpty(modelData.getLiveTypeList())
                || !ListUtils.isEmpty(modelData.getLivingList()) || !ListUtils.isEmpty(modelData.getToLiveList())
                || !ListUtils.isEmpty(modelData.getReviewList()));
    }
}
