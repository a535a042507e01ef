/*
 * Lists every radio station in a pull-to-refresh list and opens a station's list screen when a row
 * is tapped. The data comes from GbAllFmPresenter.getData, which is called from the lazy
 * fetchData, from pull-down and from the error view's retry button. Results come back through
 * showContent or showErrorPage, and both stop the refresh indicator. The presenter and adapter are
 * created in onCreate, and the presenter is unsubscribed in onDestroy.
 */
package com.evmetro.znj.radio.broadcast;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.evmetro.lib.utils.recyclerview.ItemClickSupport;
import com.evmetro.lib.widget.pulltorefresh.PullToRefreshBase;
import com.evmetro.lib.widget.pulltorefresh.PullToRefreshRecyclerView;
import com.evmetro.znj.R;
import com.evmetro.znj.broadcast.radio.GbAllFmListActivity;
import com.evmetro.znj.broadcast.radio.adapter.GbFmListAdapter;
import com.evmetro.znj.broadcast.radio.model.GbAllFmInfos;
import com.evmetro.znj.broadcast.radio.presenter.GbAllFmContract;
import com.evmetro.znj.broadcast.radio.presenter.GbAllFmPresenter;
import com.evmetro.znj.common.BaseFragment;
import com.evmetro.znj.common.LazyFragment;
import com.evmetro.znj.common.error.ErrorData;
import com.evmetro.znj.common.error.ErrorView;

import java.util.List;

/**
 * 广播-电台页：全部电台，点击进入该台
 */
public class BroadCastingFragment extends LazyFragment<GbAllFmContract.Presenter> implements GbAllFmContract.View,
        PullToRefreshBase.OnRefreshListener<RecyclerView>, ItemClickSupport.OnItemClickListener {
    private PullToRefreshRecyclerView mPullRecyclerView;
    private RecyclerView mRecyclerView;
    private ErrorView mErrorView;
    private GbAllFmPresenter mPresenter;
    private GbFmListAdapter mAdapter;

    public static BaseFragment newInstance() {
        return new BroadCastingFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_fm_list;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created in onCreate, which runs once per fragment instance, so the presenter and adapter
        // outlive any re-creation of the view.
        mPresenter = new GbAllFmPresenter(this);
        mAdapter = new GbFmListAdapter(getActivity());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        mPullRecyclerView = view.findViewById(R.id.fm_list_refresh);
        mErrorView = view.findViewById(R.id.error_view);
        mRecyclerView = mPullRecyclerView.getRefreshableView();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.setAdapter(mAdapter);
        // Only pull-down is enabled, because the list has no paging.
        mPullRecyclerView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        mPullRecyclerView.setOnRefreshListener(this);
        ItemClickSupport.addTo(mRecyclerView).setOnItemClickListener(this);
        mErrorView.setData(ErrorData.builder().setErrorRetryListener(null, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.getData();
            }
        }), mPullRecyclerView);
        // The base call comes last, so whatever it triggers finds the views, adapter and listeners
        // already in place.
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void fetchData() {
        mPresenter.getData();
    }

    @Override
    public void onRefresh(PullToRefreshBase<RecyclerView> refreshView) {
        mPresenter.getData();
    }

    @Override
    public void showContent(List<GbAllFmInfos> fmInfosList) {
        mPullRecyclerView.onRefreshComplete();
        mErrorView.showNormalView();
        // Each reply hands the full station list to addAll.
        mAdapter.addAll(fmInfosList);
    }

    @Override
    public void showErrorPage() {
        mPullRecyclerView.onRefreshComplete();
        // On failure, rows already shown are kept; the error page appears only when the list is
        // empty.
        if (mAdapter.getItemCount() == 0) {
            mErrorView.showNetErrorView();
        }
    }

    @Override
    public void onItemClicked(RecyclerView recyclerView, int position, View v) {
        // Opens the station list screen using the tapped station's id.
        GbAllFmListActivity.actionStart(getActivity(), mAdapter.getItem(position).getFmId());
    }

    @Override
    public void onDestroy() {
        mPresenter.unSubscribe();
        super.onDestroy();
    }
}
