/*
 * Shows the paged payment history for one bill type. The type comes from the same extra the
 * account screen uses and defaults to water. The base list activity supplies the pull-to-refresh
 * RecyclerView and calls back here for the adapter and for pull-down and pull-up. Pull-down
 * reloads page 1, and pull-up asks for the page after mCurrentPage. Each row shows the account,
 * the formatted pay time with the order number, and the amount.
 */
package com.evmetro.znj.locallife.bianmin.recharge.ui;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evmetro.lib.base.BasePresenter;
import com.evmetro.lib.utils.ListUtils;
import com.evmetro.lib.utils.TimeUtils;
import com.evmetro.lib.utils.recyclerview.RecyclerArrayAdapter;
import com.evmetro.lib.widget.pulltorefresh.PullToRefreshBase;
import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseRecyclerViewActiivty;
import com.evmetro.znj.common.SimpleDisposableObserver;
import com.evmetro.znj.common.ToolbarActionbar;
import com.evmetro.znj.locallife.bianmin.recharge.model.WaterPayRecordBean;
import com.evmetro.znj.util.RetrofitManager;
import com.evmetro.znj.util.RxUtil;
import com.evmetro.znj.util.Tool;
import com.evmetro.znj.util.Util;

import io.reactivex.disposables.CompositeDisposable;

import java.util.List;

/**
 * 水电煤缴费记录（key_recharge_type），分页加载
 */
public class WaterRechargePayRecordActivity extends BaseRecyclerViewActiivty<BasePresenter> {
    /**
     * Sent with every request. No page size is compared against it, so only an empty page stops
     * mCurrentPage from advancing.
     */
    private static final int PAGE_SIZE = 20;

    private final CompositeDisposable mDisposables = new CompositeDisposable();
    private RecordAdapter mAdapter;
    private int mType;
    /**
     * Last page that returned at least one record. It starts at 1 and advances only on a non-empty
     * response.
     */
    private int mCurrentPage = 1;

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_water_recharge_record);
    }

    @Override
    protected void parserIntent() {
        mType = getIntent().getIntExtra("key_recharge_type", 1);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ToolbarActionbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.water_recharge_record);
        loadPage(1);
    }

    @Override
    protected RecyclerArrayAdapter createListAdapter() {
        mAdapter = new RecordAdapter();
        return mAdapter;
    }

    @Override
    protected RecyclerView.ItemDecoration createItemDecoration() {
        return null;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
        loadPage(1);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
        // Requests the page after the last non-empty one, so after an empty page 3 the next pull
        // asks for page 3 again.
        loadPage(mCurrentPage + 1);
    }

    /**
     * page is final so the callback can tell a first-page reload from a later page.
     */
    private void loadPage(final int page) {
        mDisposables.add(RetrofitManager.getInstance().getLocalLifeService()
                .getWaterPayRecords("gdmmShuidianmeiOrder", mType, page, PAGE_SIZE)
                .map(RxUtil.<List<WaterPayRecordBean>>transformerJson())
                .compose(RxUtil.<List<WaterPayRecordBean>>transformerRetryWhen(this))
                .subscribeWith(new SimpleDisposableObserver<List<WaterPayRecordBean>>(this) {
                    @Override
                    public void onNext(List<WaterPayRecordBean> records) {
                        // Page 1 goes through addAll and later pages through appendAll. An empty
                        // later page adds nothing.
                        if (page == 1) {
                            mAdapter.addAll(records);
                        } else if (!ListUtils.isEmpty(records)) {
                            mAdapter.appendAll(records);
                        }
                        // Example: with mCurrentPage at 2, a pull-up loads page 3. Twenty records
                        // set mCurrentPage to 3, while none leave it at 2.
                        if (!ListUtils.isEmpty(records)) {
                            mCurrentPage = page;
                        }
                        // Refresh completion is signalled here after the adapter update and also
                        // in onError, so neither pull gesture stays in its loading state.
                        mPtrRecyclerView.onRefreshComplete();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mPtrRecyclerView.onRefreshComplete();
                    }
                }));
    }

    @Override
    protected void onDestroy() {
        mDisposables.clear();
        super.onDestroy();
    }

    private static class RecordAdapter extends RecyclerArrayAdapter<RecyclerView.ViewHolder, WaterPayRecordBean, Void, Void> {
        @Override
        protected RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
            // Reuses the sign-record row layout, so the sign_record view ids are the ones filled
            // below.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_sign_record, parent, false);
            return new RecyclerView.ViewHolder(view) {
            };
        }

        @Override
        protected void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
            // The time line shows yyyy-MM-dd HH:mm, two spaces, then the order number. The amount
            // passes through Tool.getString before the amount_str format.
            WaterPayRecordBean record = getItem(position);
            ((TextView) holder.itemView.findViewById(R.id.sign_record_remark_tv)).setText(record.getAccount());
            ((TextView) holder.itemView.findViewById(R.id.sign_record_time_tv)).setText(
                    TimeUtils.formatTime(record.getPayTime(), "yyyy-MM-dd HH:mm") + "  " + record.getOrderSn());
            ((TextView) holder.itemView.findViewById(R.id.sign_record_money_tv)).setText(
                    Util.getString(R.string.amount_str, Tool.getString(record.getAmount())));
        }
    }
}
