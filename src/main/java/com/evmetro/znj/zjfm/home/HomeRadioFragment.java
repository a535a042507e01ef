/*
 * Shows the radio home page as a pull-to-refresh list whose visible content is a header view fed
 * by five network requests merged into one stream. Each emitted result is sorted into one shared
 * model, either by its action type or, when it is not a ZjJsonCallback, as the live channel list.
 * When the stream completes or fails, the header receives the collected model, and the base class
 * picks content or empty view from hasContent. The header's resume and stop calls follow the
 * fragment lifecycle.
 */
package com.evmetro.znj.zjfm.home;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evmetro.lib.utils.ListUtils;
import com.evmetro.lib.widget.pulltorefresh.PullToRefreshBase;
import com.evmetro.znj.R;
import com.evmetro.znj.util.RxUtil;
import com.evmetro.znj.zjfm.BaseZJRefreshFragment;
import com.evmetro.znj.zjfm.bean.ZjHomeRadioModel;
import com.evmetro.znj.zjfm.home.adapter.ZjEmptyAdapter;
import com.evmetro.znj.zjfm.net.ZjJsonCallback;
import com.evmetro.znj.zjfm.net.ZjSimpleDisposableObserver;
import com.evmetro.znj.zjfm.net_v2.ZjV1Api;
import com.evmetro.znj.zjfm.net_v2.ZjV2Api;

import io.reactivex.Observable;

import java.util.List;

public class HomeRadioFragment extends BaseZJRefreshFragment {
    private String enName;
    HomeRadioHeadView mHeadView;
    /**
     * Built lazily and never reset, so a list that a later fetch does not replace keeps its value
     * from an earlier fetch.
     */
    ZjHomeRadioModel moudleData;

    /**
     * The name goes into the arguments bundle under "en_name" and is read back in onCreate, so it
     * survives when the framework recreates the fragment.
     */
    public static HomeRadioFragment newInstance(String enName) {
        Bundle args = new Bundle();
        args.putString("en_name", enName);
        HomeRadioFragment fragment = new HomeRadioFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Expects creation through newInstance; without arguments, getArguments returns null and
        // this line throws.
        enName = getArguments().getString("en_name");
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Only pull-down refresh is enabled, with no pull-up loading of further pages.
        mPTRRecyclerView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        rvContent = (RecyclerView) mPTRRecyclerView.getRefreshableView();
        // Inflated with no parent and added as the adapter header; fetchData uses mHeadView
        // without a null check on page 1, so the view must exist before the first fetch.
        mHeadView = (HomeRadioHeadView) LayoutInflater.from(getContext()).inflate(R.layout.zjfm_home_radio_head, null);
        mAdapter.addHeaderView(mHeadView);
    }

    @Override
    public BaseQuickAdapter createAdapter() {
        return new ZjEmptyAdapter();
    }

    @Override
    public void fetchData(int pageNum) {
        // Only a first-page fetch reloads the banner.
        if (pageNum == 1) {
            mHeadView.refreshBanner();
        }
        // All five sources are subscribed at once and emit in arrival order; an error from one is
        // held back until the rest finish, so onNext still receives every successful result before
        // onError.
        addSubscribe(Observable.mergeArrayDelayError(
                ZjV1Api.getGbFmList("1", 1),//直播
                ZjV2Api.getNowInteractionList(1),//主播互动列表
                ZjV2Api.getChoiceHotList("home_choice"),//精选、热点接口
                ZjV2Api.getActivityList(1),//活动精彩推荐
                ZjV2Api.getRadioRecAnchor(1, 1, 10)//主播热推
        ).compose(RxUtil.applyLoadingIndicator(HomeRadioFragment.this))
                .subscribeWith(new ZjSimpleDisposableObserver<Object>(HomeRadioFragment.this) {
                    @Override
                    public void onNext(Object o) {
                        super.onNext(o);
                        if (moudleData == null) {
                            moudleData = new ZjHomeRadioModel();
                        }
                        if (o == null) {
                            return;
                        }
                        // Unknown action types are ignored; for example, a callback tagged
                        // "home_choice" fills qualityList, while a plain List is taken as the live
                        // channel list.
                        if (o instanceof ZjJsonCallback) {
                            ZjJsonCallback jsonCallback = (ZjJsonCallback) o;
                            switch (jsonCallback.actionType) {
                                case "home_activity": //活动精彩推荐
                                    moudleData.lastActList = (List) jsonCallback.getData();
                                    break;
                                case "home_choice"://精选、热点接口
                                    moudleData.qualityList = (List) jsonCallback.getData();
                                    break;
                                case "home_now_interation":
                                    moudleData.bcTopList = (List) jsonCallback.getData();
                                    break;
                                case "anchor_recommend_list"://主播热推
                                    moudleData.recZhuBoList = (List) jsonCallback.getData();
                                    break;
                            }
                        } else {
                            moudleData.chList = (List) o;//直播
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Stops the refresh indicator before the base error handling runs.
                        if (mPTRRecyclerView != null) {
                            mPTRRecyclerView.onRefreshComplete();
                        }
                        super.onError(e);
                        // After a partial failure, the header still shows whatever arrived; if
                        // nothing arrived, the model is null and the content check is skipped.
                        if (mHeadView != null && moudleData != null) {
                            mHeadView.setData(moudleData,enName);
                            showContentOrEmptyView();
                        }
                    }

                    @Override
                    public void onComplete() {
                        // Creates the model even when no source emitted anything, so setData never
                        // receives null.
                        if (moudleData == null) {
                            moudleData = new ZjHomeRadioModel();
                        }
                        if (mHeadView != null && moudleData != null) {
                            mHeadView.setData(moudleData,enName);
                        }
                        showContentOrEmptyView();
                    }
                }));

    }

    @Override
    public void onResume() {
        super.onResume();
        if (mHeadView != null) {
            mHeadView.onResume();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (mHeadView != null) {
            mHeadView.onStop();
        }
    }

    @Override
    protected boolean hasContent() {
        // Returns false for a null model or when all six lists are empty; for example, a single
        // item in chList alone makes it true. topicList is checked but never filled in this class.
        if (moudleData == null || (ListUtils.isEmpty(moudleData.chList) && ListUtils.isEmpty(moudleData.qualityList) && ListUtils.isEmpty(moudleData.topicList) && ListUtils.isEmpty(moudleData.bcTopList) && ListUtils.isEmpty(moudleData.lastActList) && ListUtils.isEmpty(moudleData.recZhuBoList))) {
            return false;
        }
        return true;
    }
}
