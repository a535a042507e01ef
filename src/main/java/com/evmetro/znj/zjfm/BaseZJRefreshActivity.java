/*
 * A base activity for paged lists shown in a pull-to-refresh RecyclerView, with the rows shown by
 * an adapter that each subclass creates. Pulling down resets curPageIndex to 1 and pulling up
 * advances it; either way the subclass's fetchData(int) is called with that page. The subclass
 * then hands the rows to fetchResult, which reads the same curPageIndex to decide whether to
 * replace or append, and then switches between the content and empty views. onCreate puts the list
 * into its refreshing state so the first page starts loading.
 */
package com.evmetro.znj.zjfm;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evmetro.lib.utils.DensityUtils;
import com.evmetro.lib.utils.ListUtils;
import com.evmetro.lib.widget.pulltorefresh.PullToRefreshBase;
import com.evmetro.lib.widget.pulltorefresh.PullToRefreshRecyclerView;
import com.evmetro.lib.widget.state.StatefulLayout;
import com.evmetro.znj.R;
import com.evmetro.znj.util.ToastUtil;
import com.evmetro.znj.util.Util;

import java.util.List;

/**
 * T is the row type shared by the adapter and the lists passed to fetchResult.
 */
public abstract class BaseZJRefreshActivity<T> extends BaseZJActivity {

    protected PullToRefreshRecyclerView mPTRRecyclerView;

    protected RecyclerView rvContent;
    protected BaseQuickAdapter<T, BaseViewHolder> mAdapter;

    //分页相关
    protected int curPageIndex = 1;

    @Override
    protected void setContentView() {
        setContentViewWithTitle(R.layout.layout_recyclerview);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // mPTRRecyclerView must already be set once super.onCreate returns, because it is used
        // here with no null check.
        rvContent = mPTRRecyclerView.getRefreshableView();
        mAdapter = createAdapter();
        rvContent.setLayoutManager(new LinearLayoutManager(mContext));
        rvContent.setAdapter(mAdapter);

        mPTRRecyclerView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<RecyclerView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                // Resetting to 1 makes fetchResult replace the adapter data instead of appending
                // to it.
                curPageIndex = 1;
                fetchData(curPageIndex);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                // The page number goes up before the request, so fetchResult sees the page that
                // was asked for and appends.
                curPageIndex++;
                fetchData(curPageIndex);
            }
        });
        mPTRRecyclerView.setRefreshing(true);
    }

    public abstract BaseQuickAdapter<T, BaseViewHolder> createAdapter();

    /**
     * 请求指定页数据
     */
    public abstract void fetchData(int pageIndex);

    /**
     * Page 1 replaces the data even when results are null or empty, so the empty view can appear;
     * a later page is appended only if it has rows. For example, page 3 returning an empty list
     * adds nothing and shows the no-more-data toast.
     */
    public void fetchResult(List<T> results) {
        if (curPageIndex == 1) {
            mAdapter.setNewData(results);
        } else if (!ListUtils.isEmpty(results)) {
            mAdapter.addData(results);
        }

        // 没有更多数据
        if (curPageIndex > 1 && ListUtils.isEmpty(results)) {
            ToastUtil.showShortToast(Util.getString(R.string.toast_no_more_data));
        }
        // 显示空提示
        showContentOrEmptyView();

    }

    @Override
    protected boolean hasContent() {
        return mAdapter.getData() != null && mAdapter.getData().size() > 0;
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {
        if (mPTRRecyclerView != null) {
            // Ends the pull-to-refresh indicator; the null check keeps this call harmless before
            // the view is bound.
            mPTRRecyclerView.onRefreshComplete();
        }
    }

    @Override
    protected void onRetryFetchData() {
        super.onRetryFetchData();
        // A retry reloads through the same refresh path as a pull-down.
        mPTRRecyclerView.setRefreshing(true);
    }

    protected void setPaddingBottom() {
        StatefulLayout stateFullLayout = findViewById(R.id.state_full_layout);
        if (stateFullLayout != null) {
            // Adds 50 dp, converted to pixels, of bottom padding to the state layout when that
            // layout exists.
            stateFullLayout.setPadding(0, 0, 0, DensityUtils.dpToPixel(this, 50));
        }
    }
}
