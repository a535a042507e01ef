/*
 * Shows a paged record list with pull-to-refresh; each subclass picks the record type and the
 * title. The first load and a pull-down fetch page 1 and replace the rows, while a pull-up fetches
 * mPage + 1 and appends. mPage moves forward only when a page returns rows, so after an empty page
 * the next pull-up asks for the same page again. After each result the adapter is refreshed and
 * the screen switches between content and empty view based on hasContent; on error the spinner
 * stops and the base error handling runs.
 */
package com.evmetro.znj.mine.reward;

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
import com.evmetro.znj.common.BaseActivity;
import com.evmetro.znj.common.SimpleDisposableObserver;
import com.evmetro.znj.common.ToolbarActionbar;
import com.evmetro.znj.mine.reward.bean.FoodstampRecordBean;
import com.evmetro.znj.util.RetrofitManager;
import com.evmetro.znj.util.RxUtil;

import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.List;

/**
 * 猫粮 / 粮票明细与兑换记录的分页列表
 */
public abstract class FoodstampRecordActivity extends BaseActivity<BasePresenter> {
    /**
     * The number of rows requested per page; it is sent with every fetch.
     */
    private static final int PAGE_SIZE = 20;

    private PullToRefreshRecyclerView mPtrRecyclerView;
    private final List<FoodstampRecordBean> mData = new ArrayList<>();
    private final CompositeDisposable mDisposable = new CompositeDisposable();
    /**
     * The last page that returned rows; a pull-up asks for the page after it.
     */
    private int mPage = 1;

    /**
     * 1 猫粮，2 粮票，3 兑换记录
     */
    protected abstract int getRecordType();

    protected abstract int getTitleRes();

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_foodstamp_record);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ToolbarActionbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(getTitleRes());
        mPtrRecyclerView = findViewById(R.id.foodstamp_record_list);
        RecyclerView recyclerView = mPtrRecyclerView.getRefreshableView();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(new RecordAdapter());
        // BOTH turns on pull-down refresh and pull-up load-more together.
        mPtrRecyclerView.setMode(PullToRefreshBase.Mode.BOTH);
        mPtrRecyclerView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<RecyclerView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                fetchData(1);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                // For example, with mPage at 3 this requests page 4.
                fetchData(mPage + 1);
            }
        });
        fetchData(1);
    }

    private void fetchData(final int page) {
        mDisposable.add(RetrofitManager.getInstance().getUserService()
                .getFoodstampRecords(getRecordType(), page, PAGE_SIZE)
                .map(RxUtil.<List<FoodstampRecordBean>>transformerJson())
                .compose(RxUtil.<List<FoodstampRecordBean>>transformerRetryWhen(this))
                .subscribeWith(new SimpleDisposableObserver<List<FoodstampRecordBean>>(this) {
                    @Override
                    public void onNext(List<FoodstampRecordBean> list) {
                        // The spinner stops first, so it ends whether or not any rows came back.
                        mPtrRecyclerView.onRefreshComplete();
                        // Page 1 replaces the data, so a pull-down never duplicates rows already
                        // shown.
                        if (page == 1) {
                            mData.clear();
                        }
                        // An empty or null page adds nothing and leaves mPage where it was. If
                        // page 1 is empty, mData ends up empty and the empty view is shown.
                        if (!ListUtils.isEmpty(list)) {
                            mData.addAll(list);
                            mPage = page;
                        }
                        mPtrRecyclerView.getRefreshableView().getAdapter().notifyDataSetChanged();
                        showContentOrEmptyView();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Without this call the pull spinner would keep turning after a failed
                        // request.
                        mPtrRecyclerView.onRefreshComplete();
                        super.onError(e);
                    }
                }));
    }

    @Override
    protected boolean hasContent() {
        return !mData.isEmpty();
    }

    @Override
    protected void onRetryFetchData() {
        // A retry from the base class always reloads from the first page.
        fetchData(1);
    }

    @Override
    protected void onDestroy() {
        // Disposing pending fetches keeps a late response from touching the list after the
        // activity is destroyed.
        mDisposable.clear();
        super.onDestroy();
    }

    private class RecordAdapter extends RecyclerView.Adapter<RecordHolder> {

        @Override
        public RecordHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new RecordHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_foodstamp_record, parent, false));
        }

        @Override
        public void onBindViewHolder(RecordHolder holder, int position) {
            FoodstampRecordBean bean = mData.get(position);
            holder.title.setText(bean.getTitle());
            holder.time.setText(TimeUtils.converToDateStr(bean.getAddTime(), "yyyy-MM-dd HH:mm"));
            // Positive values get a plus sign: 5 shows as "+5", while -3 shows as "-3" and 0 as
            // "0".
            holder.num.setText(bean.getNum() > 0 ? "+" + bean.getNum() : String.valueOf(bean.getNum()));
        }

        @Override
        public int getItemCount() {
            return mData.size();
        }
    }

    private static class RecordHolder extends RecyclerView.ViewHolder {
        final TextView title;
        final TextView time;
        final TextView num;

        RecordHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.foodstamp_record_title);
            time = itemView.findViewById(R.id.foodstamp_record_time);
            num = itemView.findViewById(R.id.foodstamp_record_num);
        }
    }
}
