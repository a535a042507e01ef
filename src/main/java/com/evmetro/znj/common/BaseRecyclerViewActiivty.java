/*
 * Base for list pages with pull-down refresh and pull-up loading. After the parent's setup, it
 * gives the pull-to-refresh RecyclerView a vertical linear layout, an optional decoration, the
 * subclass's adapter and an item-click listener. The refresh and click callbacks are left empty
 * for subclasses to fill in.
 */
package com.evmetro.znj.common;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.evmetro.lib.base.BasePresenter;
import com.evmetro.lib.utils.recyclerview.ItemClickSupport;
import com.evmetro.lib.utils.recyclerview.RecyclerArrayAdapter;
import com.evmetro.lib.widget.pulltorefresh.PullToRefreshBase;
import com.evmetro.lib.widget.pulltorefresh.PullToRefreshRecyclerView;

/**
 * 下拉刷新、上拉加载的列表页
 */
public abstract class BaseRecyclerViewActiivty<T extends BasePresenter> extends BaseActivity<T>
        implements PullToRefreshBase.OnRefreshListener2<RecyclerView>, ItemClickSupport.OnItemClickListener {
    /**
     * Must already be assigned when super.onCreate returns, because onCreate uses it immediately
     * afterwards.
     */
    protected PullToRefreshRecyclerView mPtrRecyclerView;
    protected RecyclerView mRecyclerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // BOTH enables pull-down and pull-up gestures, which are routed to the two refresh
        // callbacks below.
        mPtrRecyclerView.setMode(PullToRefreshBase.Mode.BOTH);
        mPtrRecyclerView.setOnRefreshListener(this);
        mRecyclerView = mPtrRecyclerView.getRefreshableView();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // A subclass returns null to add no decoration.
        RecyclerView.ItemDecoration itemDecoration = createItemDecoration();
        if (itemDecoration != null) {
            mRecyclerView.addItemDecoration(itemDecoration);
        }
        // createListAdapter is called once, during onCreate.
        mRecyclerView.setAdapter(createListAdapter());
        ItemClickSupport.addTo(mRecyclerView).setOnItemClickListener(this);
    }

    protected abstract RecyclerArrayAdapter createListAdapter();

    protected abstract RecyclerView.ItemDecoration createItemDecoration();

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
        // 子类在此重新请求第一页
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
        // 子类在此请求下一页
    }

    @Override
    public void onItemClicked(RecyclerView parent, int position, View view) {
        // 子类按需处理列表项点击
    }

    @Override
    protected void onDestroy() {
        // Pairs with the addTo call in onCreate and runs before the parent's teardown.
        ItemClickSupport.removeFrom(mRecyclerView);
        super.onDestroy();
    }
}
