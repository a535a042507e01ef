/*
 * A base lazy-loading fragment for paged lists in a pull-to-refresh RecyclerView, wired in
 * onViewCreated. Pull-down resets curPageIndex to 1 and pull-up advances it, and each calls the
 * subclass's fetchData(int). The subclass returns rows through fetchResult, which replaces or
 * appends them using that same page number. If a later page comes back empty, the page number
 * steps back, so the next pull-up asks for the same page again. The fragment also gathers RxJava
 * subscriptions in a CompositeDisposable and clears them in onDestroy.
 */
package com.evmetro.znj.zjfm;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evmetro.lib.utils.DensityUtils;
import com.evmetro.lib.utils.ListUtils;
import com.evmetro.lib.widget.pulltorefresh.PullToRefreshBase;
import com.evmetro.lib.widget.pulltorefresh.PullToRefreshRecyclerView;
import com.evmetro.lib.widget.state.StatefulLayout;
import com.evmetro.znj.R;
import com.evmetro.znj.common.LazyFragment;
import com.evmetro.znj.util.ToastUtil;
import com.evmetro.znj.util.Util;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.List;

public abstract class BaseZJRefreshFragment<T> extends LazyFragment {

    protected PullToRefreshRecyclerView mPTRRecyclerView;
    /**
     * Gives outside code access to the pull-to-refresh list, for example to trigger or stop a
     * refresh.
     */
    public PullToRefreshRecyclerView getRefreshList(){
        return mPTRRecyclerView;
    }

    protected RecyclerView rvContent;
    protected BaseQuickAdapter<T, BaseViewHolder> mAdapter;

    //分页相关
    protected int curPageIndex = 1;
    /**
     * Created lazily on the first addSubscribe, so it stays null when no subscription is ever
     * added.
     */
    protected CompositeDisposable mCompositeDisposable;

    @Override
    protected int getLayoutId() {
        return R.layout.zjfm_layout_recyclerview;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // mPTRRecyclerView must be set by the time super.onViewCreated returns, because it is used
        // here with no null check.
        rvContent = mPTRRecyclerView.getRefreshableView();
        mAdapter = createAdapter();
        rvContent.setLayoutManager(new LinearLayoutManager(mContext));
        rvContent.setAdapter(mAdapter);

        mPTRRecyclerView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<RecyclerView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                // Resetting to 1 makes fetchResult replace the data instead of appending to it.
                curPageIndex = 1;
                fetchData(curPageIndex);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                curPageIndex++;
                // The page number goes up before the request, so fetchResult sees the page that
                // was requested.
                fetchData(curPageIndex);
            }
        });
    }

    @Override
    public void fetchData() {
        // The lazy-load hook puts the list into its refreshing state; the null check skips this
        // when the view is not bound yet.
        if (mPTRRecyclerView != null) {
            mPTRRecyclerView.setRefreshing();
        }
    }

    public abstract BaseQuickAdapter<T, BaseViewHolder> createAdapter();

    /**
     * 请求指定页数据
     */
    public abstract void fetchData(int pageIndex);

    /**
     * Page 1 replaces the adapter data, even with an empty or null list; a later page is appended
     * only when it has rows.
     */
    public void fetchResult(List<T> results) {
        if (curPageIndex == 1) {
            mAdapter.setNewData(results);
        } else if (!ListUtils.isEmpty(results)) {
            mAdapter.addData(results);
        }

        if (curPageIndex > 1 && ListUtils.isEmpty(results)) {
            // Stepping back undoes the increment from pull-up: after an empty page 3 the index
            // returns to 2, so the next pull-up asks for page 3 again.
            curPageIndex--;
            ToastUtil.showShortToast(Util.getString(R.string.toast_no_more_data));
        }
        showContentOrEmptyView();
    }
    /**
     * Lets a subclass or caller correct the page number, for example after a failed request.
     */
    public void setCurPageIndex(int curPageIndex) {
        this.curPageIndex = curPageIndex;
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
            mPTRRecyclerView.onRefreshComplete();
        }
    }

    @Override
    protected void onRetryFetchData() {
        super.onRetryFetchData();
        // A retry reloads through the same refresh path as a pull-down.
        mPTRRecyclerView.setRefreshing(true);
    }

    /**
     * 添加订阅
     */
    public void addSubscribe(Disposable disposable) {
        if (mCompositeDisposable == null) {
            mCompositeDisposable = new CompositeDisposable();
        }
        // A disposable that is already disposed is not added, so the container only holds live
        // subscriptions.
        if (!disposable.isDisposed())
            mCompositeDisposable.add(disposable);
    }

    /**
     * 取消所有订阅
     */
    public void unSubscribe() {
        if (mCompositeDisposable != null) {
            try {
                // clear() disposes every held subscription but keeps the container usable, so
                // addSubscribe still works afterwards.
                mCompositeDisposable.clear();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    protected void setPaddingBottom() {
        if(getView()!=null) {
            // The state layout is used without a null check, so the layout in use must contain
            // state_full_layout.
            StatefulLayout stateFullLayout = getView().findViewById(R.id.state_full_layout);
            stateFullLayout.setPadding(0, 0, 0, DensityUtils.dpToPixel(getContext(), 50));
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposing subscriptions here stops their callbacks from touching the fragment after it
        // is destroyed.
        unSubscribe();
    }
}
