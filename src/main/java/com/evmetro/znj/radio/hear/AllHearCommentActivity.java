/*
 * Lists all comments of one replay programme in a pull-to-refresh RecyclerView, paging through the
 * news comment endpoint with resType 3 and the programme id from the intent. Pull-down, the error
 * view's retry and onCreate all load page 1, which replaces the list; pull-up loads mPage + 1,
 * which appends. mPage advances only when a page brings items. The ErrorView switches between the
 * list, an empty state and a network-error state based on how many items the adapter holds.
 */
package com.evmetro.znj.radio.hear;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.evmetro.lib.base.BasePresenter;
import com.evmetro.lib.http.JsonCallback;
import com.evmetro.lib.utils.ListUtils;
import com.evmetro.lib.widget.pulltorefresh.PullToRefreshBase;
import com.evmetro.lib.widget.pulltorefresh.PullToRefreshRecyclerView;
import com.evmetro.znj.R;
import com.evmetro.znj.broadcast.vdetail.adapter.LiveMsgAdapter;
import com.evmetro.znj.common.BaseActivity;
import com.evmetro.znj.common.SimpleDisposableObserver;
import com.evmetro.znj.common.ToolbarActionbar;
import com.evmetro.znj.common.error.ErrorData;
import com.evmetro.znj.common.error.ErrorView;
import com.evmetro.znj.news.model.NewsCommentItem;
import com.evmetro.znj.util.RetrofitManager;
import com.evmetro.znj.util.RxUtil;

import io.reactivex.disposables.CompositeDisposable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 回听节目的全部评论（intent_key_index 节目 id），下拉刷新、上拉加载更多
 */
public class AllHearCommentActivity extends BaseActivity<BasePresenter> implements PullToRefreshBase.OnRefreshListener2<RecyclerView> {
    /**
     * Rows requested per page; sent as pageSize.
     */
    private static final int PAGE_SIZE = 20;
    // 评论所属资源类型：回听节目
    private static final String RES_TYPE_HEAR = "3";
    private PullToRefreshRecyclerView mPullRecyclerView;
    private ErrorView mErrorView;
    private LiveMsgAdapter mAdapter;
    private String mResId;
    /**
     * Page most recently loaded with items; it starts at 1 so the first pull-up asks for page 2.
     */
    private int mPage = 1;
    private final CompositeDisposable mDisposables = new CompositeDisposable();

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_all_hear_comment);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The int extra is turned into the string resId; a missing extra gives "0".
        mResId = String.valueOf(getIntent().getIntExtra("intent_key_index", 0));
        ((ToolbarActionbar) findViewById(R.id.toolbar_actionbar)).setTitle(R.string.all_comment);
        mPullRecyclerView = findViewById(R.id.recycler_view);
        mErrorView = findViewById(R.id.error_view);
        mAdapter = new LiveMsgAdapter();
        RecyclerView recyclerView = mPullRecyclerView.getRefreshableView();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(mAdapter);
        // BOTH enables pull-down refresh and pull-up loading, and both are routed to this
        // activity's OnRefreshListener2 methods.
        mPullRecyclerView.setMode(PullToRefreshBase.Mode.BOTH);
        mPullRecyclerView.setOnRefreshListener(this);
        mErrorView.setData(ErrorData.builder().setErrorRetryListener(null, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadPage(1);
            }
        }), mPullRecyclerView);
        loadPage(1);
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
        loadPage(1);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
        // Requests the page after the last non-empty one. For example, mPage 2 asks for page 3; if
        // page 3 is empty, mPage stays at 2, so the next pull-up asks for page 3 again.
        loadPage(mPage + 1);
    }

    private void loadPage(final int page) {
        Map<String, String> params = new HashMap<>();
        params.put("service_name", "gdmmComment");
        params.put("resType", RES_TYPE_HEAR);
        params.put("resId", mResId);
        params.put("currentPage", String.valueOf(page));
        params.put("pageSize", String.valueOf(PAGE_SIZE));
        // The JsonCallback is not unwrapped by a transformer, so the list is read from getData in
        // onNext.
        mDisposables.add(RetrofitManager.getInstance().getNewsService().getNewsCommentList(params)
                .compose(RxUtil.<JsonCallback<List<NewsCommentItem>>>transformerRetryWhen())
                .subscribeWith(new SimpleDisposableObserver<JsonCallback<List<NewsCommentItem>>>() {
                    @Override
                    public void onNext(JsonCallback<List<NewsCommentItem>> callback) {
                        super.onNext(callback);
                        // The refresh indicator is stopped on both success and error, whichever
                        // direction triggered it.
                        mPullRecyclerView.onRefreshComplete();
                        List<NewsCommentItem> list = callback.getData();
                        // Old rows are dropped only once page 1 succeeds, so a failed refresh
                        // keeps the current list.
                        if (page == 1) {
                            mAdapter.getData().clear();
                        }
                        if (!ListUtils.isEmpty(list)) {
                            mAdapter.addData(list);
                            mPage = page;
                        }
                        mAdapter.notifyDataSetChanged();
                        // The state follows the adapter total, not this response: an empty page 4
                        // after three full pages still shows the list.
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
                        // When rows are already shown, a failure only ends the refresh and keeps
                        // them; the network-error view appears only when nothing is listed.
                        if (mAdapter.getItemCount() == 0) {
                            mErrorView.showNetErrorView();
                        }
                    }
                }));
    }

    @Override
    protected void onDestroy() {
        mDisposables.clear();
        super.onDestroy();
    }
}
