/*
 * Shows the user's orders under five status tabs and pages through them from the order service. A
 * tab click goes through selectTab, which highlights the tab and calls refresh; refresh resets
 * mPage to 1 and calls queryOrders, while pull-up calls queryOrders directly for the next page.
 * Each request records the tab and page it was sent for, and its reply is dropped if either has
 * changed since. Deleting asks for confirmation first and then removes the row locally. All
 * requests share one CompositeDisposable that is cleared in onDestroy.
 */
package com.evmetro.znj.mine.order.list;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.evmetro.lib.base.BasePresenter;
import com.evmetro.lib.utils.ListUtils;
import com.evmetro.lib.utils.recyclerview.RecyclerArrayAdapter;
import com.evmetro.lib.widget.pulltorefresh.PullToRefreshBase;
import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseRecyclerViewActiivty;
import com.evmetro.znj.common.SimpleDisposableObserver;
import com.evmetro.znj.common.ToolbarActionbar;
import com.evmetro.znj.mine.order.OrderInfo;
import com.evmetro.znj.util.DialogUtil;
import com.evmetro.znj.util.EventBean;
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
 * 我的订单：按状态分页签（全部、待付款、待使用、待收货、待评价），下拉刷新、上拉加载
 */
public class UserOrderListActivity extends BaseRecyclerViewActiivty<BasePresenter>
        implements OrderListAdapter.OnDeleteOrderListener {

    /**
     * Number of rows requested per page.
     */
    private static final int PAGE_SIZE = 10;
    /**
     * 各页签对应的订单状态，0 为不限
     */
    private static final int[] TAB_STATUS = {0, 1, 10, 11, 30};
    /**
     * Parallel to TAB_STATUS: the view at index i selects the status at index i, so both arrays
     * need the same length and order, because mTabIndex indexes both.
     */
    private static final int[] TAB_IDS = {R.id.order_tab_all, R.id.order_tab_wait_pay, R.id.order_tab_wait_use,
            R.id.order_tab_wait_receive, R.id.order_tab_wait_comment};

    private OrderListAdapter mAdapter;
    private final CompositeDisposable mDisposables = new CompositeDisposable();
    /**
     * Current tab, always between 0 and TAB_IDS.length - 1 once parserIntent has clamped it.
     */
    private int mTabIndex;
    /**
     * Next page to request, starting at 1; it only moves forward after a non-empty page arrives.
     */
    private int mPage = 1;

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_user_order_list);
    }

    @Override
    protected void parserIntent() {
        // Clamps the extra into the tab range: 7 gives min(7, 4) = 4, and -2 gives max(0, -2) = 0.
        // A missing extra defaults to 0, the first tab.
        mTabIndex = Math.max(0, Math.min(getIntent().getIntExtra("intent_key_index", 0), TAB_IDS.length - 1));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ToolbarActionbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.user_order_title);
        findViewById(R.id.order_list_search).setOnClickListener(v -> NavigationUtil.toOrderSearch(this));
        for (int i = 0; i < TAB_IDS.length; i++) {
            final int index = i;
            findViewById(TAB_IDS[i]).setOnClickListener(v -> selectTab(index));
        }
        // The first load happens here, because selectTab ends in refresh.
        selectTab(mTabIndex);
    }

    private void selectTab(int index) {
        mTabIndex = index;
        for (int i = 0; i < TAB_IDS.length; i++) {
            TextView tab = findViewById(TAB_IDS[i]);
            tab.setSelected(i == index);
            // The selected tab is drawn in red and every other tab in gray.
            tab.setTextColor(Util.resolveColor(i == index ? R.color.font_color_e52f17_red : R.color.font_color_333333_gray));
        }
        refresh();
    }

    private void refresh() {
        mPage = 1;
        queryOrders();
    }

    private void queryOrders() {
        Map<String, Object> params = new HashMap<>();
        params.put("service_name", "gdmmOrder");
        // Status 0 means no filter, so the key is left out of the request.
        if (TAB_STATUS[mTabIndex] != 0) {
            params.put("status", TAB_STATUS[mTabIndex]);
        }
        params.put("page", mPage);
        params.put("rows", PAGE_SIZE);
        // These copies let the callback compare the request's tab and page against the state at
        // the time the reply arrives.
        final int page = mPage;
        final int tabIndex = mTabIndex;
        mDisposables.add(RetrofitManager.getInstance().getUserService().queryOrderList(params)
                .map(RxUtil.<List<OrderInfo>>transformerJson())
                .compose(RxUtil.<List<OrderInfo>>transformerRetryWhen(this))
                .subscribeWith(new SimpleDisposableObserver<List<OrderInfo>>(this) {
                    @Override
                    public void onNext(List<OrderInfo> orders) {
                        // Example: page 1 of tab 0 is pending and the user taps tab 2, so
                        // mTabIndex becomes 2 and the late tab 0 reply is ignored. A refresh
                        // during a page 2 load resets mPage to 1, so the page 2 reply is dropped
                        // in the same way.
                        if (tabIndex != mTabIndex || page != mPage) {
                            return;
                        }
                        // The first page goes through addAll; later pages go through appendAll so
                        // they follow the rows already shown.
                        if (page == 1) {
                            mAdapter.addAll(orders);
                        } else {
                            mAdapter.appendAll(orders);
                        }
                        // An empty page leaves mPage unchanged, so the next pull-up asks for the
                        // same page again.
                        if (!ListUtils.isEmpty(orders)) {
                            mPage++;
                        }
                        showContentOrEmptyView();
                    }
                }));
    }

    @Override
    protected RecyclerArrayAdapter createListAdapter() {
        // The activity serves as both the context and the delete listener.
        mAdapter = new OrderListAdapter(this, this);
        return mAdapter;
    }

    @Override
    protected RecyclerView.ItemDecoration createItemDecoration() {
        // No divider is drawn between orders.
        return null;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
        refresh();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
        // mPage already points at the next unloaded page.
        queryOrders();
    }

    @Override
    public void onItemClicked(RecyclerView parent, int position, View view) {
        NavigationUtil.toOrderListDetail(this, mAdapter.getItem(position));
    }

    @Override
    public void onDeleteOrder(OrderInfo orderInfo) {
        // The delete request is only sent from the confirm callback.
        DialogUtil.showConfirmDialog(this, Util.getString(R.string.dialog_sure_delete_msg), () ->
                mDisposables.add(RetrofitManager.getInstance().getUserService().deleteOrder("gdmmOrder", orderInfo.getOrderId())
                        .map(RxUtil.transformerBaseJson())
                        .compose(RxUtil.<Boolean>transformerRetryWhen(this))
                        .subscribeWith(new SimpleDisposableObserver<Boolean>(this) {
                            @Override
                            public void onNext(Boolean success) {
                                ToastUtil.showShortToast(R.string.toast_delete_success);
                                // The row is removed locally; the list is not fetched again.
                                mAdapter.remove(orderInfo);
                                showContentOrEmptyView();
                            }
                        })));
    }

    @Override
    protected boolean hasContent() {
        return mAdapter.getItemCount() > 0;
    }

    @Override
    public void hideLoading(String msg) {
        super.hideLoading(msg);
        // Every time loading is hidden, the pull-to-refresh indicator is also stopped, for both
        // pull directions.
        mPtrRecyclerView.onRefreshComplete();
    }

    @Override
    public boolean isRegisterEventBus() {
        return true;
    }

    @Override
    public void eventHandle(EventBean event) {
        // 订单在详情页被删除、取消或支付后刷新
        if (event.getEventCode() == 1) {
            // Reloads the current tab from page 1.
            refresh();
        }
    }

    @Override
    protected void onDestroy() {
        // Cancels pending list and delete requests so their callbacks do not touch the adapter
        // after the activity is gone.
        mDisposables.clear();
        super.onDestroy();
    }
}
