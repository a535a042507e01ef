/*
 * Paged list of the user's after-sales applications, with pull-to-refresh, load-more and in-place
 * cancel. queryList requests mPage and writes the page into the adapter. It advances mPage only
 * when the page came back non-empty. Cancelling goes through a confirm dialog, then resets to page
 * 1 and reloads. Every request is collected in one CompositeDisposable, which is cleared in
 * onDestroy. hideLoading is overridden so the pull-to-refresh indicator also stops.
 */
package com.evmetro.znj.mine.order.aftersales;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evmetro.lib.base.BasePresenter;
import com.evmetro.lib.utils.ListUtils;
import com.evmetro.lib.utils.recyclerview.RecyclerArrayAdapter;
import com.evmetro.lib.widget.pulltorefresh.PullToRefreshBase;
import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseRecyclerViewActiivty;
import com.evmetro.znj.common.SimpleDisposableObserver;
import com.evmetro.znj.common.ToolbarActionbar;
import com.evmetro.znj.mine.order.list.OrderProductLayout;
import com.evmetro.znj.util.DialogUtil;
import com.evmetro.znj.util.RetrofitManager;
import com.evmetro.znj.util.RxUtil;
import com.evmetro.znj.util.ToastUtil;
import com.evmetro.znj.util.Util;

import io.reactivex.disposables.CompositeDisposable;

import java.util.List;

/**
 * 售后（退款 / 退货）申请列表
 */
public class ReturnGoodsListActivity extends BaseRecyclerViewActiivty<BasePresenter> {

    /**
     * Rows requested per page.
     */
    private static final int PAGE_SIZE = 10;

    private final CompositeDisposable mDisposables = new CompositeDisposable();
    private ReturnGoodsAdapter mAdapter;
    /**
     * Next page to request, 1-based; reset to 1 on pull-down refresh and after a successful
     * cancel.
     */
    private int mPage = 1;

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_return_goods_list);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ToolbarActionbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.return_goods_list_title);
        // The first response writes through mAdapter, which createListAdapter assigns.
        queryList();
    }

    private void queryList() {
        // Captures the page at request time. onNext then chooses replace or append by the page
        // actually asked for, even if mPage changes before the response arrives.
        final int page = mPage;
        mDisposables.add(RetrofitManager.getInstance().getUserService()
                .queryReturnGoodsList("gdmmOrderRefund", page, PAGE_SIZE)
                .map(RxUtil.<List<ReturnGoodsInfo>>transformerJson())
                .compose(RxUtil.<List<ReturnGoodsInfo>>transformerRetryWhen(this))
                .subscribeWith(new SimpleDisposableObserver<List<ReturnGoodsInfo>>(this) {
                    @Override
                    public void onNext(List<ReturnGoodsInfo> list) {
                        // Page 1 goes through addAll and later pages through appendAll, so a
                        // refresh result is kept apart from load-more results.
                        if (page == 1) {
                            mAdapter.addAll(list);
                        } else {
                            mAdapter.appendAll(list);
                        }
                        // Only a non-empty page advances the counter. For example, pages 1 and 2
                        // full and page 3 empty leave mPage at 3, so every further pull-up asks
                        // for page 3 again.
                        if (!ListUtils.isEmpty(list)) {
                            mPage++;
                        }
                        showContentOrEmptyView();
                    }
                }));
    }

    /**
     * The cancel request is sent only from the dialog's confirm callback, keyed by the
     * application's refundId.
     */
    private void cancelReturn(ReturnGoodsInfo info) {
        DialogUtil.showConfirmDialog(this, Util.getString(R.string.return_goods_cancel_confirm), () ->
                mDisposables.add(RetrofitManager.getInstance().getUserService()
                        .cancelReturnGoods("gdmmOrderRefund", "cancel", info.getRefundId())
                        .map(RxUtil.transformerBaseJson())
                        .compose(RxUtil.<Boolean>transformerRetryWhen(this))
                        .subscribeWith(new SimpleDisposableObserver<Boolean>(this) {
                            @Override
                            public void onNext(Boolean success) {
                                ToastUtil.showShortToast(R.string.return_goods_canceled);
                                // After a successful cancel the whole list is reloaded from page
                                // 1, because the cancelled row's status has changed.
                                mPage = 1;
                                queryList();
                            }
                        })));
    }

    @Override
    protected RecyclerArrayAdapter createListAdapter() {
        mAdapter = new ReturnGoodsAdapter();
        return mAdapter;
    }

    @Override
    protected RecyclerView.ItemDecoration createItemDecoration() {
        // No divider between rows.
        return null;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
        // Restarting at page 1 makes the response take the addAll branch.
        mPage = 1;
        queryList();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
        // Load-more requests mPage, which already points one past the last non-empty page.
        queryList();
    }

    @Override
    protected boolean hasContent() {
        // Decides between list and empty view from the rows currently in the adapter.
        return mAdapter.getItemCount() > 0;
    }

    @Override
    public void hideLoading(String msg) {
        super.hideLoading(msg);
        // Also ends the pull-to-refresh animation whenever loading ends, for both pull directions.
        mPtrRecyclerView.onRefreshComplete();
    }

    @Override
    protected void onDestroy() {
        // Disposes pending list and cancel requests so their callbacks do not touch the adapter
        // after the Activity is gone.
        mDisposables.clear();
        super.onDestroy();
    }

    /**
     * Inner class rather than static, because binding calls the Activity's cancelReturn.
     */
    private class ReturnGoodsAdapter extends RecyclerArrayAdapter<RecyclerView.ViewHolder, ReturnGoodsInfo, Void, Void> {

        @Override
        protected RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_return_goods, parent, false);
            // Empty anonymous ViewHolder; views are looked up again on every bind instead of being
            // cached.
            return new RecyclerView.ViewHolder(view) {
            };
        }

        @Override
        protected void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
            ReturnGoodsInfo info = getItem(position);
            OrderProductLayout productLayout = holder.itemView.findViewById(R.id.return_goods_product);
            ReturnGoodsStatusLayout statusLayout = holder.itemView.findViewById(R.id.return_goods_status);
            productLayout.setReturnGoodsData(info);
            statusLayout.setData(info);
            // The listener is replaced on every bind, so a recycled row always cancels the
            // application it currently shows.
            statusLayout.setOnCancelReturnListener(v -> cancelReturn(info));
        }
    }
}
