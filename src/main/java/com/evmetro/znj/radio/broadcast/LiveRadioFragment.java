/*
 * Pages through the video live list, with pull-down to reload and pull-up to load more. fetchData,
 * pull-down and error retry all call loadPage(1), while pull-up calls loadPage(mPage + 1). The
 * observer decides how each reply enters the adapter, moves mPage only when rows came back, and
 * switches the error view between empty, content and network error. Requests collect in one
 * CompositeDisposable that is cleared in onDestroy.
 */
package com.evmetro.znj.radio.broadcast;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.evmetro.lib.base.BasePresenter;
import com.evmetro.lib.utils.ListUtils;
import com.evmetro.lib.utils.recyclerview.ItemClickSupport;
import com.evmetro.lib.widget.pulltorefresh.PullToRefreshBase;
import com.evmetro.lib.widget.pulltorefresh.PullToRefreshRecyclerView;
import com.evmetro.znj.R;
import com.evmetro.znj.broadcast.video.adapter.VideoLiveListAdapter;
import com.evmetro.znj.broadcast.video.model.VideoLiveInfoItem;
import com.evmetro.znj.common.BaseFragment;
import com.evmetro.znj.common.LazyFragment;
import com.evmetro.znj.common.SimpleDisposableObserver;
import com.evmetro.znj.common.error.ErrorData;
import com.evmetro.znj.common.error.ErrorView;
import com.evmetro.znj.util.NavigationUtil;
import com.evmetro.znj.util.RetrofitManager;
import com.evmetro.znj.util.RxUtil;

import io.reactivex.disposables.CompositeDisposable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 广播-直播页：视频直播列表，下拉刷新、上拉加载更多，点击进入直播详情
 */
public class LiveRadioFragment extends LazyFragment<BasePresenter> implements
        PullToRefreshBase.OnRefreshListener2<RecyclerView>, ItemClickSupport.OnItemClickListener {
    /**
     * Rows per page, sent as pageSize.
     */
    private static final int PAGE_SIZE = 20;
    private PullToRefreshRecyclerView mPullRecyclerView;
    private ErrorView mErrorView;
    private VideoLiveListAdapter mAdapter;
    /**
     * Last page that returned rows; pull-up asks for the page after it.
     */
    private int mPage = 1;
    private final CompositeDisposable mDisposables = new CompositeDisposable();

    public static BaseFragment newInstance() {
        return new LiveRadioFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_fm_list;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mAdapter = new VideoLiveListAdapter(getActivity());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        mPullRecyclerView = view.findViewById(R.id.fm_list_refresh);
        mErrorView = view.findViewById(R.id.error_view);
        RecyclerView recyclerView = mPullRecyclerView.getRefreshableView();
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(mAdapter);
        // BOTH enables pulling from either end; each direction goes to its own callback from
        // OnRefreshListener2.
        mPullRecyclerView.setMode(PullToRefreshBase.Mode.BOTH);
        mPullRecyclerView.setOnRefreshListener(this);
        ItemClickSupport.addTo(recyclerView).setOnItemClickListener(this);
        mErrorView.setData(ErrorData.builder().setErrorRetryListener(null, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadPage(1);
            }
        }), mPullRecyclerView);
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void fetchData() {
        loadPage(1);
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
        loadPage(1);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
        loadPage(mPage + 1);
    }

    /**
     * page is final so the observer can read the page this request was made for.
     */
    private void loadPage(final int page) {
        Map<String, Integer> params = new HashMap<>();
        params.put("currentPage", page);
        params.put("pageSize", PAGE_SIZE);
        mDisposables.add(RetrofitManager.getInstance().getFMService().getVideoLiveListInfo(params)
                .map(RxUtil.<VideoLiveInfoItem.MapBean>transformerJson())
                .compose(RxUtil.<VideoLiveInfoItem.MapBean>transformerRetryWhen())
                .subscribeWith(new SimpleDisposableObserver<VideoLiveInfoItem.MapBean>() {
                    @Override
                    public void onNext(VideoLiveInfoItem.MapBean mapBean) {
                        super.onNext(mapBean);
                        // The refresh indicator stops before the reply is processed, whatever it
                        // holds.
                        mPullRecyclerView.onRefreshComplete();
                        List<VideoLiveInfoItem.BcProgramLiveListBean> list = mapBean.getBcProgramLiveList();
                        // A page 1 reply always goes through addAll, even when it is empty. Later
                        // pages are appended only when they hold rows.
                        if (page == 1) {
                            mAdapter.addAll(list);
                        } else if (!ListUtils.isEmpty(list)) {
                            mAdapter.appendAll(list);
                        }
                        // Example: mPage is 2, pull-up requests page 3, and an empty reply leaves
                        // mPage at 2, so the next pull-up asks for page 3 again.
                        if (!ListUtils.isEmpty(list)) {
                            mPage = page;
                        }
                        // The empty or normal view follows the adapter's total row count, not the
                        // size of this reply.
                        if (mAdapter.getItemCount() == 0) {
                            mErrorView.showEmptyView();
                        } else {
                            mErrorView.showNormalView();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mPullRecyclerView.onRefreshComplete();
                        // A failed load keeps the rows already shown; the network error page
                        // appears only when nothing is listed.
                        if (mAdapter.getItemCount() == 0) {
                            mErrorView.showNetErrorView();
                        }
                    }
                }));
    }

    @Override
    public void onItemClicked(RecyclerView recyclerView, int position, View v) {
        NavigationUtil.toVideoLiveDetail(getActivity(), mAdapter.getItem(position));
    }

    @Override
    public void onDestroy() {
        // clear cancels pending requests but leaves the container usable, unlike dispose.
        mDisposables.clear();
        super.onDestroy();
    }
}
