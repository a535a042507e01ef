/*
 * Shows a paged, pull-to-refresh list of auction items loaded from the local-life service.
 * onCreate reads the type and category extras, wires the RecyclerView, adapter, item clicks and
 * error view, then loads page 1. Pull-down reloads page 1, and pull-up requests the page after the
 * last one that returned items. All requests share one CompositeDisposable that is cleared in
 * onDestroy. An item click opens one of two detail screens chosen from the auction type, and
 * subclasses change the title and the mine filter through getTitleRes and isMine.
 */
package com.evmetro.znj.auction;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.evmetro.lib.base.BasePresenter;
import com.evmetro.lib.utils.ListUtils;
import com.evmetro.lib.utils.recyclerview.ItemClickSupport;
import com.evmetro.lib.widget.pulltorefresh.PullToRefreshBase;
import com.evmetro.lib.widget.pulltorefresh.PullToRefreshRecyclerView;
import com.evmetro.znj.R;
import com.evmetro.znj.auction.bean.AuctionInfoItem;
import com.evmetro.znj.auction.presenter.AuctionDetailPresenter;
import com.evmetro.znj.common.BaseActivity;
import com.evmetro.znj.common.SimpleDisposableObserver;
import com.evmetro.znj.common.ToolbarActionbar;
import com.evmetro.znj.common.error.ErrorData;
import com.evmetro.znj.common.error.ErrorView;
import com.evmetro.znj.util.DialogUtil;
import com.evmetro.znj.util.NavigationUtil;
import com.evmetro.znj.util.RetrofitManager;
import com.evmetro.znj.util.RxUtil;

import io.reactivex.disposables.CompositeDisposable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 拍卖列表：key_auction_type 区分竞买 / 增价拍，key_goodsTypeId 为商品分类；key_is_mine 为 true 时是我参与的拍卖
 */
public class AuctionActivity extends BaseActivity<BasePresenter> implements
        PullToRefreshBase.OnRefreshListener2<RecyclerView>, ItemClickSupport.OnItemClickListener {
    private static final int PAGE_SIZE = 20;
    protected PullToRefreshRecyclerView mPullRecyclerView;
    protected ErrorView mErrorView;
    protected AuctionListAdapter mAdapter;
    protected int mAuctionType;
    private int mGoodsTypeId;
    /**
     * Last page that returned items. It starts at 1 and is advanced only in onNext, so pull-up
     * always asks for mPage + 1.
     */
    private int mPage = 1;
    private final CompositeDisposable mDisposables = new CompositeDisposable();

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_auction_list);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both extras default to 0; a category of 0 or less leaves goodsTypeId out of every
        // request.
        mAuctionType = getIntent().getIntExtra("key_auction_type", 0);
        mGoodsTypeId = getIntent().getIntExtra("key_goodsTypeId", 0);
        ((ToolbarActionbar) findViewById(R.id.toolbar_actionbar)).setTitle(getTitleRes());
        mPullRecyclerView = findViewById(R.id.recycler_view);
        mErrorView = findViewById(R.id.error_view);
        mAdapter = new AuctionListAdapter(this);
        RecyclerView recyclerView = mPullRecyclerView.getRefreshableView();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(mAdapter);
        mPullRecyclerView.setMode(PullToRefreshBase.Mode.BOTH);
        mPullRecyclerView.setOnRefreshListener(this);
        // addTo reuses any support already attached to this RecyclerView, and the activity itself
        // receives the item clicks.
        ItemClickSupport.addTo(recyclerView).setOnItemClickListener(this);
        // The retry action on the error view always reloads from page 1.
        mErrorView.setData(ErrorData.builder().setErrorRetryListener(null, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadPage(1);
            }
        }), mPullRecyclerView);
        loadPage(1);
        DialogUtil.showAuctionMainClingDialog(this);
    }

    /**
     * Overridable so a subclass can show another title; it is read once in onCreate.
     */
    protected int getTitleRes() {
        return R.string.auction_title;
    }

    /**
     * 我参与的拍卖只列出自己出过价的
     */
    protected boolean isMine() {
        return false;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
        loadPage(1);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
        loadPage(mPage + 1);
    }

    /**
     * Builds the query for one page: the service name from the auction type, the optional category
     * and mine flags, then currentPage and pageSize. Example: mGoodsTypeId 5 and page 2 send
     * goodsTypeId=5, currentPage=2 and pageSize=20.
     */
    private void loadPage(final int page) {
        Map<String, String> params = new HashMap<>();
        params.put("service_name", AuctionDetailPresenter.serviceName(mAuctionType));
        if (mGoodsTypeId > 0) {
            params.put("goodsTypeId", String.valueOf(mGoodsTypeId));
        }
        if (isMine()) {
            params.put("isMine", "1");
        }
        params.put("currentPage", String.valueOf(page));
        params.put("pageSize", String.valueOf(PAGE_SIZE));
        // The response passes through the JSON transformer and then the retry transformer. The
        // observer is added to mDisposables so onDestroy disposes any request still pending.
        mDisposables.add(RetrofitManager.getInstance().getLocalLifeService().getAuctionList(params)
                .map(RxUtil.<List<AuctionInfoItem>>transformerJson())
                .compose(RxUtil.<List<AuctionInfoItem>>transformerRetryWhen())
                .subscribeWith(new SimpleDisposableObserver<List<AuctionInfoItem>>() {
                    @Override
                    public void onNext(List<AuctionInfoItem> list) {
                        super.onNext(list);
                        mPullRecyclerView.onRefreshComplete();
                        // Page 1 always goes through addAll, even when it is empty; later pages
                        // are appended only when they contain items.
                        if (page == 1) {
                            mAdapter.addAll(list);
                        } else if (!ListUtils.isEmpty(list)) {
                            mAdapter.appendAll(list);
                        }
                        // mPage moves only on a non-empty page. With mPage 2, an empty page 3
                        // leaves it at 2, so the next pull-up asks for page 3 again.
                        if (!ListUtils.isEmpty(list)) {
                            mPage = page;
                        }
                        // The empty view is chosen from the adapter's total count rather than the
                        // last page, so an empty later page keeps the list visible.
                        if (mAdapter.getItemCount() == 0) {
                            mErrorView.showEmptyView();
                        } else {
                            mErrorView.showNormalView();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mPullRecyclerView.onRefreshComplete();
                        // On failure the refresh indicator stops. The net-error view replaces the
                        // list only when nothing is loaded; otherwise the existing items stay.
                        if (mAdapter.getItemCount() == 0) {
                            mErrorView.showNetErrorView();
                        }
                    }
                }));
    }

    @Override
    public void onItemClicked(RecyclerView recyclerView, int position, View v) {
        Bundle bundle = new Bundle();
        bundle.putInt("key_auction_type", mAuctionType);
        bundle.putInt("key_auction_id", mAdapter.getItem(position).getId());
        // The service name for the type decides the screen: gdmmAuctionRise opens the rise-auction
        // detail, and every other name opens the generic detail. Both receive the type and the
        // clicked item's id.
        if (AuctionDetailPresenter.serviceName(mAuctionType).equals("gdmmAuctionRise")) {
            NavigationUtil.toAuctionRiseDetailActivity(this, bundle);
        } else {
            NavigationUtil.toAuctionDetailActivity(this, bundle);
        }
    }

    @Override
    protected void onDestroy() {
        // Disposing pending requests here keeps their callbacks from reaching views after the
        // activity is destroyed.
        mDisposables.clear();
        super.onDestroy();
    }
}
