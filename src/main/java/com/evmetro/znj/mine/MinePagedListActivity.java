/*
 * Base screen for paged lists: a subclass supplies the title, a request for one page, and how to
 * bind one item into the shared four-view row. fetchData requests a page, unwraps the JSON
 * envelope, retries through RxUtil, and merges the result into mData: page 1 replaces it and later
 * pages append. mPage records the last page that returned rows, so each pull-up asks for the page
 * after it. The first load waits for onPostCreate, after subclass onCreate code has run. All
 * requests go into one CompositeDisposable that is cleared in onDestroy.
 */
package com.evmetro.znj.mine;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evmetro.lib.base.BasePresenter;
import com.evmetro.lib.http.JsonCallback;
import com.evmetro.lib.utils.ListUtils;
import com.evmetro.lib.widget.pulltorefresh.PullToRefreshBase;
import com.evmetro.lib.widget.pulltorefresh.PullToRefreshRecyclerView;
import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseActivity;
import com.evmetro.znj.common.SimpleDisposableObserver;
import com.evmetro.znj.common.ToolbarActionbar;
import com.evmetro.znj.util.RxUtil;
import com.facebook.drawee.view.SimpleDraweeView;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.List;

/**
 * “我的”里的分页列表页（粉丝、关注、账单、红包、优惠券等）：下拉刷新、上拉加载，每行图标 + 标题 + 说明 + 右侧文字
 */
public abstract class MinePagedListActivity<T> extends BaseActivity<BasePresenter> {
    /**
     * Rows requested per page; every call to request receives it.
     */
    protected static final int PAGE_SIZE = 20;

    protected ToolbarActionbar mToolbar;
    protected PullToRefreshRecyclerView mPtrRecyclerView;
    /**
     * Backing list that ListAdapter reads directly; subclasses can read it, and hasContent checks
     * it.
     */
    protected final List<T> mData = new ArrayList<>();
    /**
     * Holds every page request so onDestroy can cancel any that are still running.
     */
    protected final CompositeDisposable mDisposable = new CompositeDisposable();
    /**
     * Last page that returned at least one row; starts at 1 so the first pull-up asks for page 2.
     */
    private int mPage = 1;

    protected abstract String getTitleText();

    /**
     * 第 page 页（从 1 开始）
     */
    protected abstract Observable<JsonCallback<List<T>>> request(int page, int rows);

    /**
     * Called for each bind; the subclass fills the holder's icon, title, desc and extra views from
     * the item.
     */
    protected abstract void bindItem(ItemHolder holder, T item);

    /**
     * 点击列表项，子类按需处理
     */
    protected void onItemClicked(T item) {
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_mine_paged_list);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mToolbar = findViewById(R.id.toolbar);
        mToolbar.setTitle(getTitleText());
        mPtrRecyclerView = findViewById(R.id.mine_list);
        RecyclerView recyclerView = mPtrRecyclerView.getRefreshableView();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(new ListAdapter());
        // Both gestures are on by default; a subclass can narrow this after calling
        // super.onCreate.
        mPtrRecyclerView.setMode(PullToRefreshBase.Mode.BOTH);
        mPtrRecyclerView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<RecyclerView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                fetchData(1);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                // Asks for the page after the last one that returned rows.
                fetchData(mPage + 1);
            }
        });
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Runs after the whole onCreate chain, subclass code included, so the first load sees the
        // subclass's setup.
        refresh();
    }

    protected void refresh() {
        fetchData(1);
    }

    /**
     * The page number is captured as a final value so each response knows whether it was a refresh
     * or an appended page.
     */
    private void fetchData(final int page) {
        mDisposable.add(request(page, PAGE_SIZE)
                .map(RxUtil.<List<T>>transformerJson())
                .compose(RxUtil.<List<T>>transformerRetryWhen(this))
                .subscribeWith(new SimpleDisposableObserver<List<T>>(this) {
                    @Override
                    public void onNext(List<T> list) {
                        mPtrRecyclerView.onRefreshComplete();
                        // A first-page response replaces the old rows, even when it is empty.
                        if (page == 1) {
                            mData.clear();
                        }
                        if (!ListUtils.isEmpty(list)) {
                            mData.addAll(list);
                            // mPage moves forward only when the page has rows. Example: page 3
                            // comes back empty, mPage stays 2, and the next pull-up asks for page
                            // 3 again.
                            mPage = page;
                        }
                        notifyDataChanged();
                        showContentOrEmptyView();
                    }

                    @Override
                    public void onError(Throwable e) {
                        mPtrRecyclerView.onRefreshComplete();
                        // A failed refresh empties the list before the base error handling runs; a
                        // failed later page keeps the rows already shown.
                        if (page == 1) {
                            mData.clear();
                            notifyDataChanged();
                        }
                        super.onError(e);
                    }
                }));
    }

    /**
     * Goes through the RecyclerView's adapter because the ListAdapter instance is not stored in a
     * field.
     */
    protected void notifyDataChanged() {
        mPtrRecyclerView.getRefreshableView().getAdapter().notifyDataSetChanged();
    }

    @Override
    protected boolean hasContent() {
        return !mData.isEmpty();
    }

    @Override
    protected void onRetryFetchData() {
        refresh();
    }

    @Override
    protected void onDestroy() {
        mDisposable.clear();
        super.onDestroy();
    }

    private class ListAdapter extends RecyclerView.Adapter<ItemHolder> {

        @Override
        public ItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ItemHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_mine_list, parent, false));
        }

        @Override
        public void onBindViewHolder(ItemHolder holder, int position) {
            // The item is captured per bind, so the click reports the item bound to this row.
            final T item = mData.get(position);
            bindItem(holder, item);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemClicked(item);
                }
            });
        }

        @Override
        public int getItemCount() {
            return mData.size();
        }
    }

    public static class ItemHolder extends RecyclerView.ViewHolder {
        public final SimpleDraweeView icon;
        public final TextView title;
        public final TextView desc;
        public final TextView extra;

        ItemHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.mine_list_icon);
            title = itemView.findViewById(R.id.mine_list_title);
            desc = itemView.findViewById(R.id.mine_list_desc);
            extra = itemView.findViewById(R.id.mine_list_extra);
        }
    }
}
