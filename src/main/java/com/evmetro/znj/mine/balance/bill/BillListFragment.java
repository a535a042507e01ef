/*
 * Shows a paged list of balance bills for one filter type, which newInstance passes in through the
 * arguments bundle. onViewCreated reads the type, attaches the inner adapter to the
 * pull-to-refresh RecyclerView and loads page 1. Pulling from the end asks for the page after
 * mPage, and refresh() reloads page 1. The observer in fetchData owns the shared list mData: page
 * 1 replaces it, later pages append, and mPage moves only when a page brought bills. The adapter
 * reads mData directly, and every request is kept in mDisposable so that onDestroy can cancel it.
 */
package com.evmetro.znj.mine.balance.bill;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evmetro.lib.base.BasePresenter;
import com.evmetro.lib.utils.ListUtils;
import com.evmetro.lib.utils.TimeUtils;
import com.evmetro.lib.widget.pulltorefresh.PullToRefreshBase;
import com.evmetro.lib.widget.pulltorefresh.PullToRefreshRecyclerView;
import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseFragment;
import com.evmetro.znj.common.SimpleDisposableObserver;
import com.evmetro.znj.mine.balance.entity.BillBean;
import com.evmetro.znj.util.RetrofitManager;
import com.evmetro.znj.util.RxUtil;
import com.evmetro.znj.util.Tool;

import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.List;

/**
 * 余额页的账单列表：type 0 全部，1 收入，2 支出
 */
public class BillListFragment extends BaseFragment<BasePresenter> {
    /**
     * Rows asked for per page; sent to the server with every request.
     */
    private static final int PAGE_SIZE = 20;

    private PullToRefreshRecyclerView mPtrRecyclerView;
    private final List<BillBean> mData = new ArrayList<>();
    private final CompositeDisposable mDisposable = new CompositeDisposable();
    private int mType;
    /**
     * Number of the last page that returned at least one bill. It starts at 1, so the first
     * pull-up requests page 2.
     */
    private int mPage = 1;

    /**
     * The type becomes the first argument of getBillList. The bundle key must match the one read
     * in onViewCreated.
     */
    public static BillListFragment newInstance(int type) {
        Bundle args = new Bundle();
        args.putInt("key_bill_type", type);
        BillListFragment fragment = new BillListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_bill_list;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Assumes the fragment was built through newInstance, since the arguments bundle is read
        // without a check.
        mType = getArguments().getInt("key_bill_type");
        mPtrRecyclerView = view.findViewById(R.id.bill_list);
        RecyclerView recyclerView = mPtrRecyclerView.getRefreshableView();
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(new BillAdapter());
        // Only PULL_FROM_END is enabled, so the gesture only loads more; a full reload goes
        // through refresh().
        mPtrRecyclerView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        mPtrRecyclerView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<RecyclerView>() {
            @Override
            public void onRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                fetchData(mPage + 1);
            }
        });
        fetchData(1);
    }

    public void refresh() {
        // Before onViewCreated the view field is null and onNext would dereference it, so early
        // calls are ignored. The first load already happens in onViewCreated.
        if (mPtrRecyclerView != null) {
            fetchData(1);
        }
    }

    private void fetchData(final int page) {
        mDisposable.add(RetrofitManager.getInstance().getUserService().getBillList(mType, page, PAGE_SIZE)
                .map(RxUtil.<List<BillBean>>transformerJson())
                .compose(RxUtil.<List<BillBean>>transformerRetryWhen())
                .subscribeWith(new SimpleDisposableObserver<List<BillBean>>(this) {
                    @Override
                    public void onNext(List<BillBean> list) {
                        // Stops the loading animation first, whatever the page holds.
                        mPtrRecyclerView.onRefreshComplete();
                        // Page 1 clears the list even when the reply is empty, so a refresh that
                        // returns nothing falls through to the empty view. For example, 20 shown,
                        // refresh returns [] → mData becomes empty and hasContent is false.
                        if (page == 1) {
                            mData.clear();
                        }
                        if (!ListUtils.isEmpty(list)) {
                            mData.addAll(list);
                            // An empty later page leaves mPage unchanged, so the next pull asks
                            // for the same page again. For example, mPage 2, page 3 returns [] →
                            // mPage stays 2 and the next pull requests 3 again.
                            mPage = page;
                        }
                        mPtrRecyclerView.getRefreshableView().getAdapter().notifyDataSetChanged();
                        // Uses hasContent below to choose between the list and the empty view.
                        showContentOrEmptyView();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Ends the refresh animation before the base observer handles the error.
                        mPtrRecyclerView.onRefreshComplete();
                        super.onError(e);
                    }
                }));
    }

    @Override
    protected boolean hasContent() {
        // Consulted by showContentOrEmptyView after each successful load.
        return !mData.isEmpty();
    }

    @Override
    public void onDestroy() {
        // Disposes pending requests so no reply touches the views after destroy.
        mDisposable.clear();
        super.onDestroy();
    }

    private class BillAdapter extends RecyclerView.Adapter<BillHolder> {

        @Override
        public BillHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new BillHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_mine_list, parent, false));
        }

        @Override
        public void onBindViewHolder(BillHolder holder, int position) {
            BillBean bean = mData.get(position);
            holder.title.setText(bean.getTitle());
            holder.desc.setText(TimeUtils.converToDateStr(bean.getAddTime(), "yyyy-MM-dd HH:mm"));
            // Only amounts above zero get a leading "+"; zero and negative values are shown as
            // Tool.getString formats them. For example, 12.5 → "+" followed by the formatted 12.5.
            holder.extra.setText((bean.getAmount() > 0 ? "+" : "") + Tool.getString(bean.getAmount()));
        }

        @Override
        public int getItemCount() {
            return mData.size();
        }
    }

    /**
     * Caches the three text views of item_mine_list so binding needs no lookups.
     */
    private static class BillHolder extends RecyclerView.ViewHolder {
        final TextView title;
        final TextView desc;
        final TextView extra;

        BillHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.mine_list_title);
            desc = itemView.findViewById(R.id.mine_list_desc);
            extra = itemView.findViewById(R.id.mine_list_extra);
        }
    }
}
