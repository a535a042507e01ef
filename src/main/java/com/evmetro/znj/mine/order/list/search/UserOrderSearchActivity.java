/*
 * Searches the user's orders by keyword and shows them in a pull-to-refresh list, ten rows per
 * page. A keyboard search stores the keyword and resets to page 1. Pull-down reloads page 1 and
 * pull-up loads the next page, and both act only once a keyword exists. queryOrders reads mKeyword
 * and mPage, so these must be set before it runs. Deleting asks for confirmation, calls the delete
 * service and then drops the row. All requests go into one CompositeDisposable that is cleared on
 * destroy.
 */
package com.evmetro.znj.mine.order.list.search;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.evmetro.lib.base.BasePresenter;
import com.evmetro.lib.utils.ListUtils;
import com.evmetro.lib.utils.StringUtils;
import com.evmetro.lib.utils.recyclerview.RecyclerArrayAdapter;
import com.evmetro.lib.widget.pulltorefresh.PullToRefreshBase;
import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseRecyclerViewActiivty;
import com.evmetro.znj.common.SimpleDisposableObserver;
import com.evmetro.znj.mine.order.OrderInfo;
import com.evmetro.znj.mine.order.list.OrderListAdapter;
import com.evmetro.znj.util.DialogUtil;
import com.evmetro.znj.util.NavigationUtil;
import com.evmetro.znj.util.RetrofitManager;
import com.evmetro.znj.util.RxUtil;
import com.evmetro.znj.util.ToastUtil;
import com.evmetro.znj.util.Util;

import io.reactivex.disposables.CompositeDisposable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 按商品名或订单号搜索我的订单
 */
public class UserOrderSearchActivity extends BaseRecyclerViewActiivty<BasePresenter>
        implements OrderListAdapter.OnDeleteOrderListener {

    private static final int PAGE_SIZE = 10;

    private EditText mKeywordView;
    private OrderListAdapter mAdapter;
    private final CompositeDisposable mDisposables = new CompositeDisposable();
    /**
     * Keyword of the last accepted search; it stays null until the first one, which keeps both
     * refresh gestures from querying.
     */
    private String mKeyword;
    /**
     * 1-based page to request next; it moves forward only after a page comes back with rows.
     */
    private int mPage = 1;

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_user_order_search);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mKeywordView = findViewById(R.id.order_search_keyword);
        findViewById(R.id.order_search_cancel).setOnClickListener(v -> finish());
        // Only the IME search action starts a search; returning false for other actions leaves
        // them to default handling.
        mKeywordView.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                search();
                return true;
            }
            return false;
        });
    }

    private void search() {
        String keyword = mKeywordView.getText().toString().trim();
        // Blank or whitespace-only input shows a toast and keeps the previous keyword and results.
        if (StringUtils.isEmpty(keyword)) {
            ToastUtil.showShortToast(R.string.toast_order_search_empty);
            return;
        }
        mKeyword = keyword;
        mPage = 1;
        queryOrders();
    }

    private void queryOrders() {
        Map<String, Object> params = new HashMap<>();
        params.put("service_name", "gdmmOrder");
        params.put("keyword", mKeyword);
        params.put("page", mPage);
        params.put("rows", PAGE_SIZE);
        // Captures the page being requested, because mPage can change before the response arrives,
        // for example when a pull-down resets it.
        final int page = mPage;
        mDisposables.add(RetrofitManager.getInstance().getUserService().queryOrderList(params)
                .map(RxUtil.<List<OrderInfo>>transformerJson())
                .compose(RxUtil.<List<OrderInfo>>transformerRetryWhen(this))
                .subscribeWith(new SimpleDisposableObserver<List<OrderInfo>>(this) {
                    @Override
                    public void onNext(List<OrderInfo> orders) {
                        // The choice between addAll and appendAll is made from the captured page,
                        // not the current mPage.
                        if (page == 1) {
                            mAdapter.addAll(orders);
                        } else {
                            mAdapter.appendAll(orders);
                        }
                        // An empty page leaves mPage unchanged, so the next pull-up asks for the
                        // same page again; after pages 1 and 2 load, mPage is 3 and stays 3 until
                        // page 3 returns rows.
                        if (!ListUtils.isEmpty(orders)) {
                            mPage++;
                        }
                        showContentOrEmptyView();
                    }
                }));
    }

    @Override
    protected RecyclerArrayAdapter createListAdapter() {
        mAdapter = new OrderListAdapter(this, this);
        return mAdapter;
    }

    @Override
    protected RecyclerView.ItemDecoration createItemDecoration() {
        return null;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
        // Without a keyword there is nothing to query, so the refresh indicator is stopped at
        // once.
        if (StringUtils.isEmpty(mKeyword)) {
            mPtrRecyclerView.onRefreshComplete();
            return;
        }
        mPage = 1;
        queryOrders();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
        if (StringUtils.isEmpty(mKeyword)) {
            mPtrRecyclerView.onRefreshComplete();
            return;
        }
        // Keeps mPage, which already points one past the last page that had rows.
        queryOrders();
    }

    @Override
    public void onItemClicked(RecyclerView parent, int position, View view) {
        // Tapping a card opens the same detail screen as the card's action buttons.
        NavigationUtil.toOrderListDetail(this, mAdapter.getItem(position));
    }

    @Override
    public void onDeleteOrder(OrderInfo orderInfo) {
        // The request is sent only after the user confirms, and the row is removed only when a
        // response is emitted. It uses the same service name as the search query.
        DialogUtil.showConfirmDialog(this, Util.getString(R.string.dialog_sure_delete_msg), () ->
                mDisposables.add(RetrofitManager.getInstance().getUserService().deleteOrder("gdmmOrder", orderInfo.getOrderId())
                        .map(RxUtil.transformerBaseJson())
                        .compose(RxUtil.<Boolean>transformerRetryWhen(this))
                        .subscribeWith(new SimpleDisposableObserver<Boolean>(this) {
                            @Override
                            public void onNext(Boolean success) {
                                ToastUtil.showShortToast(R.string.toast_delete_success);
                                mAdapter.remove(orderInfo);
                                // Switches to the empty view when the removed row was the last
                                // one.
                                showContentOrEmptyView();
                            }
                        })));
    }

    @Override
    protected boolean hasContent() {
        // Content exists only while the adapter holds at least one row.
        return mAdapter.getItemCount() > 0;
    }

    @Override
    public void hideLoading(String msg) {
        super.hideLoading(msg);
        // Also ends the pull-to-refresh indicator whenever the loading state is hidden.
        mPtrRecyclerView.onRefreshComplete();
    }

    @Override
    protected void onDestroy() {
        // Disposes any pending search or delete so no callback touches the adapter after the
        // screen is gone.
        mDisposables.clear();
        super.onDestroy();
    }
}
